/*
 * Implements HttpCallback with all six callbacks left empty, so every start, success, failover,
 * failure, response and completion event is ignored.
 */
package com.evsalix.app.widget;

import g.HttpCall;
import g.HttpCallback;

import java.io.IOException;

class CallbackStub implements HttpCallback {

    @Override
    public void onStart(HttpCall call) {
    }

    @Override
    public void onSucceeded(HttpCall<Object> call) {
    }

    @Override
    public void onFailedOver(HttpCall call) {
    }

    @Override
    public void onFailed(HttpCall call, Exception e) {
    }

    @Override
    public void onResponse(HttpCall<Object> call) throws IOException {

    }

    @Override
    public void onComplete(HttpCall call) {

    }
}
