/*
 * Three callbacks, each led by a result code: run parameters, a code with a message, and a
 * SpecialInfo with a message.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.bean.SpecialInfo;

public interface SpecialListener extends BaseView {
    void onSpecialRunParams(int resultCode, RunParamsInfo v);
    void onSpecialCode(int resultCode, String msg);
    void onSpecialLoaded(int resultCode, String msg, SpecialInfo v);
}
