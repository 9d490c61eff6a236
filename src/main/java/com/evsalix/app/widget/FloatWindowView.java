/*
 * A floating view placed in a window through WindowManager that the user can drag around the
 * screen. onInterceptTouchEvent watches touches. A move of a few pixels or more shifts the
 * window's layout params and marks a drag, which stops the image and container from taking clicks.
 * A release schedules hideRunnable on stateHandler three seconds later. getQueueState fetches the
 * queue state over HTTP and copies a returned token to both API clients. It keeps the parsed
 * result in queueStateInfo and reports the outcome to stateHandler as a numeric message.
 */
package com.evsalix.app.widget;

import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.evsalix.app.api.ApiHttpClient;
import com.evsalix.app.bean.QueueStateInfo;

import app.api.ApiClient2;
import app.common.BitmapUtil;
import app.common.JsonUtils;
import app.common.WeakHandler;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.Objects;

public class FloatWindowView extends RelativeLayout {

    private static final String TAG = com.evsalix.app.widget.FloatWindowView.class.getSimpleName();
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    /**
     * Screen coordinates of the last point that moved the window. Raw coordinates are used because
     * view-relative ones would shift as the window itself moves.
     */
    private int lastRawX;
    private int lastRawY;
    private boolean dragging;

    RelativeLayout container;
    ImageView imageView;

    private StateHandler stateHandler;
    private Runnable hideRunnable;
    private QueueStateInfo queueStateInfo;

    protected FloatWindowView() {
        super(null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels the pending hide, so the window stays while touched. The
                // previous release cleared dragging, so clicks are enabled again here.
                stateHandler.removeCallbacks(hideRunnable);
                updateClickable();
                lastRawX = (int) ev.getRawX();
                lastRawY = (int) ev.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                dragging = true;
                int nowX = (int) ev.getRawX();
                int nowY = (int) ev.getRawY();
                int movedX = nowX - lastRawX;
                int movedY = nowY - lastRawY;
                int distance = (int) Math.sqrt(movedX * movedX + movedY * movedY);
                // Moves under 3 pixels are ignored without updating the last point, so small steps
                // add up until they pass the threshold. A 2 by 2 step gives sqrt(8), truncated to
                // 2, and is skipped.
                if (distance < 3) {
                    dragging = false;
                    break;
                }

                updateClickable();

                lastRawX = nowX;
                lastRawY = nowY;

                layoutParams.x += movedX;
                layoutParams.y += movedY;

                // Keeps the window's top from going above the height reported for the status bar.
                if (layoutParams.y < BitmapUtil.getStatusBarHeight(getContext())) {
                    layoutParams.y = BitmapUtil.getStatusBarHeight(getContext());
                }

                windowManager.updateViewLayout(this, layoutParams);
                break;

            case MotionEvent.ACTION_UP:
                dragging = false;
                // The window hides after 3000 ms unless another ACTION_DOWN removes the callback
                // first.
                stateHandler.postDelayed(hideRunnable, 3000);
                break;
        }
        // Returns the default result, so touches still reach the children. Only the clickable
        // flags keep a drag from acting as a click.
        return super.onInterceptTouchEvent(ev);
    }

    private void updateClickable() {
        if (dragging) {
            imageView.setClickable(false);
            container.setClickable(false);
        } else {
            imageView.setClickable(true);
            container.setClickable(true);
        }
    }

    private void getQueueState(){
        ApiHttpClient apiHttpClient = ApiHttpClient.getInstance();
        apiHttpClient.getQueueState(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                stateHandler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                // A missing header yields "", which is skipped, so both clients keep their current
                // token.
                String token = response.header("token", "");
                if (!Objects.equals(token, "")) {
                    ApiHttpClient.getInstance().setToken(token);
                    ApiClient2.getInstance().setToken(token);
                }

                // A reply that is not JSON is handled like a network failure and sends the same
                // message 3.
                if (!JsonUtils.isJson(result)){
                    stateHandler.sendEmptyMessage(3);
                    return;
                }
                Log.i(getLogTag(), result);

                // The parsed object is stored even when a later check below sends a failure
                // message.
                queueStateInfo = JSON.parseObject(result, QueueStateInfo.class);
                if (queueStateInfo != null){
                    // Any non-zero tokenStatus sends 4. Otherwise a non-zero code or missing data
                    // sends 3. Valid data sends 5 when the order has an instanceKey and 1 when it
                    // has none.
                    if (queueStateInfo.getTokenStatus() == 0){
                        if (queueStateInfo.getCode() == 0) {
                            if (queueStateInfo.getData() != null) {
                                if (queueStateInfo.getData().getCustomerOrderVM().getInstanceKey() != null ) {
                                    stateHandler.sendEmptyMessage(5);
                                }else {
                                    stateHandler.sendEmptyMessage(1);
                                }
                            } else {
                                stateHandler.sendEmptyMessage(3);
                            }
                        } else {
                            stateHandler.sendEmptyMessage(3);
                        }
                    }else {
                        stateHandler.sendEmptyMessage(4);
                    }
                } else{
                    stateHandler.sendEmptyMessage(3);
                }
            }
        });
    }

    static String getLogTag() {
        return TAG;
    }

    private static class StateHandler extends WeakHandler<FloatWindowView>{
        protected StateHandler() {
            super(null);
        }
    }
}
