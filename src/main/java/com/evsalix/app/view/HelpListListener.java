package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.gamelib.bean.HelpInfo;

import java.util.List;

/**
 * HelpInfo comes from com.evsalix.gamelib.bean, and the list is unpaged.
 */
public interface HelpListListener extends BaseView {
    void onHelpListLoaded(int resultCode, String msg, List<HelpInfo> list);
}
