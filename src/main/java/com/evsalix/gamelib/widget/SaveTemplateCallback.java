/*
 * Handles the server reply to saving a template that has no id. Loading is hidden first on both
 * success and failure. On success, a nonzero token status stops handling. Code 0 records a
 * template_num analytics event, commits the saved keymap into the activity and leaves edit mode.
 * Code 1 opens a duplicate-name dialog, and any other code shows the server message. The dialog's
 * two buttons call back into this instance, which keeps the name, type and use flag they reuse.
 */
package com.evsalix.gamelib.widget;

import android.util.Log;

import com.analysys.AnalysysAgent;
import com.evsalix.gamelib.bean.ResponseBase;
import com.evsalix.gamelib.callback.HttpResponseCallback;

import app.common.ToastUtil;

import java.util.HashMap;
import java.util.Map;

class SaveTemplateCallback implements HttpResponseCallback {
    final TCPClientActivity activity;
    final int defaultType;
    final boolean use;
    final String name;

    SaveTemplateCallback(TCPClientActivity activity, int defaultType, boolean use, String name) {
        this.activity = activity;
        this.defaultType = defaultType;
        this.use = use;
        this.name = name;
    }

    @Override
    public void onSuccess(Object data) {
        activity.hideLoading();
        Log.i(TCPClientActivity.TAG, "onSuccess: " + data.toString());
        ResponseBase responseBase = (ResponseBase) data;
        // A nonzero token status ends handling with no message shown, and no analytics event is
        // sent.
        if (responseBase.getTokenStatus() != 0) {
            return;
        }
        if (responseBase.getCode() == 0) {
            // The event always carries instance_key and set_num 1. The game area and name fields
            // are added only when gameInfo is set, and model_label also receives the game name.
            Map<String, Object> properties = new HashMap<>();
            properties.put("instance_key", activity.mInstanceKey);
            properties.put("set_num", 1);
            if (activity.gameInfo != null) {
                properties.put("game_area", activity.gameInfo.getArea());
                properties.put("game_name", activity.gameInfo.getGameName());
                properties.put("model_label", activity.gameInfo.getGameName());
            }
            AnalysysAgent.track(activity, "template_num", properties);

            // When activity.isDefault is 1 and this save uses defaultType 0, both the stored
            // default keymap and the first default controller's keymap are blanked. The null and
            // size checks skip the controller when the list is missing or empty.
            if (activity.isDefault == 1 && defaultType == 0) {
                activity.defaultKeymap = "";
                if (activity.param.getConfig().getDefaultController() != null && activity.param.getConfig()
                        .getDefaultController()
                        .size() > 0) {
                    activity.param.getConfig().getDefaultController().get(0)
                            .setKeymap("");
                }
            }

            // defaultType 1 makes the keymap just saved the default.
            if (defaultType == 1) {
                activity.defaultKeymap = activity.keymap;
            }
            // The layout is rebuilt from keymap before edit mode is switched off. canEdit must be
            // false before canEditable runs.
            activity.initLegalLayout(activity.keymap);
            activity.hideEditLayout();
            activity.canEdit = false;
            activity.canEditable();
            if (activity.createType == 4) {
                activity.showEditMenu();
            }

            // When use is false, the activity goes to the template page and the keymap and
            // keyboard views are cleared. Otherwise pageType is set to -1 and the layout stays.
            if (!use) {
                //不使用则返回模板界面
                activity.toTemplatePage();
                activity.keymap = "";
                activity.rl_tcp_keyboard.removeAllViews();
            } else {
                activity.pageType = -1;
            }
        } else if (responseBase.getCode() == 1) {
            //获取到code = 1，说明同名模板已存在

            TemplateSaveDialog builder = new TemplateSaveDialog(activity);
            builder.setTitle("该名称已存在");
            // The dialog starts with the rejected name and the same type.
            builder.setDefaultName(name);
            builder.setType(defaultType);
            // Ensure retries after one second with the name from the dialog, while replace saves
            // at once with third argument 1.
            builder.setEnsureButton("确认", new ConfirmSaveTemplateCallback(this));
            builder.setCancelButton("替换", new ReplaceTemplateCallback(this));
            builder.create().show();
        } else {
            ToastUtil.show(activity, responseBase.getMessage());
        }
    }

    @Override
    public void onFailure(Object data) {
        activity.hideLoading();
        // The failure payload's text is passed to checkNetWorkInfo, and it is logged only after
        // that call.
        activity.checkNetWorkInfo(data.toString());
        Log.i(TCPClientActivity.TAG, "onFailure: " + data);
    }
}
