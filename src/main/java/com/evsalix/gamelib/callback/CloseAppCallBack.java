package com.evsalix.gamelib.callback;

/**
 * Reports the outcome of closing a game; msg explains code.
 */
public interface CloseAppCallBack {

    /**
     * 退出游戏回调
     *
     * @param type 结果类型
     * @param code 结果码
     * @param msg  code相关提示
     */
    void callBack(int type, int code, String msg);
}
