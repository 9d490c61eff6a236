/*
 * Builds and shows a yes/no dialog that asks whether to leave the game. Yes hands off to
 * ConfirmExitListener, which shows message as a toast and finishes, and no only dismisses.
 */
package com.evsalix.app.widget;

import android.app.AlertDialog;
import android.content.DialogInterface;

class WebRTCActivity$ExitPromptCallback$ExitDialogRunnable implements Runnable {
   final WebRTCActivity$ExitPromptCallback callback;
   final String message;

   WebRTCActivity$ExitPromptCallback$ExitDialogRunnable(WebRTCActivity$ExitPromptCallback webRTCActivity$ExitPromptCallback, String str) {
      this.callback = webRTCActivity$ExitPromptCallback;
      this.message = str;
   }

   /**
    * ExitPromptCallback posts this runnable through runOnUiThread, so the dialog is built and
    * shown on the UI thread.
    */
   @Override
   public void run() {
      new AlertDialog.Builder(this.callback.activity).setMessage("确定退出游戏？").setPositiveButton("是", new WebRTCActivity$ExitPromptCallback$ExitDialogRunnable$ConfirmExitListener(this)).setNegativeButton("否", new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
         }
      }).create().show();
   }
}
