/*
 * One callback delivers a ReplyInfo, and the other only a result code and a message.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.ReplyInfo;

public interface ReplyListener extends BaseView {
    void onReplyLoaded(int resultCode, String msg, ReplyInfo v);
    void onReplyDone(int resultCode, String msg);
}
