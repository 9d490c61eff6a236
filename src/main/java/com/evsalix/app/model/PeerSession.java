package com.evsalix.app.model;

/**
 * WebRTC 对端会话（Janus streaming 插件）。WebRTCActivity 退出时关闭；当前没有代码建立会话，故无资源可释放。
 */
public class PeerSession {

    public void close() {
    }
}
