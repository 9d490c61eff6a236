/*
 * Holds one int code, which reads 0 until setCode is called.
 */
package com.evsalix.gamelib.bean;

/**
 * 启动须知检查结果：0 直接启动，1 先展示须知
 */
public class CheckCodeInfo extends BaseBean {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
