/*
 * A button that sends a "btn_click" analytics event through AnalysysAgent before passing each
 * click on to the caller's listener. init makes the button its own view listener. The overridden
 * setOnClickListener then keeps any other listener in clickListener instead of installing it, so
 * the caller's listener is always wrapped. The event carries the pageName and btnName set
 * beforehand, which default to empty strings.
 */
package com.evsalix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.analysys.AnalysysAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 按钮（用户点击事件统计）
 *
 */

public class BuriedButton extends AppCompatButton implements View.OnClickListener{
    private View.OnClickListener clickListener;
    private String pageName = "";
    private String btnName= "";
    private static final String TAG = BuriedButton.class.getSimpleName();

    public BuriedButton(Context context) {
        super(context);
        init();
    }

    public BuriedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BuriedButton(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // A BuriedButton instance is installed as the real listener; passing null clears the
        // stored listener, after which clicks are neither tracked nor forwarded.
        if (l instanceof BuriedButton) {
            super.setOnClickListener(l);
        } else {
            this.clickListener = l;
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener!=null){
            Map<String,Object> pageName=new HashMap<>();
            pageName.put("page_name",getPageName());
            pageName.put("btn_name",getBtnName());
            AnalysysAgent.track(getContext(),"btn_click",pageName);
            clickListener.onClick(v);
        }
    }
}
