package com.evsalix.gamelib.callback;

import com.evsalix.gamelib.bean.RunStatusBean;

/**
 * Listener for run and queue status; the default onResult forwards its five arguments unchanged to
 * onRunStatus, so implementers need supply only onRunStatus.
 */
public interface RunStatusCallback {
    void onRunStatus(int errorCode, int queueStatus, int lineStatus, String lineStatusText, RunStatusBean.DataBean runStatusInfo);

    default void onResult(int errorCode, int queueStatus, int lineStatus, String lineStatusText, RunStatusBean.DataBean runStatusInfo) {
        onRunStatus(errorCode, queueStatus, lineStatus, lineStatusText, runStatusInfo);
    }
}
