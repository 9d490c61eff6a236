/*
 * Reports three sections independently through six callbacks. Each section has a failed callback
 * that takes a message and a list, and a loaded callback that also adds an int total. None of the
 * six receives a result code.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.FindListInfo;

import java.util.List;

public interface FindSectionListener extends BaseView {
    void onFirstSectionFailed(String msg, List<FindListInfo> list);
    void onSecondSectionFailed(String msg, List<FindListInfo> list);
    void onThirdSectionFailed(String msg, List<FindListInfo> list);
    void onFirstSectionLoaded(String msg, List<FindListInfo> list, int total);
    void onSecondSectionLoaded(String msg, List<FindListInfo> list, int total);
    void onThirdSectionLoaded(String msg, List<FindListInfo> list, int total);
}
