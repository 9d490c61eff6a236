/*
 * Receives the result of PYGameSDK.closeApp and posts the exit dialog, with the result message, to
 * the activity's UI thread whatever tokenStatus and code are.
 */
package com.evsalix.app.widget;

import com.evsalix.gamelib.callback.ResultCallback;

class WebRTCActivity$ExitPromptCallback implements ResultCallback {
   final WebRTCActivity activity;

   WebRTCActivity$ExitPromptCallback(WebRTCActivity webRTCActivity) {
      this.activity = webRTCActivity;
   }

   @Override
   public void onEvent(int tokenStatus, int code, String message) {
      this.activity.runOnUiThread(new WebRTCActivity$ExitPromptCallback$ExitDialogRunnable(this, message));
   }
}
