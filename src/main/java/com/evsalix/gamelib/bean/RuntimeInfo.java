/*
 * Creates StopGameInfo data preset to client type 1 and type string "RuntimeInfo".
 */
package com.evsalix.gamelib.bean;

/**
 * description : 游戏运行时信息数据
 */
public class RuntimeInfo extends StopGameInfo {
    public RuntimeInfo() {
        setClientType(1);
        setTypeStr("RuntimeInfo");
    }
}
