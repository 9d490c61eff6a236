/*
 * Holds one record of figures collected when a game stream stops. It covers identifiers for the
 * game and instance, counts of stalls and dropped audio or video frames, and min, max and average
 * values for network arrival intervals and video play cost. It also carries the decoder type,
 * session, account, address, round-trip time and bitrates. The constructor fills the account,
 * session id and decoder type from stored preferences when the object is built; every other value
 * comes through plain setters, and numeric fields left unset keep their declared defaults.
 */
package com.evsalix.gamelib.bean;

import app.common.AppPrefs;
import app.common.SpUtil;

public class StopGameInfo extends BaseBean {
    /**
     * Defaults to 15, paired with the "StopGame" label below; both have setters, so a caller can
     * relabel the record, and nothing here keeps the number and the label in step.
     */
    private int type = 15;
    private String typeStr = "StopGame";
    /**
     * Left null until setTime is called; the constructor does not fill it.
     */
    private String time;
    private String uuid, gameName, instanceKey;
    /**
     * These three counters start at 0 and change only through their setters; nothing in this class
     * increments them.
     */
    private int notEnoughFrame = 0;
    private int rttDelayTooLong = 0;
    private int networkAnomaly = 0;

    /**
     * Dropped frame counts, kept separately for video and audio, are 0 until set.
     */
    private int videoDropFrame = 0;
    private int audioDropFrame = 0;

    /**
     * Each min, max and avg group is set value by value; the class does not check that min <= avg
     * <= max, so the caller must supply consistent numbers.
     */
    private int minNetVideoInterval = 0;
    private int maxNetVideoInterval = 0;
    private int avgNetVideoInterval = 0;

    private int minNetAudioInterval = 0;
    private int maxNetAudioInterval = 0;
    private int avgNetAudioInterval = 0;

    private int minPlayVideoCost = 0;
    private int maxPlayVideoCost = 0;
    private int avgPlayVideoCost = 0;

    /**
     * The constructor fills this with "soft" or "hard", and setVideoDecodeType can overwrite it
     * later.
     */
    private String videoDecodeType;
    private String sessionId;
    /**
     * Starts at 2 unless setClientType changes it.
     */
    private int clientType = 2;
    private String userAccount;
    /**
     * Starts true, so a record reads as successful unless setResult(false) is called.
     */
    private boolean result = true;
    private int platformId;
    /**
     * Two getter/setter pairs reach this same field, getgShareAddress/setgShareAddress and
     * getGShareAddress/setGShareAddress.
     */
    private String gShareAddress;
    private String userHost;
    private int rtt;
    private float instantBitrate;
    private float avgBitrate;

    public String getgShareAddress() {
        return gShareAddress;
    }

    public void setgShareAddress(String gShareAddress) {
        this.gShareAddress = gShareAddress;
    }

    public String getVideoDecodeType() {
        return videoDecodeType;
    }

    public void setVideoDecodeType(String videoDecodeType) {
        this.videoDecodeType = videoDecodeType;
    }

