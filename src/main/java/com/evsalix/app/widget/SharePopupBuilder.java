/*
 * Builds a full-width popup holding four share rows, for WeChat, WeChat Moments, Weibo and QQ,
 * each calling its own callback when tapped. The PopupWindow is made once in the constructor. Each
 * create() inflates fresh content into that same window, reapplies its settings and returns it for
 * the caller to show. Rows do not close the popup; that happens through dismiss() or an outside
 * touch. Callbacks are read at tap time, so setters may follow create().
 */
package com.evsalix.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.evsalix.app.R;

/**
 * <p>处理弹窗创建，关闭</p>
 */

public class SharePopupBuilder {

    private Context context;
    /**
     * 分享popupWindow
     */
    private PopupWindow popupWindow;

    /**
     * share------微信
     */
    private DismissCallback wechatListener;
    /**
     * share------微信朋友圈
     */
    private RefreshCallback momentsListener;
    /**
     * share------微博
     */
    private ActionCallback weiboListener;
    /**
     * share------qq
     */
    private QqShareListener qqListener;

    public SharePopupBuilder(Context context) {
        this.context = context;
        this.popupWindow = new PopupWindow(context);

    }

    /**
     * 设置微信点击事件
     */
    public SharePopupBuilder setWechatListener(DismissCallback cb) {
        this.wechatListener = cb;
        return this;
    }

    /**
     * 设置朋友圈点击事件
     */
    public SharePopupBuilder setMomentsListener(RefreshCallback cb) {
        this.momentsListener = cb;
        return this;
    }

    /**
     * 设置微博点击事件
     */
    public SharePopupBuilder setWeiboListener(ActionCallback cb) {
        this.weiboListener = cb;
        return this;
    }

    /**
     * 设置qq点击事件
     */
    public SharePopupBuilder setQqListener(QqShareListener cb) {
        this.qqListener = cb;
        return this;
    }

    /**
     * 创建PopupWindow
     */
    public PopupWindow create() {
        //设置contentView
        View contentView = LayoutInflater.from(context).inflate(R.layout.share_bottom_layout, null);

        LinearLayout ll_share_item_wx = contentView.findViewById(R.id.ll_share_item_wx);
        LinearLayout ll_share_item_wzone = contentView.findViewById(R.id.ll_share_item_wzone);
        LinearLayout ll_share_item_sina = contentView.findViewById(R.id.ll_share_item_sina);
        LinearLayout ll_share_item_qq = contentView.findViewById(R.id.ll_share_item_qq);

        // Each row invokes the single method of its callback: onDismiss for WeChat, onRefresh for
        // Moments, onAction for Weibo and onQqShare for QQ. A null callback makes its row do
        // nothing.
        ll_share_item_wx.setOnClickListener(v -> {
            if(wechatListener!= null){
                wechatListener.onDismiss();
            }
        });
        ll_share_item_wzone.setOnClickListener(v -> {
            if(momentsListener!= null){
                momentsListener.onRefresh();
            }
        });
        ll_share_item_sina.setOnClickListener(v -> {
            if(weiboListener!= null){
                weiboListener.onAction();
            }
        });
        ll_share_item_qq.setOnClickListener(v -> {
            if(qqListener!= null){
                qqListener.onQqShare();
            }
        });


        // These layout params fill the parent, but the popup's own width and height set below
        // decide the window size.
        contentView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Measures with unconstrained specs (0 is MeasureSpec.UNSPECIFIED), so the content has
        // measured sizes before the popup is sized.
        contentView.measure(0, 0);
        if (this.popupWindow != null) {
            this.popupWindow.setContentView(contentView);
            this.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The popup is not focusable but is touchable and outside-touchable, and it has a
            // background set. A touch outside therefore dismisses it, while focus stays with the
            // window underneath.
            this.popupWindow.setFocusable(false); //不获取焦点
            this.popupWindow.setTouchable(true); //可点
            this.popupWindow.setOutsideTouchable(true); //点击外部消失
            // Applies the new settings at once if the popup is already showing, for example after
            // a repeated create().
            this.popupWindow.update();
        }
        return this.popupWindow;
    }


    /**
     * 关闭popupWindow
     */
    public void dismiss(){
        // Delegates to PopupWindow.dismiss, which does nothing when the popup is not showing.
        if(popupWindow!= null){
            popupWindow.dismiss();
        }
    }

}
