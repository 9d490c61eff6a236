/*
 * Holds the parameters gathered before a run: account type and flags, an account state, loading
 * URLs, a list of regions and a list of frame entries. The class extends BaseBean, while its four
 * nested types implement Serializable and hold only primitives and Strings, so each nested entry
 * can go through Java serialization on its own. RunningInfo reuses AppLoadingListBean for its own
 * loading list.
 */
package com.evsalix.app.bean;

import com.evsalix.gamelib.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

public class RunParamsInfo extends BaseBean {
    /**
     * accountType and qqGame are ints defaulting to 0; the class gives them no fixed values.
     */
    private int accountType;
    private int qqGame;
    /**
     * A single nested object, null until set, so getAppAccount().getIsLogin() throws a
     * NullPointerException if setAppAccount was never called.
     */
    private AppAccountBean appAccount;
    private List<AppLoadingListBean> appLoadingList;
    private List<RegionListBean> regionList;
    private List<FrameDeductResultListBean> frameDeductResultList;

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public int getQqGame() {
        return qqGame;
    }

    public void setQqGame(int qqGame) {
        this.qqGame = qqGame;
    }

    public AppAccountBean getAppAccount() {
        return appAccount;
    }

    public void setAppAccount(AppAccountBean appAccount) {
        this.appAccount = appAccount;
    }

    public List<AppLoadingListBean> getAppLoadingList() {
        return appLoadingList;
    }

    public void setAppLoadingList(List<AppLoadingListBean> appLoadingList) {
        this.appLoadingList = appLoadingList;
    }

    public List<RegionListBean> getRegionList() {
        return regionList;
    }

    public void setRegionList(List<RegionListBean> regionList) {
        this.regionList = regionList;
    }

    public List<FrameDeductResultListBean> getFrameDeductResultList() {
        return frameDeductResultList;
    }

    public void setFrameDeductResultList(List<FrameDeductResultListBean> frameDeductResultList) {
        this.frameDeductResultList = frameDeductResultList;
    }

    public static class AppAccountBean implements Serializable {
        private int isLogin;

        public int getIsLogin() {
            return isLogin;
        }

        public void setIsLogin(int isLogin) {
            this.isLogin = isLogin;
        }
    }

    /**
     * Shared with RunningInfo, so a change to its fields affects both holders.
     */
    public static class AppLoadingListBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Region entry; delay is a long and status and recommend are ints, none limited to a range
     * here.
     */
    public static class RegionListBean implements Serializable {
        private int id;
        private String name;
        private String loaderText;
        private int status;
        private int recommend;
        private long delay;
        /**
         * Each entry keeps its own selected flag, so marking one region does not clear the others,
         * e.g. setting selected on two entries leaves both true.
         */
        private boolean selected;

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

        public String getLoaderText() {
            return loaderText;
        }

        public void setLoaderText(String loaderText) {
            this.loaderText = loaderText;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getRecommend() {
            return recommend;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public long getDelay() {
            return delay;
        }

        public void setDelay(long delay) {
            this.delay = delay;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Frame entry keyed by a uuid string, with a name, an int frame number and an image URL.
     */
    public static class FrameDeductResultListBean implements Serializable {
        private String uuid;
        private String name;
        /**
         * The name is used as it stands in the accessors getDefindFrameNumber and
         * setDefindFrameNumber.
         */
        private int defindFrameNumber;
        private String imageUrl;
        /**
         * The accessor for this boolean is isIsSelected, so callers use that name; like the region
         * flag, each entry holds its own value with nothing clearing the others.
         */
        private boolean isSelected;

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

        public int getDefindFrameNumber() {
            return defindFrameNumber;
        }

        public void setDefindFrameNumber(int defindFrameNumber) {
            this.defindFrameNumber = defindFrameNumber;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public boolean isIsSelected() {
            return isSelected;
        }

        public void setIsSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }
    }
}
