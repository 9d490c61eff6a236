/*
 * Mutable holder for a themed group: four text fields (themeName, describe, contentImg,
 * padMainImg) plus a list of nested ApplicationListBean entries. Each entry carries a uuid, a
 * name, a subtitle, an iconSrc and an isGameHandle flag. Getters return what the setters stored,
 * with no copying, checks or defaults beyond null and 0.
 */
package com.evsalix.app.bean;

import java.util.List;

public class SpecialInfo {
    private String themeName;
    private String describe;
    private String contentImg;
    private String padMainImg;
    /**
     * The list reference is shared with whoever set or read it, so editing the returned list
     * changes this object's contents.
     */
    private List<ApplicationListBean> applicationList;

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getContentImg() {
        return contentImg;
    }

    public void setContentImg(String contentImg) {
        this.contentImg = contentImg;
    }

    public String getPadMainImg() {
        return padMainImg;
    }

    public void setPadMainImg(String padMainImg) {
        this.padMainImg = padMainImg;
    }

    public List<ApplicationListBean> getApplicationList() {
        return applicationList;
    }

    public void setApplicationList(List<ApplicationListBean> applicationList) {
        this.applicationList = applicationList;
    }

    /**
     * Static nested class, so entries can be built and held without a SpecialInfo instance; only
     * the list field links the two.
     */
    public static class ApplicationListBean {
        private String uuid;
        private String name;
        private String subtitle;
        private String iconSrc;
        /**
         * Held as an int rather than a boolean, so any value is kept unchanged; this class does
         * not interpret it.
         */
        private int isGameHandle;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getIconSrc() {
            return iconSrc;
        }

        public void setIconSrc(String iconSrc) {
            this.iconSrc = iconSrc;
        }

        public int getIsGameHandle() {
            return isGameHandle;
        }

        public void setIsGameHandle(int isGameHandle) {
            this.isGameHandle = isGameHandle;
        }
    }
}
