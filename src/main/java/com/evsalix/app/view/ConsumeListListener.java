/*
 * Delivers one page of ConsumeInfo entries along with a result code, a message and a page count.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.ConsumeInfo;

import java.util.List;

public interface ConsumeListListener extends BaseView {
    void onConsumePage(int resultCode, String msg, List<ConsumeInfo> list, int pages);
}
