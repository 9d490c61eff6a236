/*
 * A LinearLayout whose clicks are logged to AnalysysAgent as "btn_click" before reaching the
 * caller's listener. Each of the four constructors calls init, which installs the layout as its
 * own listener however it is created. The overridden setOnClickListener then stores any other
 * listener in clickListener rather than passing it to the view. onClick sends page_name and
 * btn_name, which default to empty strings, and then forwards the click.
 */
package com.evsalix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.analysys.AnalysysAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 线性布局（用户点击事件统计）
 *
 */

public class BuriedLinearLayout extends LinearLayout implements View.OnClickListener{
    private View.OnClickListener clickListener;
    private String pageName = "";
    private String btnName= "";
    private static final String TAG = BuriedLinearLayout.class.getSimpleName();

    public BuriedLinearLayout(Context context) {
        super(context);
        init();
    }



    public BuriedLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BuriedLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BuriedLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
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
        // A BuriedLinearLayout instance goes to the view as the real listener; anything else, null
        // included, only replaces clickListener, and with null the click is ignored.
        if (l instanceof BuriedLinearLayout) {
            super.setOnClickListener(l);
        } else {
            this.clickListener = l;
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener!=null){
            // The event is tracked before the caller's listener runs, so the log records the click
            // even if that listener then throws.
            Map<String,Object> pageName=new HashMap<>();
            pageName.put("page_name",getPageName());
            pageName.put("btn_name",getBtnName());
            AnalysysAgent.track(getContext(),"btn_click",pageName);
            clickListener.onClick(v);
        }
    }
}
