// Stand-in for the COS SDK's CosXmlService (the COS SDK is served on no Maven repository; Tencent's object storage
// cannot be had here): putObject stores the file in the app's files folder, under cos/<bucket>/<key>, and answers
// with its address (a file: URL) as accessUrl.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectResult;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CosXmlService {
    private final File root;

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.root = new File(context.getFilesDir(), "cos");
    }

    public PutObjectResult putObject(PutObjectRequest request) throws CosXmlClientException, CosXmlServiceException {
        if (request.getBucket() == null || request.getCosPath() == null || request.getSrcPath() == null) {
            throw new CosXmlClientException(10000, "bucket, cosPath and srcPath must not be null", null);
        }
        File source = new File(request.getSrcPath());
        if (!source.isFile()) {
            throw new CosXmlClientException(10000, "upload file does not exist: " + source, null);
        }
        File bucket = new File(root, request.getBucket());
        File target = new File(bucket, request.getCosPath());
        try {
            if (!target.getCanonicalPath().startsWith(bucket.getCanonicalPath() + File.separator)) {
                throw new CosXmlClientException(10000, "cosPath leaves the bucket: " + request.getCosPath(), null);
            }
        } catch (IOException e) {
            throw new CosXmlClientException(10001, e.getMessage(), e);
        }
        String eTag;
        try {
            eTag = copy(source, target, request.getProgressListener());
        } catch (IOException e) {
            throw new CosXmlClientException(10001, e.getMessage(), e);
        }
        PutObjectResult result = new PutObjectResult();
        result.httpCode = 200;
        result.httpMessage = "OK";
        result.eTag = eTag;
        Map<String, List<String>> headers = new HashMap<>();
        headers.put("ETag", Collections.singletonList(eTag));
        result.headers = headers;
        result.accessUrl = target.toURI().toString();
        return result;
    }

    /** Copies the file and answers its MD5 in quotes, as COS's ETag. */
    private static String copy(File source, File target, CosXmlProgressListener progress) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        long total = source.length();
        long done = 0;
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                md5.update(buffer, 0, n);
                done += n;
                if (progress != null) {
                    progress.onProgress(done, total);
                }
            }
        }
        return "\"" + String.format("%032x", new BigInteger(1, md5.digest())) + "\"";
    }
}
