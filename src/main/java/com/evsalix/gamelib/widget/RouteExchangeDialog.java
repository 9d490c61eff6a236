/*
 * Builds a centered, non-cancelable dialog for picking one of two lines shown as a horizontal
 * list. Choosing an entry passes its position to the IndexSelectListener and closes the dialog.
 * The close icon first calls onCloseListener with the dialog and 1, then closes it. The type value
 * is handed to the adapter unchanged.
 */
package com.evsalix.gamelib.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.gamelib.adapter.RouteExchangeAdapter;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class RouteExchangeDialog {
    private Context context;
    public DialogInterface.OnClickListener onCloseListener;
    public IndexSelectListener listener;
    /**
     * Two fixed labels; the positions reported to the listener are 0 and 1.
     */
    private String[] lines = {"线路1", "线路2"};
    private int type;

    public RouteExchangeDialog(Context context) {
        if (context == null) return;
        this.context = context;
    }

    public RouteExchangeDialog setType(int type) {
        this.type = type;
        return this;
    }

    public RouteExchangeDialog setListener(IndexSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public RouteExchangeDialog setOnCloseListener(DialogInterface.OnClickListener listener) {
        this.onCloseListener = listener;
        return this;
    }

    public Dialog create() {
        if (context == null) return null;
        // Each create() makes a new dialog held only in this local, which the click handlers
        // capture; the builder keeps no reference for closing it later.
        Dialog dialog = new Dialog(context);
        View v = LayoutInflater.from(context).inflate(LayoutIds.dialog_route_exchange, null);
        ImageView iv_route_exchange_close = v.findViewById(ViewIds.iv_route_exchange_close);
        RecyclerView rv_route_exchange = v.findViewById(ViewIds.rv_route_exchange);
        iv_route_exchange_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCloseListener != null) {
                    // The 1 goes in as the "which" argument of DialogInterface.OnClickListener.
                    onCloseListener.onClick(dialog, 1);
                }
                dialog.dismiss();
            }
        });
        RouteExchangeAdapter adapter = new RouteExchangeAdapter(context, lines, type);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_route_exchange.setLayoutManager(layoutManager);
        rv_route_exchange.addItemDecoration(new LinearItemDecoration(DensityUtils.dpToPx(context, 11.0F), 0));
        rv_route_exchange.setAdapter(adapter);
        adapter.setOnRouteClickListener(new RouteExchangeAdapter.OnRouteClickListener() {
            @Override
            public void onRouteClick(int position) {
                if (listener != null) {
                    listener.onSelected(position);
                }
                dialog.dismiss();
            }
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = dialog.getWindow();
        // With both cancel options off, back presses and outside taps are ignored, so only the
        // close icon or a route choice closes the dialog.
        dialog.setCancelable(false);
        // 设置点击外是否取消
        dialog.setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.CENTER);
        // 将自定义布局添加到弹窗中
        window.setContentView(v);
        // The attributes are edited and then written back, which is what makes the wrap-content
        // size apply.
        WindowManager.LayoutParams windowparams = dialog.getWindow().getAttributes();
        windowparams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setAttributes(windowparams);
        return dialog;
    }
}
