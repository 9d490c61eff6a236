package com.evsalix.gamelib.callback;

/**
 * Result listener that HttpJsonCallback drives: onSuccess receives the parsed object and onFailure
 * an ApiError.
 */
public interface HttpResponseCallback {

    void onSuccess(Object responseObj);

    void onFailure(Object reason);
}
