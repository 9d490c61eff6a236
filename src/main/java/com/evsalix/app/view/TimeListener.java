/*
 * A single callback that pairs a result code with a long time value.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;

public interface TimeListener extends BaseView {
    void onTimeReceived(int resultCode, long time);
}
