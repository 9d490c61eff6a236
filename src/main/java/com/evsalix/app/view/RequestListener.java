/*
 * Two callbacks of identical shape, each passing a result code and a message.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;

public interface RequestListener extends BaseView {
    void onRequestSent(int resultCode, String msg);
    void onRequestCanceled(int resultCode, String msg);
}
