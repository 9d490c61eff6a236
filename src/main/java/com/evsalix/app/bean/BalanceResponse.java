package com.evsalix.app.bean;

/**
 * 启动余额检查结果：1 可启动，11 金币不足提醒，10 余额不足，15 免费时长用完，21 卡包即将到期
 */
public class BalanceResponse {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
