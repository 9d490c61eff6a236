// Stand-in for the COS SDK's CosXmlServiceException (the COS SDK is served on no Maven repository).
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    public CosXmlServiceException(String message) {
        super(message);
    }
}
