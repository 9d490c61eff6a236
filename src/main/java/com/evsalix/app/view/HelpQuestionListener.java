/*
 * Delivers a paged list of the nested HelpInfo.QuestionListBean type from gamelib, with a code and
 * a message.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.gamelib.bean.HelpInfo;

import java.util.List;

public interface HelpQuestionListener extends BaseView {
    void onQuestionPage(int resultCode, String msg, List<HelpInfo.QuestionListBean> list, int pages);
}
