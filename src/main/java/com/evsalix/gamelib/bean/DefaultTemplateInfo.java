/*
 * Extends ResponseBase with a list of DataBean records, each carrying an id, a name, an app uuid,
 * a keymap string and an isDefault number.
 */
package com.evsalix.gamelib.bean;

import java.util.List;

public class DefaultTemplateInfo extends ResponseBase {
    /**
     * Stored and returned by reference, and null until setData runs, so callers must check it
     * before iterating.
     */
    private List<DataBean> data;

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
        private String keymap;
        /**
         * Kept as an int rather than a boolean; nothing here interprets its values, and it reads 0
         * until set.
         */
        private int isDefault;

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

        public String getKeymap() {
            return keymap;
        }

        public void setKeymap(String keymap) {
            this.keymap = keymap;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }
    }
}
