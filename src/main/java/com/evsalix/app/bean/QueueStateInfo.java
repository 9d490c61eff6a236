/*
 * Holds a queue state response: top-level status codes and a message, and a data block describing
 * the region, the customer's wait order and the app being queued for. DataBean groups three nested
 * beans: RegionBean, CustomerOrderVMBean and AppBean, plus a queueTime int. Every class in the
 * file is a passive holder with getter/setter pairs and no logic, so callers read nested values by
 * walking getData() and then one of its getters, checking each step for null. The nested classes
 * implement Serializable while the outer class only extends BaseBean, so that import is used only
 * by the nested types.
 */
package com.evsalix.app.bean;

import com.evsalix.gamelib.bean.BaseBean;

import java.io.Serializable;

/**
 * Starts empty through its implicit constructor; data stays null until set, so
 * getData().getRegion() throws a NullPointerException on a response with no data block.
 */
public class QueueStateInfo extends BaseBean {

    /**
     * Three independent int codes, each 0 until set, so an absent code cannot be told apart from a
     * code of 0.
     */
    private int code;
    private int apiCode;
    private int tokenStatus;

    public int getTokenStatus() {
        return tokenStatus;
    }

    public void setTokenStatus(int tokenStatus) {
        this.tokenStatus = tokenStatus;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getApiCode() {
        return apiCode;
    }

    public void setApiCode(int apiCode) {
        this.apiCode = apiCode;
    }

    /**
     * Declared after the code accessors; where fields sit in the class does not change the
     * property names derived from their accessors.
     */
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Java serialization of a DataBean writes every non-transient field, so an Object-typed field
     * deeper in the tree whose runtime value is not Serializable makes writeObject throw
     * NotSerializableException. No serialVersionUID is declared, so the default one is computed
     * from the class shape, and adding or removing a field makes older serialized copies fail to
     * load with InvalidClassException.
     */
    public static class DataBean implements Serializable {

        private RegionBean region;
        /**
         * The field keeps a leading capital while its accessors give the bean property
         * customerOrderVM under JavaBean rules, so a field-based mapper matches the key
         * CustomerOrderVM and an accessor-based one matches customerOrderVM.
         */
        private CustomerOrderVMBean CustomerOrderVM;
        /**
         * An int, so a missing queueTime reads 0.
         */
        private int queueTime;
        private AppBean app;

        public int getQueueTime() {
            return queueTime;
        }

        public void setQueueTime(int queueTime) {
            this.queueTime = queueTime;
        }

        public AppBean getApp() {
            return app;
        }

        public void setApp(AppBean app) {
            this.app = app;
        }

        public CustomerOrderVMBean getCustomerOrderVM() {
            return CustomerOrderVM;
        }

        public void setCustomerOrderVM(CustomerOrderVMBean CustomerOrderVM) {
            this.CustomerOrderVM = CustomerOrderVM;
        }

        public RegionBean getRegion() {
            return region;
        }

        public void setRegion(RegionBean region) {
            this.region = region;
        }

        /**
         * In the sample, id is a number and apiUrl holds a template marker rather than an address,
         * so callers should not assume apiUrl is a usable address.
         */
        public static class RegionBean implements Serializable {
            /**
             * id : 5
             * name : 默认区服
             * key : template
             * apiUrl : #gameapi#
             * description : 模板区
             */

            private int id;
            private String name;
            private String key;
            private String apiUrl;
            private String description;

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

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getApiUrl() {
                return apiUrl;
            }

            public void setApiUrl(String apiUrl) {
                this.apiUrl = apiUrl;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }

        /**
         * Each waiting-order field is kept as sent; none is computed from another here, so a
         * change to one does not update the rest.
         */
        public static class CustomerOrderVMBean implements Serializable {

            private String appUuid;
            private int regionId;
            private String customerId;
            private String instanceKey;
            private int clientType;
            /**
             * Typed as Object, unlike timestamp, so it keeps whatever raw value a mapper produces,
             * including null; callers must check its runtime type before use.
             */
            private Object endTimestamp;

            /**
             * A long, so values above 2,147,483,647 fit; stored in an int, such a value would
             * overflow to a negative number.
             */
            private long timestamp;
            private String appName;
            private String icoUrl;
            /**
             * These counts are ints defaulting to 0, while totalVipWaitOrder below is an Object,
             * so the VIP count needs a type check and cannot be compared directly with these.
             */
            private int totalWaitOrder;
            private int waitOrder;
            private int waitMinutes;
            /**
             * Object-typed like several fields in this file, so its getter returns the raw mapped
             * value and any numeric or text use needs an instanceof check first.
             */
            private Object type;
            private Object totalVipWaitOrder;
            private int serverGroup;
            private String frameDeductUuid;

            public String getFrameDeductUuid() {
                return frameDeductUuid;
            }

            public void setFrameDeductUuid(String frameDeductUuid) {
                this.frameDeductUuid = frameDeductUuid;
            }

            public int getWaitOrder() {
                return waitOrder;
            }

            public void setWaitOrder(int waitOrder) {
                this.waitOrder = waitOrder;
            }

            public int getTotalWaitOrder() {
                return totalWaitOrder;
            }

            public void setTotalWaitOrder(int totalWaitOrder) {
                this.totalWaitOrder = totalWaitOrder;
            }

            public int getWaitMinutes() {
                return waitMinutes;
            }

            public void setWaitMinutes(int waitMinutes) {
                this.waitMinutes = waitMinutes;
            }

            public String getInstanceKey() {
                return instanceKey;
            }

            public void setInstanceKey(String instanceKey) {
                this.instanceKey = instanceKey;
            }

            public String getAppUuid() {
                return appUuid;
            }

            public void setAppUuid(String appUuid) {
                this.appUuid = appUuid;
            }

            public int getRegionId() {
                return regionId;
            }

            public void setRegionId(int regionId) {
                this.regionId = regionId;
            }

            public String getCustomerId() {
                return customerId;
            }

            public void setCustomerId(String customerId) {
                this.customerId = customerId;
            }

            public int getClientType() {
                return clientType;
            }

            public void setClientType(int clientType) {
                this.clientType = clientType;
            }

            public Object getEndTimestamp() {
                return endTimestamp;
            }

            public void setEndTimestamp(Object endTimestamp) {
                this.endTimestamp = endTimestamp;
            }

            public long getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(long timestamp) {
                this.timestamp = timestamp;
            }

            public String getAppName() {
                return appName;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public String getIcoUrl() {
                return icoUrl;
            }

            public void setIcoUrl(String icoUrl) {
                this.icoUrl = icoUrl;
            }

            public Object getType() {
                return type;
            }

            public void setType(Object type) {
                this.type = type;
            }

            public Object getTotalVipWaitOrder() {
                return totalVipWaitOrder;
            }

            public void setTotalVipWaitOrder(Object totalVipWaitOrder) {
                this.totalVipWaitOrder = totalVipWaitOrder;
            }

            public int getServerGroup() {
                return serverGroup;
            }

            public void setServerGroup(int serverGroup) {
                this.serverGroup = serverGroup;
            }
        }

        /**
         * Shares its simple name with InstanceInfo.ParamObjBean.AppBean but is a separate class;
         * imports and references must name the enclosing class to pick the right one.
         */
        public static class AppBean implements Serializable {

            private int id;
            private int accountType;
            /**
             * Most fields from here down are Object-typed, so their values keep whatever shape the
             * mapper produced and every getter returns that raw value without conversion.
             */
            private Object clientTypes;
            private String iconSrc;
            private String uuid;
            private Object no;
            private String name;
            private String subtitle;
            private Object mainImg;
            private Object topImg;
            /**
             * An int, not a boolean; its get-prefixed accessors give the bean property isAllow,
             * and callers compare its value rather than test it as a flag.
             */
            private int isAllow;
            private Object hot;
            private Object enabledTime;
            private Object enabledTimes;
            private Object content;
            private Object count;
            private Object hotDifference;
            private int isGameHandle;
            private Object lableIds;
            private Object lableNames;
            private Object lableName;
            private Object lastWeekHot;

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

            public String getIconSrc() {
                return iconSrc;
            }

            public void setIconSrc(String iconSrc) {
                this.iconSrc = iconSrc;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public Object getMainImg() {
                return mainImg;
            }

            public void setMainImg(Object mainImg) {
                this.mainImg = mainImg;
            }

            public Object getContent() {
                return content;
            }

            public void setContent(Object content) {
                this.content = content;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public int getAccountType() {
                return accountType;
            }

            public void setAccountType(int accountType) {
                this.accountType = accountType;
            }

            /**
             * Returns the raw int as stored, 0 when the key was absent.
             */
            public int getIsAllow() {
                return isAllow;
            }

            public void setIsAllow(int isAllow) {
                this.isAllow = isAllow;
            }

            public Object getHot() {
                return hot;
            }

            public void setHot(Object hot) {
                this.hot = hot;
            }

            public Object getNo() {
                return no;
            }

            public void setNo(Object no) {
                this.no = no;
            }

            public Object getTopImg() {
                return topImg;
            }

            public void setTopImg(Object topImg) {
                this.topImg = topImg;
            }

            public Object getEnabledTimes() {
                return enabledTimes;
            }

            public void setEnabledTimes(Object enabledTimes) {
                this.enabledTimes = enabledTimes;
            }

            public Object getLableName() {
                return lableName;
            }

            public void setLableName(Object lableName) {
                this.lableName = lableName;
            }

            public Object getLableNames() {
                return lableNames;
            }

            public void setLableNames(Object lableNames) {
                this.lableNames = lableNames;
            }

            public Object getCount() {
                return count;
            }

            public void setCount(Object count) {
                this.count = count;
            }

            public Object getEnabledTime() {
                return enabledTime;
            }

            public void setEnabledTime(Object enabledTime) {
                this.enabledTime = enabledTime;
            }

            public Object getLableIds() {
                return lableIds;
            }

            public void setLableIds(Object lableIds) {
                this.lableIds = lableIds;
            }

            public Object getLastWeekHot() {
                return lastWeekHot;
            }

            public void setLastWeekHot(Object lastWeekHot) {
                this.lastWeekHot = lastWeekHot;
            }

            public Object getHotDifference() {
                return hotDifference;
            }

            public void setHotDifference(Object hotDifference) {
                this.hotDifference = hotDifference;
            }

            public Object getClientTypes() {
                return clientTypes;
            }

            public void setClientTypes(Object clientTypes) {
                this.clientTypes = clientTypes;
            }

            /**
             * Like isAllow, an int with get-prefixed accessors, so the property name keeps the is
             * prefix and the value is read as a number.
             */
            public int getIsGameHandle() {
                return isGameHandle;
            }

            public void setIsGameHandle(int isGameHandle) {
                this.isGameHandle = isGameHandle;
            }
        }
    }
}
