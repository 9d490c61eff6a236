/*
 * Callback contract for a WebRTC client: peer connection setup, connecting to a URL, sending byte
 * or text data, and round-trip requests.
 */
package com.evsalix.webrtcmodule.NativeClient;

public interface IWebRtcClientCallBack {

    void InitPeerConnection();

    void WebrtcSendData(byte[] messageByte, int length, boolean ordered);

    void WebrtcSendData(String message);

    void InitPeerConnection(String normalUrl, String token, String GPUType, int VideoDefinition, boolean Teleported);

    void ConnectJanus(String url);

    void RttRequest();

}
