// Stand-in for the COS SDK's TransferConfig (the COS SDK is served on no Maven repository).
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    private TransferConfig() {
    }

    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
