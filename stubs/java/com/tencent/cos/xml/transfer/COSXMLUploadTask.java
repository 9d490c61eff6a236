// Stand-in for the COS SDK's COSXMLUploadTask (the COS SDK is served on no Maven repository): one upload, run on the
// main thread after the call that made it, reporting its states and its result to the listeners set on it.
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectResult;

public class COSXMLUploadTask {
    private final CosXmlService service;
    private final PutObjectRequest request;
    private final Handler main = new Handler(Looper.getMainLooper());
    private CosXmlResultListener resultListener;
    private TransferStateListener stateListener;
    private boolean finished;

    COSXMLUploadTask(CosXmlService service, PutObjectRequest request) {
        this.service = service;
        this.request = request;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        this.resultListener = listener;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        this.stateListener = listener;
    }

    public void cancel() {
        if (!finished) {
            finished = true;
            main.removeCallbacksAndMessages(null);
            state(TransferState.CANCELED);
        }
    }

    void start() {
        main.post(this::run);
    }

    private void run() {
        finished = true;
        state(TransferState.WAITING);
        state(TransferState.IN_PROGRESS);
        PutObjectResult put;
        try {
            put = service.putObject(request);
        } catch (CosXmlClientException e) {
            state(TransferState.FAILED);
            if (resultListener != null) {
                resultListener.onFail(request, e, null);
            }
            return;
        } catch (CosXmlServiceException e) {
            state(TransferState.FAILED);
            if (resultListener != null) {
                resultListener.onFail(request, null, e);
            }
            return;
        }
        COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
        result.httpCode = put.httpCode;
        result.httpMessage = put.httpMessage;
        result.headers = put.headers;
        result.accessUrl = put.accessUrl;
        result.eTag = put.eTag;
        state(TransferState.COMPLETED);
        if (resultListener != null) {
            resultListener.onSuccess(request, result);
        }
    }

    private void state(TransferState state) {
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
        public String eTag;
    }
}
