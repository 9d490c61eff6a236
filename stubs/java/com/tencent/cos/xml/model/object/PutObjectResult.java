// Stand-in for the COS SDK's PutObjectResult (the COS SDK is served on no Maven repository).
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlResult;

public class PutObjectResult extends CosXmlResult {
    public String eTag;
}
