/*
 * Describes a statistics report: an outer record with a type, an instance id and a JsonStrBean
 * payload. The payload gathers report metadata and nested sections for system, client, video,
 * audio, bandwidth, connection type, config and exit data, plus an update log list. Every member
 * is a plain field with a getter and setter that store and return the value as given, with no
 * validation and no defaults beyond Java's null and 0. The section fields use ClientDataInfo's
 * nested beans, while JsonStrBean also declares its own beans with the same simple names; these
 * are separate types.
 */
package com.evsalix.gamelib.bean;

import java.util.List;

public class StatisticsBean extends BaseBean {

    /**
     * This outer type is separate from jsonStr's own type field. The two are stored independently,
     * and nothing keeps them equal.
     */
    private int type;
    private String instanceId;
    /**
     * Despite its name this is a structured JsonStrBean, not a String. It is null until setJsonStr
     * runs, so getJsonStr().getX() chains need a null check.
     */
    private JsonStrBean jsonStr;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public JsonStrBean getJsonStr() {
        return jsonStr;
    }

    public void setJsonStr(JsonStrBean jsonStr) {
        this.jsonStr = jsonStr;
    }

    /**
     * Static nested, so instances can exist without an enclosing StatisticsBean and can be built
     * on their own before being passed to setJsonStr.
     */
    public static class JsonStrBean {

        private int type;
        private String typeStr;
        private String instanceKey;
        /**
         * Several field names begin with a capital (Time, CustomInfo, SystemInfo, ClientInfo,
         * ExitInfo, UpdateLogInfo), while their accessors use the usual getX form. Renaming a
         * field changes the name that any reflection-based JSON binding would look up, so the
         * exact spelling matters.
         */
        private String Time;
        private String user;
        private String CustomInfo;
        /**
         * Typed with ClientDataInfo.SystemInfoBean, not the empty SystemInfoBean declared further
         * down in this class. The same holds for ClientInfo, video, audio, bandWidth,
         * connectionType, pc_config and ExitInfo, so an instance of one of the local nested beans
         * cannot be passed to these setters.
         */
        private ClientDataInfo.SystemInfoBean SystemInfo;
        private ClientDataInfo.ClientInfoBean ClientInfo;
        private ClientDataInfo.VideoBean video;
        private ClientDataInfo.AudioBean audio;
        private ClientDataInfo.BandWidthBean bandWidth;
        private ClientDataInfo.ConnectionTypeBean connectionType;
        private ClientDataInfo.PcConfigBean pc_config;
        private ClientDataInfo.ExitInfoBean ExitInfo;
        /**
         * Declared as List<?>, so elements come back as Object, and nothing but null can be added
         * through this reference.
         */
        private List<?> UpdateLogInfo;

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

        /**
         * The parameter has the same name as the field, Time, so this.Time is needed to reach the
         * field. Without it the parameter would be assigned to itself and the field would stay
         * unchanged.
         */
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

        /**
         * Here the parameter customInfo differs from the field CustomInfo only by case. Java names
         * are case-sensitive, so the bare assignment does reach the field; setSystemInfo,
         * setClientInfo, setExitInfo and setUpdateLogInfo use the same pattern.
         */
        public void setCustomInfo(String customInfo) {
            CustomInfo = customInfo;
        }

        public ClientDataInfo.SystemInfoBean getSystemInfo() {
            return SystemInfo;
        }

        public void setSystemInfo(ClientDataInfo.SystemInfoBean systemInfo) {
            SystemInfo = systemInfo;
        }


        public ClientDataInfo.ClientInfoBean getClientInfo() {
            return ClientInfo;
        }

        public void setClientInfo(ClientDataInfo.ClientInfoBean clientInfo) {
            ClientInfo = clientInfo;
        }

        public ClientDataInfo.VideoBean getVideo() {
            return video;
        }

        public void setVideo(ClientDataInfo.VideoBean video) {
            this.video = video;
        }

        public ClientDataInfo.AudioBean getAudio() {
            return audio;
        }

        public void setAudio(ClientDataInfo.AudioBean audio) {
            this.audio = audio;
        }

        public ClientDataInfo.BandWidthBean getBandWidth() {
            return bandWidth;
        }

        public void setBandWidth(ClientDataInfo.BandWidthBean bandWidth) {
            this.bandWidth = bandWidth;
        }

        public ClientDataInfo.ConnectionTypeBean getConnectionType() {
            return connectionType;
        }

        public void setConnectionType(ClientDataInfo.ConnectionTypeBean connectionType) {
            this.connectionType = connectionType;
        }

        /**
         * The accessor names follow the field pc_config, underscore included, rather than camel
         * case.
         */
        public ClientDataInfo.PcConfigBean getPc_config() {
            return pc_config;
        }

        public void setPc_config(ClientDataInfo.PcConfigBean pc_config) {
            this.pc_config = pc_config;
        }

        public ClientDataInfo.ExitInfoBean getExitInfo() {
            return ExitInfo;
        }

        public void setExitInfo(ClientDataInfo.ExitInfoBean exitInfo) {
            ExitInfo = exitInfo;
        }

        /**
         * Returns the stored list itself, so it is null until setUpdateLogInfo runs, and changes a
         * caller makes to the returned list show up in this bean.
         */
        public List<?> getUpdateLogInfo() {
            return UpdateLogInfo;
        }

        public void setUpdateLogInfo(List<?> updateLogInfo) {
            UpdateLogInfo = updateLogInfo;
        }



