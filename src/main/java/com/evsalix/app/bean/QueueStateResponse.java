/*
 * Groups queue data into one mutable object: an int queueTime plus references to an AppBean, a
 * CustomerOrderVMBean, a RegionBean and a ServerInstanceAgentCloseVMBean, each a nested static
 * class defined below. Every method is a plain getter or setter over one field, so nothing is
 * computed, validated or kept in step between the parts. A fresh instance reads queueTime as 0 and
 * each nested reference as null until its setter runs, so callers reaching into nested fields must
 * allow for that.
 */
package com.evsalix.app.bean;

import com.evsalix.gamelib.bean.BaseBean;

import java.io.Serializable;

/**
 * No constructor is declared, so instances are built empty and filled one setter at a time; no
 * method here uses anything inherited from BaseBean.
 */
public class QueueStateResponse extends BaseBean {

    /**
     * A primitive, so an unset value and an explicit 0 both read back as 0, and this object cannot
     * tell them apart.
     */
    private int queueTime;
    private AppBean app;
    /**
     * The field name starts with a capital while its accessors are getCustomerOrderVM and
     * setCustomerOrderVM; tools that read fields see the name CustomerOrderVM, whereas JavaBeans
     * introspection of the getter yields the property customerOrderVM, so renaming either side
     * changes what one of them sees.
     */
    private CustomerOrderVMBean CustomerOrderVM;

    /**
     * Returns null until setServerInstanceAgentCloseVM has been called, so reading closeCode or
     * instanceKey through it needs a null check first.
     */
    public ServerInstanceAgentCloseVMBean getServerInstanceAgentCloseVM() {
        return serverInstanceAgentCloseVM;
    }

    /**
     * Keeps the passed reference rather than a copy, so later changes to that object show through
     * the getter; passing null clears the value.
     */
    public void setServerInstanceAgentCloseVM(ServerInstanceAgentCloseVMBean serverInstanceAgentCloseVM) {
        this.serverInstanceAgentCloseVM = serverInstanceAgentCloseVM;
    }

    /**
     * Declared below its accessors, which has no effect in Java; like the other reference fields
     * it starts as null.
     */
    private ServerInstanceAgentCloseVMBean serverInstanceAgentCloseVM;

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

    /**
     * Returns null until setRegion is called; otherwise it returns the same RegionBean instance
     * that was passed in.
     */
    public RegionBean getRegion() {
        return region;
    }

    public void setRegion(RegionBean region) {
        this.region = region;
    }

    private RegionBean region;
    /**
     * Mutable holder for one app's attributes. The fields typed Object accept any value, including
     * null, so code reading them must test the runtime type before casting or it fails with
     * ClassCastException.
     */
    public static class AppBean {

        private int id;
        private String name;
        private String iconSrc;
        private String uuid;
        private Object mainImg;
        private Object content;
        private String subtitle;
        private int accountType;
        private int isAllow;
        private Object hot;
        private Object no;
        private Object topImg;
        private Object enabledTimes;
        private Object lableName;
        private Object lableNames;
        private Object count;
        /**
         * A long, so values above 2147483647 fit without overflow; it is the only long field in
         * AppBean and reads 0 when unset.
         */
        private long enabledTime;
        private Object lableIds;
        private Object lastWeekHot;
        private Object hotDifference;
        private Object clientTypes;
        /**
         * Stored as an int with no range check; the class gives no particular value a meaning.
         */
        private int isGameHandle;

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

        public long getEnabledTime() {
            return enabledTime;
        }

        public void setEnabledTime(long enabledTime) {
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

        public int getIsGameHandle() {
            return isGameHandle;
        }

        public void setIsGameHandle(int isGameHandle) {
            this.isGameHandle = isGameHandle;
        }
    }

    /**
     * Holds one order record of primitive counters and string keys; as with the other nested
     * types, no constructor is declared and nothing is validated.
     */
    public static class CustomerOrderVMBean {

        private int serverGroup;
        private String frameDeductUuid;
        /**
         * waitOrder and totalWaitOrder are set separately; the class neither derives one from the
         * other nor compares them.
         */
        private int waitOrder;
        private int totalWaitOrder;
        private int waitMinutes;
        private String instanceKey;
        private String appUuid;
        private int regionId;
        private String customerId;
        private int clientType;
        /**
         * Typed Object, so unlike the long time fields elsewhere in this file it can hold null or
         * any boxed or string value, and readers must check its type.
         */
        private Object endTimestamp;

        public int getServerGroup() {
            return serverGroup;
        }

        public void setServerGroup(int serverGroup) {
            this.serverGroup = serverGroup;
        }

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
    }
    /**
     * The only nested class here that implements Serializable; its fields are an int and four
     * Strings, all serializable, so Java serialization can write it whole. With no
     * serialVersionUID declared, the JVM computes one from the class structure, so adding or
     * removing fields can make previously written data unreadable.
     */
    public static class RegionBean implements Serializable {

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
     * Holds a close record of three values; its instanceKey is a String separate from
     * CustomerOrderVMBean.instanceKey, and nothing here keeps the two in agreement.
     */
    public static class ServerInstanceAgentCloseVMBean {
        private int closeCode;
        /**
         * A long, so values above the int range fit; reads 0 when never set.
         */
        private long closeTime;
        private String instanceKey;

        public String getInstanceKey() {
            return instanceKey;
        }

        public void setInstanceKey(String instanceKey) {
            this.instanceKey = instanceKey;
        }

        public int getCloseCode() {
            return closeCode;
        }

        public void setCloseCode(int closeCode) {
            this.closeCode = closeCode;
        }

        public long getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(long closeTime) {
            this.closeTime = closeTime;
        }
    }
}
