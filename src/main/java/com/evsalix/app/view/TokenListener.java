/*
 * Three callbacks with a code and a message. Only onTokenReceived adds a payload, a TokenResponse.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.TokenResponse;

public interface TokenListener extends BaseView {
    void onTokenReceived(int resultCode, String msg, TokenResponse v);
    void onAccountChecked(int resultCode, String msg);
    void onActionFailed(int resultCode, String msg);
}
