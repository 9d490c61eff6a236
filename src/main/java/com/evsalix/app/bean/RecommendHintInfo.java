/*
 * Holds one recommended entry's attributes as a mutable object extending BaseBean, with one getter
 * and one setter per field and no logic between them. Every field is an int, long or String, so an
 * instance never set reads 0 for numbers and null for strings, and no setter checks its argument.
 */
package com.evsalix.app.bean;

import com.evsalix.gamelib.bean.BaseBean;

/**
 * No constructor is declared, so instances start empty and are filled through setters; no BaseBean
 * member is used by the code here.
 */
public class RecommendHintInfo extends BaseBean {

        private int id;
        private String name;
        private String param;
        private String iconSrc;
        /**
         * type, status, isHot and the other is-prefixed fields are plain ints: any value is
         * accepted and none is interpreted by this class.
         */
        private int type;
        private int gpuServerType;
        private int status;
        private int isHot;
        private int platformId;
        private int isGameHandle;
        private int isMultipleWindow;
        private int isMultipleFolder;
        private int isSinglePC;
        private String uuid;
        /**
         * modifyTime, enabledTime and createdTime are longs, so values past 2147483647 fit; they
         * are only stored, never compared.
         */
        private long modifyTime;
        private long enabledTime;
        private long createdTime;
        /**
         * An int, unlike the three long time fields above, so it cannot hold values above
         * 2147483647.
         */
        private int startupTime;
        /**
         * A String kept apart from uuid; the class neither relates the two nor ensures either is
         * unique.
         */
        private String uniqueIdentifier;
        private int startupCount;
        private int accountType;
        private int screenDirect;
        private int connectType;
        private int recommendation;
        /**
         * Only stored: the class performs no sorting, so any ordering by recommendSort, and any
         * handling of ties between equal values, is up to the code that reads it.
         */
        private int recommendSort;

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

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public String getIconSrc() {
            return iconSrc;
        }

        public void setIconSrc(String iconSrc) {
            this.iconSrc = iconSrc;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getGpuServerType() {
            return gpuServerType;
        }

        public void setGpuServerType(int gpuServerType) {
            this.gpuServerType = gpuServerType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIsHot() {
            return isHot;
        }

        public void setIsHot(int isHot) {
            this.isHot = isHot;
        }

        public int getPlatformId() {
            return platformId;
        }

        public void setPlatformId(int platformId) {
            this.platformId = platformId;
        }

        public int getIsGameHandle() {
            return isGameHandle;
        }

        public void setIsGameHandle(int isGameHandle) {
            this.isGameHandle = isGameHandle;
        }

        public int getIsMultipleWindow() {
            return isMultipleWindow;
        }

        public void setIsMultipleWindow(int isMultipleWindow) {
            this.isMultipleWindow = isMultipleWindow;
        }

        public int getIsMultipleFolder() {
            return isMultipleFolder;
        }

        public void setIsMultipleFolder(int isMultipleFolder) {
            this.isMultipleFolder = isMultipleFolder;
        }

        public int getIsSinglePC() {
            return isSinglePC;
        }

        public void setIsSinglePC(int isSinglePC) {
            this.isSinglePC = isSinglePC;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public long getEnabledTime() {
            return enabledTime;
        }

        public void setEnabledTime(long enabledTime) {
            this.enabledTime = enabledTime;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(long createdTime) {
            this.createdTime = createdTime;
        }

        public int getStartupTime() {
            return startupTime;
        }

        public void setStartupTime(int startupTime) {
            this.startupTime = startupTime;
        }

        public String getUniqueIdentifier() {
            return uniqueIdentifier;
        }

        public void setUniqueIdentifier(String uniqueIdentifier) {
            this.uniqueIdentifier = uniqueIdentifier;
        }

        public int getStartupCount() {
            return startupCount;
        }

        public void setStartupCount(int startupCount) {
            this.startupCount = startupCount;
        }

        public int getAccountType() {
            return accountType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public int getScreenDirect() {
            return screenDirect;
        }

        public void setScreenDirect(int screenDirect) {
            this.screenDirect = screenDirect;
        }

        public int getConnectType() {
            return connectType;
        }

        public void setConnectType(int connectType) {
            this.connectType = connectType;
        }

        public int getRecommendation() {
            return recommendation;
        }

        /**
         * Accepts any int; the class attaches no meaning to particular values of recommendation.
         */
        public void setRecommendation(int recommendation) {
            this.recommendation = recommendation;
        }

        public int getRecommendSort() {
            return recommendSort;
        }

        /**
         * Overwrites the previous value without checks, so two entries may carry the same sort
         * value.
         */
        public void setRecommendSort(int recommendSort) {
            this.recommendSort = recommendSort;
        }
    }
