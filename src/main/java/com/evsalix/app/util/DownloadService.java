/*
 * Downloads an APK from the apk_url intent extra on the IntentService worker thread, saving it in
 * FileUtil's download directory under the part of the URL after its last slash. While bytes stream
 * in, the UpdateNotifier shows percent progress, and half a second after the last byte the handler
 * shows an install notification for the saved file. Any failure, including a missing extra that
 * makes URL creation throw, is only logged, and both streams are closed in finally.
 */
package com.evsalix.app.util;

import android.app.IntentService;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

import com.evsalix.app.widget.UpdateNotifier;

import app.common.WeakHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends IntentService {

    private UpdateNotifier downloader;

    /**
     * Built when the service object is constructed; used here only to delay the install
     * notification.
     */
    private DownloadHandler handler = new DownloadHandler(this);

    private static class DownloadHandler extends WeakHandler<DownloadService> {

        public DownloadHandler(DownloadService service) {
            super(service);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DownloadService service = weakReference.get();
            if (service != null) {
                switch (msg.what) {
                }
            }

        }
    }

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Created on the first intent and reused for later intents handled by the same service
        // instance.
        if (downloader == null) {
            downloader = new UpdateNotifier(this);
        }

        String downloadUrl = intent.getStringExtra("apk_url");
        InputStream is = null;
        FileOutputStream os = null;
        try {

            URL url = new URL(downloadUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");  //设置请求方法为GET
            conn.setDoOutput(false);

            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            // identity asks for an uncompressed body so the content length matches the bytes
            // actually read.
            conn.setRequestProperty("Accept-Encoding", "identity");

            conn.connect();//开始连接

            // -1 when the server sends no length, which turns off the progress updates below.
            int bytetotal = conn.getContentLength();
            long bytesum = 0;
            int byteread = 0;
            int percent = 0;

            is = conn.getInputStream();  //得到网络流

            File fileRoot = FileUtil.getDownloadDir(this);
            String apkName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.length());
            final File apkFile = new File(fileRoot, apkName);
            os = new FileOutputStream(apkFile); //写入到文件

            byte[] buffer = new byte[1024 * 10];
            while ((byteread = is.read(buffer)) != -1) {
                bytesum += byteread;
                os.write(buffer, 0, byteread);
                if (bytetotal > 0) {
                    // bytesum is a long and 100L keeps the product long; e.g. 1,010,240 of
                    // 2,000,000 bytes gives 101,024,000 / 2,000,000 = 50, truncated from 50.5.
                    int temp = (int) (bytesum * 100L / bytetotal);
                    // Only a change of whole percent reaches the notifier, so many reads within
                    // the same percent cause a single update.
                    if (temp != percent) {
                        downloader.showProgress(temp);
                    }
                    percent = temp;
                }
            }

            //下载完成
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    downloader.showInstallNotification(apkFile);
                }
            }, 500);
        } catch (Exception e) {
            Log.e("DownloadService", "download apk file error:" + e.getMessage());
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ioe) {
                }
            }
        }
    }
}
