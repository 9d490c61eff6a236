// Stand-in for the COS SDK's CosXmlServiceConfig (the COS SDK is served on no Maven repository).
package com.tencent.cos.xml;

public class CosXmlServiceConfig {
    private final String appId;
    private final String region;

    private CosXmlServiceConfig(Builder builder) {
        this.appId = builder.appId;
        this.region = builder.region;
    }

    public static class Builder {
        private String appId;
        private String region;
        private boolean https;
        private boolean debuggable;

        public Builder setAppidAndRegion(String appId, String region) {
            this.appId = appId;
            this.region = region;
            return this;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public Builder setDebuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
