/*
 * Builds a full-width, centered, untitled dialog where the user picks a video quality from a grid,
 * and reports the pick when they confirm. The caller sets the quality JSON, the start parameters
 * and the listener on the Builder, then calls create(). The JSON is parsed into a QualityBean, and
 * its list feeds a QualitySelectAdapter. Taps in the grid update the Builder's selectedId, which
 * the confirm button passes to the OnEnsureListener before dismissing.
 */
package com.evsalix.gamelib.widget;

import android.app.Dialog;
import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import com.alibaba.fastjson.JSON;
import com.evsalix.gamelib.R;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.bean.QualityBean;

public class QualitySelectDialog {
    public static class Builder {
        private Context mContext;
        private OnEnsureListener mListener;
        /**
         * Last index reported by the adapter; it stays 0 if the user confirms without tapping an
         * item, so the listener then receives 0.
         */
        private int selectedId;
        private String quality;
        private AppStartParam param;

        public Builder(Context context) {
            if (context == null) {
                // With a null context, mContext stays null and create() later returns null instead
                // of a dialog.
                return;
            }
            mContext = context;
        }

        public Builder setVideoQuality(String quality) {
            this.quality = quality;
            return this;
        }

        public Builder setParams(AppStartParam param) {
            this.param = param;
            return this;
        }

        public Builder setOnEnsureListener(OnEnsureListener listener) {
            mListener = listener;
            return this;
        }

        public Dialog create() {
            if (mContext == null) {
                new Throwable("Dialog context is null");
                return null;
            }
            Dialog dialog = new Dialog(mContext);
            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_video_quality, null);
            ImageButton imageBtnClose = dialogView.findViewById(R.id.ib_close);
            RecyclerView rvVideoQuality = dialogView.findViewById(R.id.rv_video_quality);
            Button btnCancel = dialogView.findViewById(R.id.bt_cancel);
            Button btnEnsure = dialogView.findViewById(R.id.bt_ensure);

            // The grid is filled only when the quality string is non-empty, parses to a bean and
            // param is non-null; otherwise the dialog still opens and its buttons still work.
            if (quality != null && !quality.equals("")) {
                QualityBean qualityBean = JSON.parseObject(quality, QualityBean.class);
                if (qualityBean != null && param != null) {
                    QualitySelectAdapter adapter = new QualitySelectAdapter(mContext, qualityBean.getList());
                    //横向和竖向
                    if (param.getConfig().getScreenDirect() == 0) {
                        // Screen direction 0 gives four columns with spacing 20 and direction 1
                        // gives two columns with spacing 30; any other value sets no layout
                        // manager.
                        rvVideoQuality.setLayoutManager(new GridLayoutManager(mContext,4));
                        rvVideoQuality.addItemDecoration(new GridSpacingItemDecoration(mContext,4,20));
                    } else if (param.getConfig().getScreenDirect() == 1) {
                        rvVideoQuality.setLayoutManager(new GridLayoutManager(mContext,2));
                        rvVideoQuality.addItemDecoration(new GridSpacingItemDecoration(mContext,2,30));
                    }
                    rvVideoQuality.setAdapter(adapter);
                    // The lambda writes back into the Builder, so the confirm button reads
                    // whichever index was tapped last.
                    adapter.setOnItemSelectedListener(index -> {
                        selectedId = index;
                    });
                }
            }
            imageBtnClose.setOnClickListener(v -> dialog.dismiss());
            btnCancel.setOnClickListener(v -> dialog.dismiss());

            // The listener is called before dismissing, so it runs while the dialog is still
            // showing.
            btnEnsure.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemSelect(selectedId);
                }
                dialog.dismiss();
            });

            // This must come before setContentView on the window, because Android rejects feature
            // requests once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            dialog.setCanceledOnTouchOutside(false);
            window.setGravity(Gravity.CENTER);
            window.setContentView(dialogView);
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            // Matching the parent stretches the dialog across the full screen width.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(attributes);
            return dialog;
        }
    }

    public interface OnEnsureListener {
        void onItemSelect(int index);
    }
}
