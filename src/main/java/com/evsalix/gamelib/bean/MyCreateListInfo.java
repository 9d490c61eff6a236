/*
 * Extends ResponseBase with a count and a list of DataBean entries, each holding ids, a name, an
 * app uuid, app name and icon, status and usage numbers, and a user id and name. count is stored
 * independently of data, so nothing keeps it equal to data.size(). A caller that pages or trims
 * the list must update both.
 */
package com.evsalix.gamelib.bean;

import java.util.List;

public class MyCreateListInfo extends ResponseBase {
    /**
     * Separate from the list length: count can read 20 while data holds 10 entries, and neither
     * setter adjusts the other.
     */
    private int count;
    /**
     * Null until setData, and returned by reference, not copied.
     */
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String appUuid;
        private String appName;
        private String appIcon;
        /**
         * Int fields rather than booleans; this class gives their values no meaning, and both
         * default to 0.
         */
        private int isDefault;
        private int status;
        private int useCount;
        /**
         * Two more int ids alongside id and userId; none is derived from another here, so each
         * must be set on its own.
         */
        private int useId;
        private int uploadId;
        private int userId;
        private String userName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAppUuid() {
            return appUuid;
        }

        public void setAppUuid(String appUuid) {
            this.appUuid = appUuid;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public void setAppIcon(String appIcon) {
            this.appIcon = appIcon;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getUseCount() {
            return useCount;
        }

        public void setUseCount(int useCount) {
            this.useCount = useCount;
        }

        public int getUseId() {
            return useId;
        }

        public void setUseId(int useId) {
            this.useId = useId;
        }

        public int getUploadId() {
            return uploadId;
        }

        public void setUploadId(int uploadId) {
            this.uploadId = uploadId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
