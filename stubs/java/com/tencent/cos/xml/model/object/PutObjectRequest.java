// Stand-in for the COS SDK's PutObjectRequest (the COS SDK is served on no Maven repository): a local file to store
// under a key of a bucket.
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.model.CosXmlRequest;

import java.util.Set;

public class PutObjectRequest extends CosXmlRequest {
    final String bucket;
    final String cosPath;
    final String srcPath;
    CosXmlProgressListener progressListener;

    public PutObjectRequest(String bucket, String cosPath, String srcPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
        this.srcPath = srcPath;
    }

    public String getBucket() {
        return bucket;
    }

    public String getCosPath() {
        return cosPath;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public void setProgressListener(CosXmlProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public CosXmlProgressListener getProgressListener() {
        return progressListener;
    }

    /** The request is signed for the given seconds; the local store checks no signature. */
    public void setSign(long signDurationSeconds, Set<String> headerKeys, Set<String> queryParameterKeys) {
    }
}
