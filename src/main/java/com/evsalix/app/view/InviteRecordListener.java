/*
 * Delivers a single InviteRecordInfo, not a list, together with a code, a message and a page
 * count.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.InviteRecordInfo;

public interface InviteRecordListener extends BaseView {
    void onInviteRecordPage(int resultCode, String msg, InviteRecordInfo v, int pages);
}
