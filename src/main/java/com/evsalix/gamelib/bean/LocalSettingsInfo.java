/*
 * Holds local client settings: video quality, mouse mode, type and sensitivity, screen type, a UDP
 * setting, audio cache size, FPS and model display flags, and an alpha value. The accessors only
 * read and write their fields and check no values.
 */
package com.evsalix.gamelib.bean;

public class LocalSettingsInfo extends Base{

    /**
     * Starts at -1 instead of Java's default 0, as mouseType does below, so a reader can tell a
     * value that was never set from a stored 0.
     */
    private int videoQualityId = -1;
    private int mouseModel ;
    private float mouseSensitivity;
    private int screenType;
    /**
     * useUdp is an int rather than a boolean, and no setter here checks which values it accepts.
     */
    private int useUdp;
    private int audioCacheSize;
    private boolean isShowFps; // 是否显示fps

    private int mouseType = -1;

    private boolean isShowModel;
    private float alpha;

    public int getMouseType() {
        return mouseType;
    }

    public void setMouseType(int mouseType) {
        this.mouseType = mouseType;
    }

    public boolean isShowModel() {
        return isShowModel;
    }

    /**
     * The field keeps its is prefix while the setter is named setShowModel. The bare assignment
     * works only because the parameter name differs from the field.
     */
    public void setShowModel(boolean showModel) {
        isShowModel = showModel;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public int getMouseModel() {
        return mouseModel;
    }

    public void setMouseModel(int mouseModel) {
        this.mouseModel = mouseModel;
    }

    public int getScreenType() {
        return screenType;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    public int getUseUdp() {
        return useUdp;
    }

    public void setUseUdp(int useUdp) {
        this.useUdp = useUdp;
    }

    public float getMouseSensitivity() {
        return mouseSensitivity;
    }

    public void setMouseSensitivity(float mouseSensitivity) {
        this.mouseSensitivity = mouseSensitivity;
    }

    public int getVideoQualityId() {
        return videoQualityId;
    }

    public void setVideoQualityId(int videoQualityId) {
        this.videoQualityId = videoQualityId;
    }

    public int getAudioCacheSize() {
        return audioCacheSize;
    }

    public void setAudioCacheSize(int audioCacheSize) {
        this.audioCacheSize = audioCacheSize;
    }

    public boolean isShowFps() {
        return isShowFps;
    }

    public void setShowFps(boolean showFps) {
        isShowFps = showFps;
    }
}
