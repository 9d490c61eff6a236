// Stand-in for the QQ open SDK's IUiListener under its obfuscated name com.tencent.tauth.c.
package com.tencent.tauth;

public interface c_2 {
    /** onComplete(response) */
    void a(Object response);

    /** onError(error) */
    void a(e_2 error);

    void onCancel();
}
