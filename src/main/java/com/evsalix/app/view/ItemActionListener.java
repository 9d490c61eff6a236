/*
 * A single callback that reports an outcome as a result code and a message.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;

public interface ItemActionListener extends BaseView {
    void onItemAction(int resultCode, String msg);
}
