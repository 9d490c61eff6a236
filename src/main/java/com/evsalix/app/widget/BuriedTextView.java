/*
 * A text view that reports each click to AnalysysAgent before passing it on to the caller's
 * listener. Construction installs the view as its own framework listener. setOnClickListener then
 * stores any other listener as the delegate. onClick sends a "btn_click" event carrying pageName
 * and btnName, then calls the delegate.
 */
package com.evsalix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.analysys.AnalysysAgent;

import java.util.HashMap;
import java.util.Map;

public class BuriedTextView extends AppCompatTextView implements View.OnClickListener {

    private static final String TAG = BuriedTextView.class.getSimpleName();
    /**
     * Null until a listener is set, and in that state a click does nothing at all, not even
     * tracking.
     */
    private View.OnClickListener delegateClickListener;

    /**
     * Both names start empty and are read at the moment of the click, not when the listener is
     * set.
     */
    private String pageName = "";
    private String btnName = "";

    public BuriedTextView(Context context) {
        super(context);
        bindClickListener();
    }

    public BuriedTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        bindClickListener();
    }

    public BuriedTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindClickListener();
    }

    /**
     * Goes through the override below. Because this is a BuriedTextView, the call reaches the
     * framework, which marks the view clickable.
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
        // Setting null later only drops the delegate; the framework listener and the clickable
        // state stay in place.
        if (l instanceof BuriedTextView) {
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
            // The map is built fresh for each click, so it reflects the names as they are at that
            // moment.
            AnalysysAgent.track(this.getContext(), "btn_click", map);
            delegateClickListener.onClick(v);
        }
    }
}
