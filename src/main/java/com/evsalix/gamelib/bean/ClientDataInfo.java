/*
 * Groups one client report: a type code and its label, the instance key, time, user and
 * custom-info strings, an update-log list, and nested beans for client, system, video, audio,
 * bandwidth, connection, PC-config and exit data. The outer object only holds references and fills
 * or validates nothing. Every object field it never sets reads as null, and every number as 0.
 * Five of the nested classes declare no fields, so their instances carry no data beyond being
 * present or null.
 */
package com.evsalix.gamelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable directly instead of extending BaseBean, so it shares no supertype with
 * the other beans except Serializable and Object.
 */
public class ClientDataInfo implements Serializable {

    /**
     * type is an int code and typeStr is a separate string; neither setter keeps the two
     * consistent with each other.
     */
    private int type;
    private String typeStr;
    private String instanceKey;
    /**
     * Time, ClientInfo, UpdateLogInfo, CustomInfo, SystemInfo and ExitInfo keep a leading capital,
     * while their accessors use bean casing such as getTime and getClientInfo. Code that reads
     * fields by name sees the capitalized form, and code that reads bean properties sees the
     * lowercase one.
     */
    private String Time;
    private String user;
    private ClientInfoBean ClientInfo;
    /**
     * The wildcard type lets any List be stored, but its elements come back only as Object, so
     * readers must cast them.
     */
    private List<?> UpdateLogInfo;
    private String CustomInfo;
    private SystemInfoBean SystemInfo;
    private VideoBean video;
    private AudioBean audio;
    private BandWidthBean bandWidth;
    private ConnectionTypeBean connectionType;
    /**
     * pc_config keeps its underscore in the field name and in its accessors, getPc_config and
     * setPc_config.
     */
    private PcConfigBean pc_config;
    private ExitInfoBean ExitInfo;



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

    public String getInstanceKey() {
        return instanceKey;
    }

