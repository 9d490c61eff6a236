/*
 * Delivers a list of CardGetInfo together with a result code, a message and a page count.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.CardGetInfo;

import java.util.List;

public interface CardListListener extends BaseView {
    void onCardsLoaded(int resultCode, String msg, List<CardGetInfo> v, int pages);
}
