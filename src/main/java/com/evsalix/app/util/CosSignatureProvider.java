/*
 * Builds a KeyTime window and an HMAC-SHA1 signing key from the stored secret key. Callers first
 * take getKeyTime, then pass that exact string to getSignKey, so the window and the signature
 * refer to the same period. All three fields are final and set once in the constructor.
 */
package com.evsalix.app.util;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地合成对象存储签名：由 SecretId/SecretKey 生成有效期为 duration 秒的签名密钥
 * (SignKey = HMAC-SHA1(SecretKey, KeyTime), KeyTime = "start;end" in epoch seconds).
 */
public class CosSignatureProvider implements QCloudCredentialProvider {

    private final String secretId;
    private final String secretKey;
    /**
     * Length of the validity window, in seconds.
     */
    private final long duration;

    public CosSignatureProvider(String secretId, String secretKey, long duration) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.duration = duration;
    }

    public String getSecretId() {
        return secretId;
    }

    /**
     * "start;end" for a key valid from now for duration seconds.
     */
    public String getKeyTime() {
        // Epoch seconds. With start 1000 and duration 600, the result is "1000;1600".
        long start = System.currentTimeMillis() / 1000;
        return start + ";" + (start + duration);
    }

    public String getSignKey(String keyTime) throws Exception {
        // A new Mac is created on each call, so concurrent callers share no Mac state.
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        byte[] digest = mac.doFinal(keyTime.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // Each byte becomes two lowercase hex digits; SHA-1's 20-byte digest yields 40
            // characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
