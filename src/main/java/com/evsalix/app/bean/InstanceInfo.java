/*
 * Holds one app instance record as plain mutable data: identity and display fields, a frame id and
 * size, and launch settings kept twice, as the raw param string and as a nested ParamObjBean tree.
 * Nothing here parses param into paramObj or keeps the two in step, so whatever fills the bean
 * must set each one itself. ParamObjBean holds a MouseBean and an AppBean, and AppBean holds a
 * list of ProcessesBean, following the nesting of the sample payloads in their comments. Every
 * member is a field with a getter/setter pair and no logic.
 */
package com.evsalix.app.bean;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so a mapper or caller creates it empty and fills
 * it through the setters; until then, reference fields read null and int fields read 0.
 */
public class InstanceInfo extends Base {

    private String name;
    private String iconsrc;
    /**
     * Kept as a String, not a number, so any arithmetic on it needs parsing by the caller, and a
     * missing value reads null.
     */
    private String runningtimes;
    private String appkey;
    /**
     * Raw launch settings text, stored as given; paramObj is not built from it here.
     */
    private String param;
    private ParamObjBean paramObj;
    private String instancekey;
    /**
     * The three frame ints start at 0, so a width of 0 cannot be told apart from a width that was
     * never set.
     */
    private int frameId;
    private int frameWidth;
    private int frameHeigth;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconsrc() {
        return iconsrc;
    }

    public void setIconsrc(String iconsrc) {
        this.iconsrc = iconsrc;
    }

    public String getRunningtimes() {
        return runningtimes;
    }

