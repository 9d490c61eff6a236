// Stand-in for the QQ open SDK's IUiListener (the SDK is not served on Maven; QQ cannot be had here).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