        /**
         * This is a separate type from the ClientDataInfo.VideoBean used by the video field above,
         * so filling one of these does not change what getVideo returns.
         */
        public static class VideoBean {

            /**
             * Frame rate and bit rate each appear three ways: a plain int plus average and current
             * doubles. The int form drops any fraction, so a caller holding 29.97 has to convert
             * it first; a Java (int) cast gives 29.
             */
            private int VideoFrameRate;
            private double AvgVideoFrameRate;
            private double CurrentVideoFrameRate;
            private int BitRate;
            private double AvgBitRate;
            private double CurrentBitRate;
            /**
             * FrameCount and AllLength are set independently; no method derives one from the other
             * or from the rates.
             */
            private int FrameCount;
            private double AllLength;
            /**
             * Max and min intervals are stored as given, and no setter checks that min is at most
             * max. For example, setMinVideoInterval(50) followed by setMaxVideoInterval(10) leaves
             * 50 and 10 side by side.
             */
            private int MaxVideoInterval;
            private int MinVideoInterval;
            /**
             * The InSecond values are a separate pair of ints, not computed from MaxVideoInterval
             * and MinVideoInterval, so updating one pair leaves the other as it was.
             */
            private int MaxVideoIntervalInSecond;
            private int MinVideoIntervalInSecond;
            /**
             * CodecType is a bare int, and this class defines no meaning for its values.
             */
            private int CodecType;
            /**
             * Width and height are separate ints with no check for zero or negative values, so an
             * unset bean reports 0 by 0.
             */
            private int VideoWidth;
            private int VideoHeight;
            private int CurrentVideoFrameSize;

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
        }

        /**
         * Besides the audio rate and interval figures, this bean also holds video frame interval
         * values (VideoFrameInterval, AvgVideoFrameInterval, CurVideoFrameInterval), so those
         * numbers live here rather than in VideoBean.
         */
        public static class AudioBean {

            private int AudioFrameRate;
            private double AvgAudioFrameRate;
            private double CurrentAudioFrameRate;
            /**
             * The interval fields mix types. VideoFrameInterval and both Avg values are doubles,
             * while AudioFrameInterval and both Cur values are ints, so a current interval of 16.6
             * can only be stored after the caller turns it into an int such as 16.
             */
            private double VideoFrameInterval;
            private int AudioFrameInterval;
            private double AvgVideoFrameInterval;
            private int CurVideoFrameInterval;
            private double AvgAudioFrameInterval;
            private int CurAudioFrameInterval;
            /**
             * As in VideoBean, the Max/Min values and their InSecond counterparts are four
             * independent ints, with no ordering or conversion enforced between them.
             */
            private int MaxAudioInterval;
            private int MinAudioInterval;
            private int MaxAudioIntervalInSecond;
            private int MinAudioIntervalInSecond;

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

            public double getVideoFrameInterval() {
                return VideoFrameInterval;
            }

            public void setVideoFrameInterval(double VideoFrameInterval) {
                this.VideoFrameInterval = VideoFrameInterval;
            }

            public int getAudioFrameInterval() {
                return AudioFrameInterval;
            }

            public void setAudioFrameInterval(int AudioFrameInterval) {
                this.AudioFrameInterval = AudioFrameInterval;
            }

            public double getAvgVideoFrameInterval() {
                return AvgVideoFrameInterval;
            }

            public void setAvgVideoFrameInterval(double AvgVideoFrameInterval) {
                this.AvgVideoFrameInterval = AvgVideoFrameInterval;
            }

            public int getCurVideoFrameInterval() {
                return CurVideoFrameInterval;
            }

            public void setCurVideoFrameInterval(int CurVideoFrameInterval) {
                this.CurVideoFrameInterval = CurVideoFrameInterval;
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
        }

        /**
         * Mixes device description strings (app version, OS, OS version, model) with session
         * figures held as ints. The strings stay null and the ints stay 0 until they are set.
         */
        public static class ClientInfoBean {

            private String appVersion;
            private String mobileOs;
            private String mobileOsVersion;
            private String deviceModel;
            /**
             * All delay figures are ints, including the average, so an average of 42.6 has to be
             * reduced by the caller before setAvgRTTDelay, for example to 42 by an (int) cast.
             * Nothing checks that AvgRTTDelay does not exceed MaxRTTDelay.
             */
            private int ConnectMinutes;
            private int CurrentDelay;
            private int MaxRTTDelay;
            private int AvgRTTDelay;
            /**
             * Code, name and bit rate describe one quality setting but are set separately.
             * Changing VideoQualityCode does not update VideoQualityName or VideoQualityBitRate,
             * so keeping them consistent means setting all three.
             */
            private int VideoQualityCode;
            private String VideoQualityName;
            private int VideoQualityBitRate;
            /**
             * Window size is kept apart from VideoBean's VideoWidth and VideoHeight. The two pairs
             * can differ, and no code here relates them.
             */
            private int WindowWidth;
            private int WindowHeight;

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

            public void setWindowWidth(int WindowWidth) {
                this.WindowWidth = WindowWidth;
            }

            public int getWindowHeight() {
                return WindowHeight;
            }

            public void setWindowHeight(int WindowHeight) {
                this.WindowHeight = WindowHeight;
            }
        }

        /**
         * This bean and the four below declare no fields or methods, so their instances carry no
         * data; the section fields above use ClientDataInfo's beans instead.
         */
        public static class SystemInfoBean {
        }

        public static class BandWidthBean {
        }

        public static class ConnectionTypeBean {
        }

        public static class PcConfigBean {
        }

        public static class ExitInfoBean {
        }
    }
}
