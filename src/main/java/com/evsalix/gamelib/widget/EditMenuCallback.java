/*
 * Toggles the edit popup for one RockerView, using the activity's single shared EditWindow. It
 * wires the popup's seek, delete and dismiss callbacks back to this instance, so they can reach
 * the view, the scale and its slot in views.
 */
package com.evsalix.gamelib.widget;

import android.view.Gravity;

import com.evsalix.gamelib.widget.EditTextKeyPopup.EditWindow;

class EditMenuCallback implements RockerView.OnEditClickListener {
    final TCPClientActivity activity;
    final RockerView view;
    final float scale;
    final RockerView[] views;
    final int position;

    EditMenuCallback(TCPClientActivity activity, RockerView view, float scale, RockerView[] views, int position) {
        this.activity = activity;
        this.view = view;
        this.scale = scale;
        this.views = views;
        this.position = position;
    }

    @Override
    public void onEditClick() {
        // The template edit layout is hidden on every click, and each branch below decides whether
        // to bring it back.
        activity.hideTemplateEditLayout();
        // The window is created lazily, once per activity, and is reused for every rocker view.
        if(activity.editWindow == null){
            activity.editWindow = new EditWindow(activity);
        }
        // If the popup is open, a click closes it and restores the layout.
        if(activity.editWindow.isShowing()){
            activity.editWindow.dismiss();
            activity.showTemplateEditLayout();
        }else{
            // The dismiss callback clears isShowEditWindow only 200 ms after a dismiss. A click in
            // that gap restores the layout and clears the flag instead of reopening the popup.
            if(!activity.isShowEditWindow){
                activity.editWindow.setButtonType(4);
                activity.editWindow.setLevel(view.getLevel());
                activity.editWindow.setSeekListener(new ScaleViewCallback(this));
                activity.editWindow.setDeleteListener(new RemoveViewCallback(this));
                activity.editWindow.setDismissListener(new ShowTemplateEditCallback(this));
                activity.editWindow.build()
                        .showAtLocation(activity.root_view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                activity.isShowEditWindow = true;
            }else{
                activity.showTemplateEditLayout();
                activity.isShowEditWindow = false;
            }
        }
    }
}
