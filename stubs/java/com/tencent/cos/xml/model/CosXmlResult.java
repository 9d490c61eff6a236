// Stand-in for the COS SDK's CosXmlResult (the COS SDK is served on no Maven repository).
package com.tencent.cos.xml.model;

import java.util.List;
import java.util.Map;

public abstract class CosXmlResult {
    public int httpCode;
    public String httpMessage;
    public Map<String, List<String>> headers;
    public String accessUrl;
}