    /**
     * The preferences are read only once, so a later change to the stored account, session id or
     * decoder flag does not reach an existing object. Missing keys give empty strings rather than
     * null, and AppPrefs.isDecoderType() returning true yields "soft", false yields "hard".
     */
    public StopGameInfo() {
        this.userAccount = SpUtil.getString("anyGameUserCode", "");
        this.videoDecodeType = AppPrefs.isDecoderType() ? "soft" : "hard";
        this.sessionId = SpUtil.getString("statisticsSessionId", "");
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getPlatformId() {
        return platformId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }


    /**
     * Same field as getgShareAddress above, so either spelling returns the value written by either
     * setter.
     */
    public String getGShareAddress() {
        return gShareAddress;
    }

    public void setGShareAddress(String gShareAddress) {
        this.gShareAddress = gShareAddress;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getInstanceKey() {
        return instanceKey;
    }

    public void setInstanceKey(String instanceKey) {
        this.instanceKey = instanceKey;
    }

    public int getNotEnoughFrame() {
        return notEnoughFrame;
    }

    public void setNotEnoughFrame(int notEnoughFrame) {
        this.notEnoughFrame = notEnoughFrame;
    }

    public int getRttDelayTooLong() {
        return rttDelayTooLong;
    }

    public void setRttDelayTooLong(int rttDelayTooLong) {
        this.rttDelayTooLong = rttDelayTooLong;
    }

    public int getNetworkAnomaly() {
        return networkAnomaly;
    }

    public void setNetworkAnomaly(int networkAnomaly) {
        this.networkAnomaly = networkAnomaly;
    }

    public int getVideoDropFrame() {
        return videoDropFrame;
    }

    public void setVideoDropFrame(int videoDropFrame) {
        this.videoDropFrame = videoDropFrame;
    }

    public int getAudioDropFrame() {
        return audioDropFrame;
    }

    public void setAudioDropFrame(int audioDropFrame) {
        this.audioDropFrame = audioDropFrame;
    }

    public int getMinNetVideoInterval() {
        return minNetVideoInterval;
    }

    public void setMinNetVideoInterval(int minNetVideoInterval) {
        this.minNetVideoInterval = minNetVideoInterval;
    }

    public int getMaxNetVideoInterval() {
        return maxNetVideoInterval;
    }

    public void setMaxNetVideoInterval(int maxNetVideoInterval) {
        this.maxNetVideoInterval = maxNetVideoInterval;
    }

    public int getAvgNetVideoInterval() {
        return avgNetVideoInterval;
    }

    public void setAvgNetVideoInterval(int avgNetVideoInterval) {
        this.avgNetVideoInterval = avgNetVideoInterval;
    }

    public int getMinNetAudioInterval() {
        return minNetAudioInterval;
    }

    public void setMinNetAudioInterval(int minNetAudioInterval) {
        this.minNetAudioInterval = minNetAudioInterval;
    }

    public int getMaxNetAudioInterval() {
        return maxNetAudioInterval;
    }

    public void setMaxNetAudioInterval(int maxNetAudioInterval) {
        this.maxNetAudioInterval = maxNetAudioInterval;
    }

    public int getAvgNetAudioInterval() {
        return avgNetAudioInterval;
    }

    public void setAvgNetAudioInterval(int avgNetAudioInterval) {
        this.avgNetAudioInterval = avgNetAudioInterval;
    }

    public int getMinPlayVideoCost() {
        return minPlayVideoCost;
    }

    public void setMinPlayVideoCost(int minPlayVideoCost) {
        this.minPlayVideoCost = minPlayVideoCost;
    }

    public int getMaxPlayVideoCost() {
        return maxPlayVideoCost;
    }

    public void setMaxPlayVideoCost(int maxPlayVideoCost) {
        this.maxPlayVideoCost = maxPlayVideoCost;
    }

    public int getAvgPlayVideoCost() {
        return avgPlayVideoCost;
    }

    public void setAvgPlayVideoCost(int avgPlayVideoCost) {
        this.avgPlayVideoCost = avgPlayVideoCost;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getUserHost() {
        return userHost;
    }

    public void setUserHost(String userhost) {
        this.userHost = userhost;
    }

    /**
     * Round-trip time is kept as an int, while the two bitrate fields below are floats.
     */
    public int getRtt() {
        return rtt;
    }

    public void setRtt(int nrtt) {
        this.rtt = nrtt;
    }

    public float getInstantBitrate() {
        return instantBitrate;
    }

    public void setInstantBitrate(float instantbitrate) {
        this.instantBitrate = instantbitrate;
    }

    public float getAvgBitrate() {
        return avgBitrate;
    }

    public void setAvgBitrate(float avgbitrate) {
        this.avgBitrate = avgbitrate;
    }
}
