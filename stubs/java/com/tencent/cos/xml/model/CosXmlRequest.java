// Stand-in for the COS SDK's CosXmlRequest (the COS SDK is served on no Maven repository).
package com.tencent.cos.xml.model;

public abstract class CosXmlRequest {
}
