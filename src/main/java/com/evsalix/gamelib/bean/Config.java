/*
 * Plain holder with one getter and setter per field and no validation or derived values. Setters
 * keep the exact object passed in, so a list handed over is shared with the caller. Every int
 * reads 0, and every String or list reads null, until it is set. The values fall into an instance
 * key, two host and port pairs, STUN and TURN endpoints, an ICE server string, frame size, several
 * int options, and lists of keymap, frame and picture-quality entries.
 */
package com.evsalix.gamelib.bean;

import java.io.Serializable;
import java.util.List;

public class Config extends BaseBean {
    private String instanceKey;
    /**
     * serverAddress with serverPort, and serverDomainUrl with serverDomainPort, are two separate
     * host and port pairs; nothing here keeps them consistent.
     */
    private String serverAddress;
    private int serverPort;
    private String serverDomainUrl;
    private int serverDomainPort;
    /**
     * These int options carry no range checks.
     */
    private int gpuServerType;
    private int connectType;
    private int isGameHandle;
    private int screenDirect;
    private int accountType;
    /**
     * Width and height are stored independently; nothing here relates them to screenDirect.
     */
    private int frameWidth;
    private int frameHeight;
    /**
     * The STUN and TURN endpoints are each an address string plus an int port.
     */
    private String stunAddress;
    private int stunPort;
    private String turnAddress;
    private int turnPort;
    /**
     * Kept as one unparsed string.
     */
    private String iceServerInfo;
    /**
     * Three lists share the DefaultControllerBean element type, each element holding a single
     * keymap string.
     */
    private List<DefaultControllerBean> defaultController;
    private List<DefaultControllerBean> defaultZone;
    private List<DefaultControllerBean> defaults;
    /**
     * Elements reuse the run-parameters frame option type through the empty nested subclass below.
     */
    private List<FrameDeductResultListBean> frameDeductResultList;
    private List<PictureQualityListBean> pictureQualityList;

    public String getInstanceKey() {
        return instanceKey;
    }

    public void setInstanceKey(String instanceKey) {
        this.instanceKey = instanceKey;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public int getServerPort() {
        return serverPort;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    public String getServerDomainUrl() {
        return serverDomainUrl;
    }

    public void setServerDomainUrl(String serverDomainUrl) {
        this.serverDomainUrl = serverDomainUrl;
    }

    public int getServerDomainPort() {
        return serverDomainPort;
    }

    public void setServerDomainPort(int serverDomainPort) {
        this.serverDomainPort = serverDomainPort;
    }

    public int getGpuServerType() {
        return gpuServerType;
    }

    public void setGpuServerType(int gpuServerType) {
        this.gpuServerType = gpuServerType;
    }

    public int getConnectType() {
        return connectType;
    }

    public void setConnectType(int connectType) {
        this.connectType = connectType;
    }

    public int getIsGameHandle() {
        return isGameHandle;
    }

    public void setIsGameHandle(int isGameHandle) {
        this.isGameHandle = isGameHandle;
    }

    public int getScreenDirect() {
        return screenDirect;
    }

    public void setScreenDirect(int screenDirect) {
        this.screenDirect = screenDirect;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public void setFrameHeight(int frameHeight) {
        this.frameHeight = frameHeight;
    }

    public String getStunAddress() {
        return stunAddress;
    }

    public void setStunAddress(String stunAddress) {
        this.stunAddress = stunAddress;
    }

    public int getStunPort() {
        return stunPort;
    }

    public void setStunPort(int stunPort) {
        this.stunPort = stunPort;
    }

    public String getTurnAddress() {
        return turnAddress;
    }

    public void setTurnAddress(String turnAddress) {
        this.turnAddress = turnAddress;
    }

    public int getTurnPort() {
        return turnPort;
    }

    public void setTurnPort(int turnPort) {
        this.turnPort = turnPort;
    }

    public String getIceServerInfo() {
        return iceServerInfo;
    }

    public void setIceServerInfo(String iceServerInfo) {
        this.iceServerInfo = iceServerInfo;
    }

    public List<DefaultControllerBean> getDefaultController() {
        return defaultController;
    }

    public void setDefaultController(List<DefaultControllerBean> defaultController) {
        this.defaultController = defaultController;
    }

    public List<DefaultControllerBean> getDefaultZone() {
        return defaultZone;
    }

    public void setDefaultZone(List<DefaultControllerBean> defaultZone) {
        this.defaultZone = defaultZone;
    }

    public List<DefaultControllerBean> getDefaults() {
        return defaults;
    }

    public void setDefaults(List<DefaultControllerBean> defaults) {
        this.defaults = defaults;
    }

    public List<FrameDeductResultListBean> getFrameDeductResultList() {
        return frameDeductResultList;
    }

    public void setFrameDeductResultList(List<FrameDeductResultListBean> frameDeductResultList) {
        this.frameDeductResultList = frameDeductResultList;
    }

    public List<PictureQualityListBean> getPictureQualityList() {
        return pictureQualityList;
    }

    public void setPictureQualityList(List<PictureQualityListBean> pictureQualityList) {
        this.pictureQualityList = pictureQualityList;
    }

    /**
     * Holds one keymap string, stored as given without parsing.
     */
    public static class DefaultControllerBean implements Serializable {
        private String keymap;

        public String getKeymap() {
            return keymap;
        }

        public void setKeymap(String keymap) {
            this.keymap = keymap;
        }
    }

    /** The frame-rate options a start reply lists, as the run parameters give them. */
    public static class FrameDeductResultListBean extends com.evsalix.app.bean.RunParamsInfo.FrameDeductResultListBean {
    }

    /**
     * One picture-quality option: an int id, a cnName string and an image URL string, all
     * unchecked.
     */
    public static class PictureQualityListBean implements Serializable {
        private int id;
        private String cnName;
        private String imageUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCnName() {
            return cnName;
        }

        public void setCnName(String cnName) {
            this.cnName = cnName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
