/*
 * Extends ResponseBase with a DataBean that splits entries into two lists, fail and cancel, both
 * holding the same FailBean type. Each FailBean carries a name, an app name and icon, a
 * description, an int status and a use count. Every nested class implements Serializable, so the
 * DataBean and its lists can be serialized as one graph, provided the list implementations are
 * serializable too.
 */
package com.evsalix.gamelib.bean;

import java.io.Serializable;
import java.util.List;

public class TemplateNoticeInfo extends ResponseBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<FailBean> fail;
        /**
         * Also uses FailBean, so a cancelled entry has the same shape as a failed one; only the
         * list that holds an entry tells the two apart.
         */
        private List<FailBean> cancel;

        public List<FailBean> getFail() {
            return fail;
        }

        public void setFail(List<FailBean> fail) {
            this.fail = fail;
        }

        public List<FailBean> getCancel() {
            return cancel;
        }

        public void setCancel(List<FailBean> cancel) {
            this.cancel = cancel;
        }

        public static class FailBean implements Serializable {
            private String name;
            private String appName;
            private String appIcon;
            private String desc;
            /**
             * An int whose values are not checked here; it defaults to 0.
             */
            private int status;
            private int useCount;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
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
        }
    }
}
