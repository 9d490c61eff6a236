/*
 * Builds a title-less loading dialog whose content is an animated image. The builder collects the
 * touch-outside setting, and each creat call returns a new Dialog.
 */
package com.evsalix.gamelib.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.evsalix.gamelib.R;

public class LoadingDialog {

    public static class Builder {
        private Context context;
        /**
         * Theme resource passed to the Dialog; 0 selects the context's default dialog theme.
         */
        private int themid = 0;
        private String describle = "";
        private boolean isOutTouch = false;

        public Builder(Context c) {
            context = c;
        }

        public Builder setDescrible(String txt) {
            describle = txt;
            return this;
        }

        public Builder setOutouch(boolean is) {
            isOutTouch = is;
            return this;
        }

        /**
         * Returns null when the builder was given a null context. The animation starts before the
         * dialog is shown, so it is already running when the dialog appears.
         */
        public Dialog creat() {
            if (context == null) {
                new Throwable("Dialog context is null");
                return null;
            }
            Dialog dialog = new Dialog(context, themid);

            View v = LayoutInflater.from(context).inflate(R.layout.dialog_load_layout, null);
            ImageView imgLoad = v.findViewById(R.id.image_load);

            // The cast needs the layout's image background to be an AnimationDrawable; any other
            // drawable throws ClassCastException here.
            AnimationDrawable animationDrawable = (AnimationDrawable) imgLoad.getBackground();
            animationDrawable.start();

            //设置布局
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            // Content is set only after requestWindowFeature, because a window feature can only be
            // requested before content is added.
            window.setContentView(v);
            window.setBackgroundDrawable(context.getDrawable(R.color.transparent));
            // isOutTouch defaults to false, so without setOutouch(true) a touch outside the dialog
            // does not cancel it.
            dialog.setCanceledOnTouchOutside(isOutTouch);

            return dialog;
        }
    }

}
