/*
 * Holds the description of one app as a tree of plain beans. AppInfo carries a name, an icon, a
 * key and a raw param string beside a ParamObjBean. ParamObjBean in turn holds flags, window
 * strings, a MouseBean and an AppBean, whose list of ProcessesBean entries describes processes by
 * folder, executable and window. Nothing is computed: every getter returns exactly what the
 * matching setter last stored. AppInfo itself is Serializable through Base.
 */
package com.evsalix.app.bean;

import java.util.List;

public class AppInfo extends Base {

    private String name;
    private String iconsrc;
    /**
     * Fields typed Object, here and below, accept any value and start null, so readers must check
     * the runtime type before casting.
     */
    private Object runningtimes;
    private String appkey;
    /**
     * param and paramObj are stored independently, so setting one leaves the other unchanged and
     * the two can disagree.
     */
    private String param;
    private ParamObjBean paramObj;
    private Object instancekey;
    private Object frameId;
    private Object frameWidth;
    private Object frameHeigth;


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

    public Object getRunningtimes() {
        return runningtimes;
    }

    public void setRunningtimes(Object runningtimes) {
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

    public Object getInstancekey() {
        return instancekey;
    }

    public void setInstancekey(Object instancekey) {
        this.instancekey = instancekey;
    }

    public Object getFrameId() {
        return frameId;
    }

    public void setFrameId(Object frameId) {
        this.frameId = frameId;
    }

    public Object getFrameWidth() {
        return frameWidth;
    }

    public void setFrameWidth(Object frameWidth) {
        this.frameWidth = frameWidth;
    }

    public Object getFrameHeigth() {
        return frameHeigth;
    }

    public void setFrameHeigth(Object frameHeigth) {
        this.frameHeigth = frameHeigth;
    }

    /**
     * Static nested class, so it can be built without an enclosing AppInfo. Its fields are
     * declared in several groups between the accessors, which Java allows. maskUi, mtouch and
     * singleRelease start false explicitly, the other booleans start false by default, and the
     * strings and nested beans start null.
     */
    public static class ParamObjBean {
        private boolean maskUi = false;
        private boolean mtouch = false;
        private boolean singleRelease = false;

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

        public boolean isSandboxIsEnable() {
            return SandboxIsEnable;
        }

        /**
         * The parameter differs from the field SandboxIsEnable only by case, so the assignment
         * needs no this qualifier; bean introspection names this property sandboxIsEnable,
         * starting lower-case, unlike the field.
         */
        public void setSandboxIsEnable(boolean sandboxIsEnable) {
            SandboxIsEnable = sandboxIsEnable;
        }

        public boolean isOriginAudioFormat() {
            return originAudioFormat;
        }

        public void setOriginAudioFormat(boolean originAudioFormat) {
            this.originAudioFormat = originAudioFormat;
        }

        private String alias;
        private String launchParams;
        private String appShortCutName;
        private boolean SandboxIsEnable;
        private boolean originAudioFormat;
        private String windowTitle;
        private String windowClass;
        /**
         * mouse and app stay null until set, so callers of getMouse() or getApp() must handle null
         * before reaching into MouseBean or AppBean.
         */
        private MouseBean mouse;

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

        private boolean adminstrator;
        private boolean useAudioPort;
        private AppBean app;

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
         * Three int values, type and an x/y offset pair; as primitives they read 0 when never set,
         * so an absent offset and a zero offset look the same.
         */
        public static class MouseBean {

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
             * getOffset_x and getOffset_y give introspected property names offset_x and offset_y,
             * keeping the underscores of the fields.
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
         * Pairs the is_multiprocess flag with a list of ProcessesBean; the flag and the list size
         * are not checked against each other, so a false flag can sit beside several entries.
         */
        public static class AppBean {

            private boolean is_multiprocess;
            private List<ProcessesBean> processes;

            /**
             * The getter name isIs_multiprocess leads bean introspection to the property name
             * is_multiprocess, matching the field.
             */
            public boolean isIs_multiprocess() {
                return is_multiprocess;
            }

            public void setIs_multiprocess(boolean is_multiprocess) {
                this.is_multiprocess = is_multiprocess;
            }

            public List<ProcessesBean> getProcesses() {
                return processes;
            }

            /**
             * The list reference is stored as passed, not copied, so later changes to the caller's
             * list, or to the one getProcesses returns, show through this bean; it may also be
             * null.
             */
            public void setProcesses(List<ProcessesBean> processes) {
                this.processes = processes;
            }

            /**
             * Four string fields, folderpath, exefile, window_title and window_class, each null
             * until set; ParamObjBean's windowTitle and windowClass are separate fields at a
             * different level and are not linked to these.
             */
            public static class ProcessesBean {

                private String folderpath;
                private String exefile;
                private String window_title;
                private String window_class;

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
