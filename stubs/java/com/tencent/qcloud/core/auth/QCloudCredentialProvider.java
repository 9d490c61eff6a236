// Stand-in for the Tencent Cloud SDK's QCloudCredentialProvider (the COS SDK is served on no Maven repository): what
// signs COS requests. The COS stand-in stores uploads locally and asks it for nothing.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentialProvider {
}
