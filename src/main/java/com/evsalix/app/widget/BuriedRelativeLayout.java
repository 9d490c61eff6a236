/*
 * A RelativeLayout that reports each click to AnalysysAgent before passing it on. Every
 * constructor registers the view itself as the one listener the framework calls. The overridden
 * setOnClickListener keeps any other listener in delegateClickListener instead. onClick then
 * tracks a "btn_click" event with the current page and button names and calls the stored listener.
 */
package com.evsalix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.analysys.AnalysysAgent;

import java.util.HashMap;
import java.util.Map;

public class BuriedRelativeLayout extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = BuriedRelativeLayout.class.getSimpleName();
    /**
     * Receives each click after tracking. It is null until a caller sets a listener, and while it
     * is null clicks are neither tracked nor forwarded.
     */
    private View.OnClickListener delegateClickListener;

    /**
     * Read at click time, so a later setPageName applies to the next click. It stays empty if
     * never set.
     */
    private String pageName =  "";
    private String btnName =  "";

    public BuriedRelativeLayout(Context context) {
        super(context);
        bindClickListener();
    }

    public BuriedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindClickListener();
    }

    public BuriedRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindClickListener();
    }

    public BuriedRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        bindClickListener();
    }

    /**
     * Runs after super() and after the field initializers. It goes through the overridden
     * setOnClickListener, whose instanceof branch hands this to the framework and so makes the
     * view clickable.
     */
    private void bindClickListener() {
        setOnClickListener(this);
    }

    public void setClickId(int clickId) {

    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        // Any BuriedRelativeLayout, not only this one, takes the framework path. Passing null
        // clears the delegate but leaves this view as the framework listener, so the view stays
        // clickable.
        if (l instanceof BuriedRelativeLayout) {
            // already me.
            super.setOnClickListener(l);
        } else {
            // let me delegate it.
            delegateClickListener = l;
        }
    }

    @Override
    public void onClick(View v) {
        if(delegateClickListener != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("page_name", this.getPageName());
            map.put("btn_name", this.getBtnName());
            // Tracking runs before the delegate; if the track call throws, the delegate is never
            // reached.
            AnalysysAgent.track(this.getContext(), "btn_click", map);
            delegateClickListener.onClick(v);
        }
    }
}
