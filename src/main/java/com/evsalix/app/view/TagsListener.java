/*
 * One callback passes an unpaged TagsInfo list, and the other just a result code and a message.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.TagsInfo;

import java.util.List;

public interface TagsListener extends BaseView {
    void onTagsLoaded(int resultCode, String msg, List<TagsInfo> list);
    void onTagAction(int resultCode, String msg);
}
