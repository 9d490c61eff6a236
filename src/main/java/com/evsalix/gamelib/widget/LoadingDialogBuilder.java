/*
 * Builds a borderless loading dialog whose layout shows a frame-animated image on a transparent
 * window. Set the two cancel options with the chained setters, then call createDialog; dialogs
 * already built do not pick up later setter calls.
 */
package com.evsalix.gamelib.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import app.sdk.core.ColorIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public class LoadingDialogBuilder {

    private Context context;
    /**
     * Defaults: the back key cancels the dialog, but touching outside it does not.
     */
    private boolean canceledOnTouchOutside = false;
    private boolean cancelable = true;

    public LoadingDialogBuilder(Context context) {
        this.context = context;
    }

    public LoadingDialogBuilder setCanceledOnTouchOutside(boolean outouch){
        this.canceledOnTouchOutside = outouch;
        return this;
    }

    public LoadingDialogBuilder setCancelable(boolean cancelable){
        this.cancelable = cancelable;
        return this;
    }

    /**
     * 创建加载对话框
     */
    public Dialog createDialog(){

        // Without a context no dialog can be built, so callers get null and must check for it.
        if (context == null){
            new Throwable("Dialog context is null");
            return null;
        }

        //对话框
        Dialog dialog = new Dialog(context, 0);
        //界面View
        View contentView = LayoutInflater.from(context).inflate(LayoutIds.dialog_load_layout, null);
        ImageView gifImgv = contentView.findViewById(ViewIds.image_load);
        // The image's background must be an AnimationDrawable or this cast throws; it is started
        // before the dialog shows, so the frames run from the first display.
        AnimationDrawable drawable = (AnimationDrawable) gifImgv.getBackground();
        drawable.start();

        dialog.setCancelable(cancelable);
        // Title removal has to be requested before content is set on the window, so this precedes
        // setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //对话框的界面设置给对话框窗口
        Window window = dialog.getWindow();

        window.setContentView(contentView);
        window.setBackgroundDrawable(context.getDrawable(ColorIds.transparent));
        //点击对话框之外时是否消失
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }

}