    public void setRunningtimes(String runningtimes) {
        this.runningtimes = runningtimes;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public ParamObjBean getParamObj() {
        return paramObj;
    }

    public void setParamObj(ParamObjBean paramObj) {
        this.paramObj = paramObj;
    }

    public String getInstancekey() {
        return instancekey;
    }

    public void setInstancekey(String instancekey) {
        this.instancekey = instancekey;
    }

    public int getFrameId() {
        return frameId;
    }

    public void setFrameId(int frameId) {
        this.frameId = frameId;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }

    /**
     * The accessor spelling Heigth fixes the bean property name frameHeigth, so renaming the field
     * or accessors changes which key an accessor-based mapper fills.
     */
    public int getFrameHeigth() {
        return frameHeigth;
    }

    public void setFrameHeigth(int frameHeigth) {
        this.frameHeigth = frameHeigth;
    }

    /**
     * Static nested, so it can be created and filled without an enclosing InstanceInfo; the block
     * below lists the keys of a sample payload it mirrors.
     */
    public static class ParamObjBean {


        /**
         * alias : 测试E2B71D36-6D1B-4C25-B593-7BBAD0F77ABC
         * launchParams :
         * appShortCutName :
         * isSandboxEnable : true
         * originAudioFormat : true
         * windowTitle :
         * windowClass :
         * mouse : {"type":1,"offset_x":0,"offset_y":0}
         * mtouch : true
         * singleRelease : true
         * adminstrator : false
         * useAudioPort : false
         * app : {"is_multiprocess":false,"processes":[{"exefile":"E:\\mmcApp\\1916_原唱合唱镇魂曲\\client.bat","window_title":"","window_class":""},{"exefile":"E:\\mmcApp\\1916_原唱合唱镇魂曲\\mmcplayer_tprt.exe","folderpath":"E:\\mmcApp\\1916_原唱合唱镇魂曲\\","window_title":"合唱镇魂曲","window_class":""}]}
         */

        private String alias;
        /**
         * String settings default to null, while the sample sends several of them as empty values,
         * so callers should treat null and empty as two different cases.
         */
        private String launchParams;
        private String appShortCutName;
        /**
         * Named after the payload's key isSandboxEnable, so that both field-based and
         * accessor-based JSON mapping fill it.
         */
        private boolean isSandboxEnable;
        private boolean originAudioFormat;
        private String windowTitle;
        private String windowClass;
        /**
         * Stays null unless the payload carries a mouse object; callers must check before reading
         * its offsets.
         */
        private MouseBean mouse;
        private boolean adminstrator;
        private boolean useAudioPort;
        private AppBean app;
        /**
         * These false initializers match the Java default for boolean, so a new instance reads
         * false for all three until a setter runs; maskUi has no key in the sample above.
         */
        private boolean maskUi = false;
        private boolean mtouch = false;
        private boolean singleRelease = false;

        /**
         * The is prefix on a boolean getter makes the bean property singleRelease, matching the
         * sample key.
         */
        public boolean isSingleRelease() {
            return singleRelease;
        }

        public void setSingleRelease(boolean singleRelease) {
            this.singleRelease = singleRelease;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getLaunchParams() {
            return launchParams;
        }

        public void setLaunchParams(String launchParams) {
            this.launchParams = launchParams;
        }

        public String getAppShortCutName() {
            return appShortCutName;
        }

        public void setAppShortCutName(String appShortCutName) {
            this.appShortCutName = appShortCutName;
        }


        public boolean isSandboxEnable() {
            return isSandboxEnable;
        }

        public void setSandboxEnable(boolean isSandboxEnable) {
            this.isSandboxEnable = isSandboxEnable;
        }


        public boolean isOriginAudioFormat() {
            return originAudioFormat;
        }

        public void setOriginAudioFormat(boolean originAudioFormat) {
            this.originAudioFormat = originAudioFormat;
        }



        public String getWindowTitle() {
            return windowTitle;
        }

        public void setWindowTitle(String windowTitle) {
            this.windowTitle = windowTitle;
        }

        public String getWindowClass() {
            return windowClass;
        }

        public void setWindowClass(String windowClass) {
            this.windowClass = windowClass;
        }

        public MouseBean getMouse() {
            return mouse;
        }

        public void setMouse(MouseBean mouse) {
            this.mouse = mouse;
        }

        public boolean isAdminstrator() {
            return adminstrator;
        }

        public void setAdminstrator(boolean adminstrator) {
            this.adminstrator = adminstrator;
        }

        public boolean isUseAudioPort() {
            return useAudioPort;
        }

        public void setUseAudioPort(boolean useAudioPort) {
            this.useAudioPort = useAudioPort;
        }

        public AppBean getApp() {
            return app;
        }

        public void setApp(AppBean app) {
            this.app = app;
        }

        public boolean isMaskUi() {
            return maskUi;
        }

        public void setMaskUi(boolean maskUi) {
            this.maskUi = maskUi;
        }

        public boolean isMtouch() {
            return mtouch;
        }

        public void setMtouch(boolean mtouch) {
            this.mtouch = mtouch;
        }

        /**
         * Three plain ints, so a missing type or offset reads 0, the same as a 0 that was sent.
         */
        public static class MouseBean {
            /**
             * type : 1
             * offset_x : 0
             * offset_y : 0
             */

            private int type;
            private int offset_x;
            private int offset_y;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Accessors keep the underscore, so the bean property is offset_x and matches the
             * snake_case key in the sample; a camelCase rename would change the key a mapper
             * expects.
             */
            public int getOffset_x() {
                return offset_x;
            }

            public void setOffset_x(int offset_x) {
                this.offset_x = offset_x;
            }

            public int getOffset_y() {
                return offset_y;
            }

            public void setOffset_y(int offset_y) {
                this.offset_y = offset_y;
            }
        }

        /**
         * Not the same class as QueueStateInfo.DataBean.AppBean; code using both must qualify the
         * nested name.
         */
        public static class AppBean {
            /**
             * is_multiprocess : false
             * processes : [{"exefile":"E:\\mmcApp\\1916_原唱合唱镇魂曲\\client.bat","window_title":"","window_class":""},{"exefile":"E:\\mmcApp\\1916_原唱合唱镇魂曲\\mmcplayer_tprt.exe","folderpath":"E:\\mmcApp\\1916_原唱合唱镇魂曲\\","window_title":"合唱镇魂曲","window_class":""}]
             */

            private boolean is_multiprocess;
            private List<ProcessesBean> processes;

            /**
             * The is prefix plus the name Is_multiprocess gives the bean property is_multiprocess,
             * so the doubled is in the getter is what keeps the sample key matching.
             */
            public boolean isIs_multiprocess() {
                return is_multiprocess;
            }

            public void setIs_multiprocess(boolean is_multiprocess) {
                this.is_multiprocess = is_multiprocess;
            }

            /**
             * Returns the stored list itself, so changes made through it show in this bean; null
             * if no processes were set.
             */
            public List<ProcessesBean> getProcesses() {
                return processes;
            }

            public void setProcesses(List<ProcessesBean> processes) {
                this.processes = processes;
            }

            /**
             * In the sample only the second process carries folderpath, so getFolderpath can
             * return null for some entries of the same list.
             */
            public static class ProcessesBean {
                /**
                 * exefile : E:\mmcApp\1916_原唱合唱镇魂曲\client.bat
                 * window_title :
                 * window_class :
                 * folderpath : E:\mmcApp\1916_原唱合唱镇魂曲\
                 */

                private String exefile;
                private String window_title;
                private String window_class;
                private String folderpath;

                public String getFolderpath() {
                    return folderpath;
                }

                public void setFolderpath(String folderpath) {
                    this.folderpath = folderpath;
                }

                public String getExefile() {
                    return exefile;
                }

                public void setExefile(String exefile) {
                    this.exefile = exefile;
                }

                public String getWindow_title() {
                    return window_title;
                }

                public void setWindow_title(String window_title) {
                    this.window_title = window_title;
                }

                public String getWindow_class() {
                    return window_class;
                }

                public void setWindow_class(String window_class) {
                    this.window_class = window_class;
                }
            }


        }
    }
}