    public void setInstanceKey(String instanceKey) {
        this.instanceKey = instanceKey;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getCustomInfo() {
        return CustomInfo;
    }

    public void setCustomInfo(String CustomInfo) {
        this.CustomInfo = CustomInfo;
    }

    /**
     * SystemInfoBean declares no fields, so a non-null result carries no system data, only the
     * fact that one was attached.
     */
    public SystemInfoBean getSystemInfo() {
        return SystemInfo;
    }

    public void setSystemInfo(SystemInfoBean SystemInfo) {
        this.SystemInfo = SystemInfo;
    }

    /**
     * Returns null until setClientInfo is called, so callers reading delay or window values
     * through it need a null check first.
     */
    public ClientInfoBean getClientInfo() {
        return ClientInfo;
    }

    public void setClientInfo(ClientInfoBean ClientInfo) {
        this.ClientInfo = ClientInfo;
    }

    /**
     * Null until setVideo runs; getAudio and the other nested-bean getters behave the same way.
     */
    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public AudioBean getAudio() {
        return audio;
    }

    public void setAudio(AudioBean audio) {
        this.audio = audio;
    }

    public BandWidthBean getBandWidth() {
        return bandWidth;
    }

    public void setBandWidth(BandWidthBean bandWidth) {
        this.bandWidth = bandWidth;
    }

    public ConnectionTypeBean getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(ConnectionTypeBean connectionType) {
        this.connectionType = connectionType;
    }

    public PcConfigBean getPc_config() {
        return pc_config;
    }

    public void setPc_config(PcConfigBean pc_config) {
        this.pc_config = pc_config;
    }

    /**
     * ExitInfoBean has no fields, so this only shows whether an exit record object was attached.
     */
    public ExitInfoBean getExitInfo() {
        return ExitInfo;
    }

    public void setExitInfo(ExitInfoBean ExitInfo) {
        this.ExitInfo = ExitInfo;
    }

    public List<?> getUpdateLogInfo() {
        return UpdateLogInfo;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up through
     * getUpdateLogInfo.
     */
    public void setUpdateLogInfo(List<?> UpdateLogInfo) {
        this.UpdateLogInfo = UpdateLogInfo;
    }


    /**
     * Audio counters stored as a mix of int totals and double average or current values. No field
     * is derived from another, so each one must be set on its own.
     */
    public static class AudioBean {
        /**
         * AudioFrameRate is an int while its Avg and Current variants are doubles. Passing a
         * double rate to its setter needs a cast that truncates, for example (int) 29.7 becomes
         * 29.
         */
        private int AudioFrameRate;
        private double AvgAudioFrameRate;
        private double CurrentAudioFrameRate;
        private int AudioFrameInterval;
        private double AvgAudioFrameInterval;
        /**
         * CurAudioFrameInterval is an int even though AvgAudioFrameInterval is a double.
         */
        private int CurAudioFrameInterval;
        /**
         * Each Max/Min pair is two independent ints that both start at 0; nothing enforces Min <=
         * Max.
         */
        private int MaxAudioInterval;
        private int MinAudioInterval;
        /**
         * The InSecond variants are separate fields from the plain Max/Min intervals, so setting
         * one pair leaves the other unchanged.
         */
        private int MaxAudioIntervalInSecond;
        private int MinAudioIntervalInSecond;
        private double AvgAudioFrameDropCount;
        private double CurAudioFrameDropCount;

        public int getAudioFrameRate() {
            return AudioFrameRate;
        }

        public void setAudioFrameRate(int AudioFrameRate) {
            this.AudioFrameRate = AudioFrameRate;
        }

        public double getAvgAudioFrameRate() {
            return AvgAudioFrameRate;
        }

        public void setAvgAudioFrameRate(double AvgAudioFrameRate) {
            this.AvgAudioFrameRate = AvgAudioFrameRate;
        }

        public double getCurrentAudioFrameRate() {
            return CurrentAudioFrameRate;
        }

        public void setCurrentAudioFrameRate(double CurrentAudioFrameRate) {
            this.CurrentAudioFrameRate = CurrentAudioFrameRate;
        }

        public int getAudioFrameInterval() {
            return AudioFrameInterval;
        }

        public void setAudioFrameInterval(int AudioFrameInterval) {
            this.AudioFrameInterval = AudioFrameInterval;
        }

        public double getAvgAudioFrameInterval() {
            return AvgAudioFrameInterval;
        }

        public void setAvgAudioFrameInterval(double AvgAudioFrameInterval) {
            this.AvgAudioFrameInterval = AvgAudioFrameInterval;
        }

        public int getCurAudioFrameInterval() {
            return CurAudioFrameInterval;
        }

        public void setCurAudioFrameInterval(int CurAudioFrameInterval) {
            this.CurAudioFrameInterval = CurAudioFrameInterval;
        }

        public int getMaxAudioInterval() {
            return MaxAudioInterval;
        }

        public void setMaxAudioInterval(int MaxAudioInterval) {
            this.MaxAudioInterval = MaxAudioInterval;
        }

        public int getMinAudioInterval() {
            return MinAudioInterval;
        }

        public void setMinAudioInterval(int MinAudioInterval) {
            this.MinAudioInterval = MinAudioInterval;
        }

        public int getMaxAudioIntervalInSecond() {
            return MaxAudioIntervalInSecond;
        }

        public void setMaxAudioIntervalInSecond(int MaxAudioIntervalInSecond) {
            this.MaxAudioIntervalInSecond = MaxAudioIntervalInSecond;
        }

        public int getMinAudioIntervalInSecond() {
            return MinAudioIntervalInSecond;
        }

        public void setMinAudioIntervalInSecond(int MinAudioIntervalInSecond) {
            this.MinAudioIntervalInSecond = MinAudioIntervalInSecond;
        }

        public double getAvgAudioFrameDropCount() {
            return AvgAudioFrameDropCount;
        }

        /**
         * The parameter differs from the field only in case, so the bare assignment writes the
         * field. Renaming the parameter to AvgAudioFrameDropCount without adding this. would make
         * the line assign the parameter to itself and drop the value.
         */
        public void setAvgAudioFrameDropCount(double avgAudioFrameDropCount) {
            AvgAudioFrameDropCount = avgAudioFrameDropCount;
        }

        public double getCurAudioFrameDropCount() {
            return CurAudioFrameDropCount;
        }

        /**
         * This setter has the same case-only name difference as the one above, so keep the names
         * distinct or qualify the field with this.
         */
        public void setCurAudioFrameDropCount(double curAudioFrameDropCount) {
            CurAudioFrameDropCount = curAudioFrameDropCount;
        }
    }

    /**
     * Video statistics: frame rate, bitrate, frame count, interval extremes, codec type,
     * resolution, frame size and decode timings. Each is a separate field with no cross-checking
     * between them.
     */
    public static class VideoBean {
        /**
         * VideoFrameRate and BitRate are ints while their Avg and Current counterparts are
         * doubles, the same split used in the audio bean.
         */
        private int VideoFrameRate;
        private int BitRate;

        private int FrameCount;
        private int MaxVideoInterval;
        private int MinVideoInterval;
        private int MaxVideoIntervalInSecond;
        private int MinVideoIntervalInSecond;
        /**
         * CodecType is stored as an int that this class never interprets or validates.
         */
        private int CodecType;
        /**
         * Width and height each start at 0 and are set separately. For example, a width of 1920
         * with an unset height gives an area of 0 until setVideoHeight runs.
         */
        private int VideoWidth;
        private int VideoHeight;
        private int CurrentVideoFrameSize;
        private int CurVideoFrameInterval;
        private double AvgVideoFrameRate;
        private double CurrentVideoFrameRate;
        private double AvgBitRate;
        private double CurrentBitRate;
        private double AllLength;
        private double AvgVideoFrameInterval;
        /**
         * VideoFrameInterval is a double, unlike the int AudioFrameInterval, and sits beside the
         * int CurVideoFrameInterval.
         */
        private double VideoFrameInterval;
        /**
         * The decode timings are independent doubles; nothing here checks Min <= Avg <= Max.
         */
        private double AvgDecodeUseTimeInSecond;
        private double MaxDecodeUseTimeInSecond;
        private double MinDecodeUseTimeInSecond;
        private double AvgVideoFrameDropCount;
        private double CurVideoFrameDropCount;

        public int getVideoFrameRate() {
            return VideoFrameRate;
        }

        public void setVideoFrameRate(int VideoFrameRate) {
            this.VideoFrameRate = VideoFrameRate;
        }

        public double getAvgVideoFrameRate() {
            return AvgVideoFrameRate;
        }

        public void setAvgVideoFrameRate(double AvgVideoFrameRate) {
            this.AvgVideoFrameRate = AvgVideoFrameRate;
        }

        public double getCurrentVideoFrameRate() {
            return CurrentVideoFrameRate;
        }

        public void setCurrentVideoFrameRate(double CurrentVideoFrameRate) {
            this.CurrentVideoFrameRate = CurrentVideoFrameRate;
        }

        public int getBitRate() {
            return BitRate;
        }

        public void setBitRate(int BitRate) {
            this.BitRate = BitRate;
        }

        public double getAvgBitRate() {
            return AvgBitRate;
        }

        public void setAvgBitRate(double AvgBitRate) {
            this.AvgBitRate = AvgBitRate;
        }

        public double getCurrentBitRate() {
            return CurrentBitRate;
        }

        public void setCurrentBitRate(double CurrentBitRate) {
            this.CurrentBitRate = CurrentBitRate;
        }

        public int getFrameCount() {
            return FrameCount;
        }

        public void setFrameCount(int FrameCount) {
            this.FrameCount = FrameCount;
        }

        public double getAllLength() {
            return AllLength;
        }

        public void setAllLength(double AllLength) {
            this.AllLength = AllLength;
        }

        public int getMaxVideoInterval() {
            return MaxVideoInterval;
        }

        public void setMaxVideoInterval(int MaxVideoInterval) {
            this.MaxVideoInterval = MaxVideoInterval;
        }

        public int getMinVideoInterval() {
            return MinVideoInterval;
        }

        public void setMinVideoInterval(int MinVideoInterval) {
            this.MinVideoInterval = MinVideoInterval;
        }

        public int getMaxVideoIntervalInSecond() {
            return MaxVideoIntervalInSecond;
        }

        public void setMaxVideoIntervalInSecond(int MaxVideoIntervalInSecond) {
            this.MaxVideoIntervalInSecond = MaxVideoIntervalInSecond;
        }

        public int getMinVideoIntervalInSecond() {
            return MinVideoIntervalInSecond;
        }

        public void setMinVideoIntervalInSecond(int MinVideoIntervalInSecond) {
            this.MinVideoIntervalInSecond = MinVideoIntervalInSecond;
        }

        public int getCodecType() {
            return CodecType;
        }

        public void setCodecType(int CodecType) {
            this.CodecType = CodecType;
        }

        public int getVideoWidth() {
            return VideoWidth;
        }

        public void setVideoWidth(int VideoWidth) {
            this.VideoWidth = VideoWidth;
        }

        public int getVideoHeight() {
            return VideoHeight;
        }

        public void setVideoHeight(int VideoHeight) {
            this.VideoHeight = VideoHeight;
        }

        public int getCurrentVideoFrameSize() {
            return CurrentVideoFrameSize;
        }

        public void setCurrentVideoFrameSize(int CurrentVideoFrameSize) {
            this.CurrentVideoFrameSize = CurrentVideoFrameSize;
        }

        public double getAvgVideoFrameInterval() {
            return AvgVideoFrameInterval;
        }

        /**
         * From here on, the setters assign without this. and rely on the parameter starting in
         * lowercase. Giving a parameter the field's exact capitalized name would turn that setter
         * into a self-assignment.
         */
        public void setAvgVideoFrameInterval(double avgVideoFrameInterval) {
            AvgVideoFrameInterval = avgVideoFrameInterval;
        }

        public double getVideoFrameInterval() {
            return VideoFrameInterval;
        }

        public void setVideoFrameInterval(double videoFrameInterval) {
            VideoFrameInterval = videoFrameInterval;
        }

        public int getCurVideoFrameInterval() {
            return CurVideoFrameInterval;
        }

        public void setCurVideoFrameInterval(int curVideoFrameInterval) {
            CurVideoFrameInterval = curVideoFrameInterval;
        }

        public double getAvgDecodeUseTimeInSecond() {
            return AvgDecodeUseTimeInSecond;
        }

        public void setAvgDecodeUseTimeInSecond(double avgDecodeUseTimeInSecond) {
            AvgDecodeUseTimeInSecond = avgDecodeUseTimeInSecond;
        }

        public double getMaxDecodeUseTimeInSecond() {
            return MaxDecodeUseTimeInSecond;
        }

        public void setMaxDecodeUseTimeInSecond(double maxDecodeUseTimeInSecond) {
            MaxDecodeUseTimeInSecond = maxDecodeUseTimeInSecond;
        }

        public double getMinDecodeUseTimeInSecond() {
            return MinDecodeUseTimeInSecond;
        }

        public void setMinDecodeUseTimeInSecond(double minDecodeUseTimeInSecond) {
            MinDecodeUseTimeInSecond = minDecodeUseTimeInSecond;
        }

        public double getAvgVideoFrameDropCount() {
            return AvgVideoFrameDropCount;
        }

        public void setAvgVideoFrameDropCount(double avgVideoFrameDropCount) {
            AvgVideoFrameDropCount = avgVideoFrameDropCount;
        }

        public double getCurVideoFrameDropCount() {
            return CurVideoFrameDropCount;
        }

        public void setCurVideoFrameDropCount(double curVideoFrameDropCount) {
            CurVideoFrameDropCount = curVideoFrameDropCount;
        }
    }

    /**
     * Connection and device details: delays, the chosen video quality as a code, name and bitrate,
     * minutes connected, app and OS versions, device model and window size.
     */
    public static class ClientInfoBean {

        /**
         * All delay fields are ints set independently, so nothing keeps AvgRTTDelay at or below
         * MaxRTTDelay or relates CurrentDelay to either.
         */
        private int CurrentDelay;
        private int MaxRTTDelay;
        private int AvgRTTDelay;
        /**
         * Quality code, name and bitrate are three unlinked fields, so changing one does not
         * update the other two.
         */
        private int VideoQualityCode;
        private String VideoQualityName;
        private int VideoQualityBitRate;
        /**
         * Holds whole minutes only. For example, a caller that divides 150 seconds by 60 in int
         * arithmetic stores 2.
         */
        private int ConnectMinutes;
        /**
         * These version and device strings start null, unlike the empty-string defaults in
         * AppStartParam.
         */
        private String appVersion;
        private String mobileOs;
        private String mobileOsVersion;
        private String deviceModel;
        private int WindowHeight;
        private int WindowWidth;

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getMobileOs() {
            return mobileOs;
        }

        public void setMobileOs(String mobileOs) {
            this.mobileOs = mobileOs;
        }

        public String getMobileOsVersion() {
            return mobileOsVersion;
        }

        public void setMobileOsVersion(String mobileOsVersion) {
            this.mobileOsVersion = mobileOsVersion;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public int getConnectMinutes() {
            return ConnectMinutes;
        }

        public void setConnectMinutes(int ConnectMinutes) {
            this.ConnectMinutes = ConnectMinutes;
        }

        public int getCurrentDelay() {
            return CurrentDelay;
        }

        public void setCurrentDelay(int CurrentDelay) {
            this.CurrentDelay = CurrentDelay;
        }

        public int getMaxRTTDelay() {
            return MaxRTTDelay;
        }

        public void setMaxRTTDelay(int MaxRTTDelay) {
            this.MaxRTTDelay = MaxRTTDelay;
        }

        public int getAvgRTTDelay() {
            return AvgRTTDelay;
        }

        public void setAvgRTTDelay(int AvgRTTDelay) {
            this.AvgRTTDelay = AvgRTTDelay;
        }

        public int getVideoQualityCode() {
            return VideoQualityCode;
        }

        public void setVideoQualityCode(int VideoQualityCode) {
            this.VideoQualityCode = VideoQualityCode;
        }

        public String getVideoQualityName() {
            return VideoQualityName;
        }

        public void setVideoQualityName(String VideoQualityName) {
            this.VideoQualityName = VideoQualityName;
        }

        public int getVideoQualityBitRate() {
            return VideoQualityBitRate;
        }

        public void setVideoQualityBitRate(int VideoQualityBitRate) {
            this.VideoQualityBitRate = VideoQualityBitRate;
        }

        public int getWindowWidth() {
            return WindowWidth;
        }

        /**
         * The window setters assign without this. because the parameter and the field differ in
         * case, the same pattern as the drop-count setters.
         */
        public void setWindowWidth(int windowWidth) {
            WindowWidth = windowWidth;
        }

        public int getWindowHeight() {
            return WindowHeight;
        }

        public void setWindowHeight(int windowHeight) {
            WindowHeight = windowHeight;
        }
    }

    /**
     * This class and the four below it declare no fields or methods, so an instance serves only as
     * a non-null marker in the outer object.
     */
    public static class ExitInfoBean {
    }

    public static class SystemInfoBean {
    }

    public static class ConnectionTypeBean {
    }

    public static class PcConfigBean {
    }

    public static class BandWidthBean {
    }

}
