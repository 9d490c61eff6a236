/*
 * Describes a block showing a titled image with a link and a list of games under it; the link
 * fields and the game list are stored side by side with no logic.
 */
package com.evsalix.app.bean;

import java.util.List;

public class PicAndGameInfo {
    private String title;
    private String imgUrl;
    /**
     * linkType and linkModule are ints defaulting to 0 when unset; nothing here ties them to
     * gotoUrl, which may stay null.
     */
    private int linkType;
    private int linkModule;
    private String gotoUrl;
    /**
     * Null until set; the getter returns the stored list itself, so adding to it changes this
     * object.
     */
    private List<AppListBean> appList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public int getLinkModule() {
        return linkModule;
    }

    public void setLinkModule(int linkModule) {
        this.linkModule = linkModule;
    }

    public String getGotoUrl() {
        return gotoUrl;
    }

    public void setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }

    public List<AppListBean> getAppList() {
        return appList;
    }

    public void setAppList(List<AppListBean> appList) {
        this.appList = appList;
    }

    /**
     * A slimmer game entry than GamesAllInfo, with only uuid, name, icon, resolution and coupon;
     * the two classes share no type, so one cannot be passed where the other is expected.
     */
    public static class AppListBean {
        private String uuid;
        private String name;
        private String iconSrc;
        private String resolution;
        private int coupon;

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

        public String getIconSrc() {
            return iconSrc;
        }

        public void setIconSrc(String iconSrc) {
            this.iconSrc = iconSrc;
        }

        public String getResolution() {
            return resolution;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public int getCoupon() {
            return coupon;
        }

        public void setCoupon(int coupon) {
            this.coupon = coupon;
        }
    }
}
