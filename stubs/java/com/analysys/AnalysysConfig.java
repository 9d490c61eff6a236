// Stand-in for Analysys's AnalysysConfig (the Analysys SDK is served on no Maven repository).
package com.analysys;

public class AnalysysConfig {
    private String appKey;
    private String channel;
    private boolean autoProfile;
    private EncryptEnum encryptType = EncryptEnum.EMPTY;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAutoProfile(boolean autoProfile) {
        this.autoProfile = autoProfile;
    }

    public void setEncryptType(EncryptEnum encryptType) {
        this.encryptType = encryptType;
    }
}
