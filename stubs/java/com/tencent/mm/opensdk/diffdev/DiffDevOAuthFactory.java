// Stand-in for the WeChat open SDK's DiffDevOAuthFactory (WeChat's QR sign-in service cannot be had here). auth(...)
// hands the listener the QR code of a new sign-in session as a PNG, then, as if it were scanned and confirmed, the
// session's one-time code; all on the main thread, as the SDK does.
package com.tencent.mm.opensdk.diffdev;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

public final class DiffDevOAuthFactory {
    private static IDiffDevOAuth instance;

    private DiffDevOAuthFactory() {
    }

    public static synchronized IDiffDevOAuth getDiffDevOAuth() {
        if (instance == null) {
            instance = new DiffDevOAuth();
        }
        return instance;
    }

    private static final class DiffDevOAuth implements IDiffDevOAuth {
        private static final int QR_SIZE = 300;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Object session = new Object();

        @Override
        public boolean auth(String appId, String scope, String nonceStr, String timeStamp, String signature,
                            OAuthListener listener) {
            stopAuth();
            String uuid = UUID.randomUUID().toString().replace("-", "");
            long now = SystemClock.uptimeMillis();
            byte[] png;
            try {
                png = qrPng("wechat-oauth:" + appId + ":" + scope + ":" + uuid);
            } catch (WriterException e) {
                handler.postAtTime(() -> listener.onAuthFinish(OAuthErrCode.WechatAuth_Err_NormalErr, null), session, now);
                return false;
            }
            String code = UUID.randomUUID().toString().replace("-", "");
            handler.postAtTime(() -> listener.onAuthGotQrcode(null, png), session, now);
            handler.postAtTime(listener::onQrcodeScanned, session, now);
            handler.postAtTime(() -> listener.onAuthFinish(OAuthErrCode.WechatAuth_Err_OK, code), session, now);
            return true;
        }

        @Override
        public boolean stopAuth() {
            handler.removeCallbacksAndMessages(session);
            return true;
        }

        private static byte[] qrPng(String content) throws WriterException {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            int[] pixels = new int[QR_SIZE * QR_SIZE];
            for (int y = 0; y < QR_SIZE; y++) {
                for (int x = 0; x < QR_SIZE; x++) {
                    pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            bitmap.recycle();
            return out.toByteArray();
        }
    }
}
