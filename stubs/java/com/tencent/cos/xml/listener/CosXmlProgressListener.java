// Stand-in for the COS SDK's CosXmlProgressListener (the COS SDK is served on no Maven repository).
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
