/*
 * Collects the settings used to start an app session: server group, account info, codec,
 * identifiers, several feature flags and a Config object. Each accessor only reads or writes its
 * field, so the initial values below are what a caller gets for anything it never sets.
 */
package com.evsalix.gamelib.bean;

public class AppStartParam extends BaseBean {

    private int serverGroup;
    /**
     * Null until setInfo runs. Because this class is Serializable, Java serialization of an
     * instance with info set also needs the UserAccountInfo object to be serializable.
     */
    private UserAccountInfo info;
    private boolean hasPicture;
    private String appName;
    private int codec;
    /**
     * uuid and alias start as empty strings rather than null, so their getters return null only if
     * a caller passes null to the setter.
     */
    private String uuid = "";
    private String alias = "";
    private boolean maskUi = false;
    /**
     * mtouch is the only flag in this class that starts true; hasPicture, maskUi, singleRelease
     * and tcp all start false.
     */
    private boolean mtouch = true;
    private boolean singleRelease = false;
    private Config config;
    private boolean tcp = false;

    public int getServerGroup() {
        return serverGroup;
    }

    public void setServerGroup(int serverGroup) {
        this.serverGroup = serverGroup;
    }

    public UserAccountInfo getInfo() {
        return info;
    }

    public void setInfo(UserAccountInfo info) {
        this.info = info;
    }

    public boolean isHasPicture() {
        return hasPicture;
    }

    public void setHasPicture(boolean hasPicture) {
        this.hasPicture = hasPicture;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getCodec() {
        return codec;
    }

    public void setCodec(int codec) {
        this.codec = codec;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public boolean isMaskUi() {
        return maskUi;
    }

    public void setMaskUi(boolean maskUi) {
        this.maskUi = maskUi;
    }

    public boolean isMtouch() {
        return mtouch;
    }

    public void setMtouch(boolean mtouch) {
        this.mtouch = mtouch;
    }

    public boolean isSingleRelease() {
        return singleRelease;
    }

    public void setSingleRelease(boolean singleRelease) {
        this.singleRelease = singleRelease;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public boolean isTcp() {
        return tcp;
    }

    public void setTcp(boolean t) {
        this.tcp = t;
    }
}
