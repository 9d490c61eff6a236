/*
 * Handles the reply to a remove request for one row of RunningActivity's list, moving the work
 * onto the UI thread, where the loading indicator is hidden and the reply text is toasted.
 */
package com.evsalix.app.activity;

import com.evsalix.gamelib.callback.ResultCallback;

import app.common.ToastUtil;

class RemoveItemCallback implements ResultCallback {

    final RunningActivity activity;
    final int position;

    RemoveItemCallback(RunningActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onEvent(int type, int code, String result) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                ToastUtil.show(activity, result);
                if (code == 0) {
                    // Only code 0 removes the row at the stored position and refreshes the
                    // adapter.
                    activity.runningList.remove(position);
                    activity.adapter.setData(activity.runningList);
                }
            }
        });
    }

}
