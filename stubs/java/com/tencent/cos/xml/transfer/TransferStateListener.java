// Stand-in for the COS SDK's TransferStateListener (the COS SDK is served on no Maven repository).
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {
    void onStateChanged(TransferState state);
}
