package com.evsalix.gamelib.callback;

/**
 * Reports the outcome of starting an app; key identifies the instance.
 */
public interface RunAppCallBack {

    /**
     * @param type 结果类型
     * @param code 结果码
     * @param msg  code相关提示
     * @param key  实例key
     */
    void callBack(int type, int code, String msg, String key);
}
