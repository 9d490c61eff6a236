/*
 * Handles the yes button of the exit confirmation dialog: it shows the runnable's message as a
 * long toast on the activity, then finishes that activity.
 */
package com.evsalix.app.widget;

import android.content.DialogInterface;

import app.common.base.util.ToastUtil;

class WebRTCActivity$ExitPromptCallback$ExitDialogRunnable$ConfirmExitListener implements DialogInterface.OnClickListener {
   /**
    * Supplies both the toast text and, through its callback field, the activity to finish.
    */
   final WebRTCActivity$ExitPromptCallback$ExitDialogRunnable dialogRunnable;

   WebRTCActivity$ExitPromptCallback$ExitDialogRunnable$ConfirmExitListener(WebRTCActivity$ExitPromptCallback$ExitDialogRunnable webRTCActivity$ExitPromptCallback$ExitDialogRunnable) {
      this.dialogRunnable = webRTCActivity$ExitPromptCallback$ExitDialogRunnable;
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int i) {
      WebRTCActivity$ExitPromptCallback$ExitDialogRunnable webRTCActivity$ExitPromptCallback$ExitDialogRunnable = this.dialogRunnable;
      // The toast is issued before finish and uses the message that came with the closeApp result.
      ToastUtil.showLongToast(webRTCActivity$ExitPromptCallback$ExitDialogRunnable.callback.activity, webRTCActivity$ExitPromptCallback$ExitDialogRunnable.message);
      WebRTCActivity$ExitPromptCallback$ExitDialogRunnable webRTCActivity$ExitPromptCallback$ExitDialogRunnable2 = this.dialogRunnable;
      webRTCActivity$ExitPromptCallback$ExitDialogRunnable2.callback.activity.finish();
   }
}
