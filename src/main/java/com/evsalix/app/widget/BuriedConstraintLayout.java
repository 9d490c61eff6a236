/*
 * A ConstraintLayout whose clicks are logged as a "btn_click" event with page_name and btn_name
 * properties before they reach the caller's listener. In the constructors, init registers the
 * layout as its own listener. The setOnClickListener override then diverts every other listener
 * into clickListener, so the tracking step always runs first.
 */
package com.evsalix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.analysys.AnalysysAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 约束布局（用户点击事件统计）
 *
 */

public class BuriedConstraintLayout extends ConstraintLayout implements View.OnClickListener {
    private View.OnClickListener clickListener;
    private String pageName = "";
    private String btnName= "";
    private static final String TAG = BuriedConstraintLayout.class.getSimpleName();
    public BuriedConstraintLayout(Context context) {
        super(context);
        init();
    }

    public BuriedConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BuriedConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnClickListener(this);
    }
    public void setClickId(int clickId) {
    }

    public String getPageName(){
        return pageName;
    }
    public void setPageName(String pageName){
        this.pageName=pageName;
    }
    public String getBtnName(){
        return btnName;
    }
    public void setBtnName(String btnName){
        this.btnName=btnName;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // The layout itself passes through to the view; any other listener, null included, only
        // replaces clickListener, and a null one stops both tracking and forwarding.
        if (l instanceof BuriedConstraintLayout) {
            super.setOnClickListener(l);
        } else {
            this.clickListener = l;
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener!=null){
            // The map holds both properties despite its name, and the event is sent before the
            // caller's listener runs.
            Map<String,Object> pageName=new HashMap<>();
            pageName.put("page_name",getPageName());
            pageName.put("btn_name",getBtnName());
            AnalysysAgent.track(getContext(),"btn_click",pageName);
            clickListener.onClick(v);
        }
    }
}
