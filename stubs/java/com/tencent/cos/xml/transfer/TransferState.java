// Stand-in for the COS SDK's TransferState (the COS SDK is served on no Maven repository).
package com.tencent.cos.xml.transfer;

public enum TransferState {
    WAITING,
    IN_PROGRESS,
    COMPLETED,
    FAILED,
    CANCELED
}
