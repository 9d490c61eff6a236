/*
 * A single callback that passes a result code and a message.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;

public interface OptionListener extends BaseView {
    void onOptionSet(int resultCode, String msg);
}
