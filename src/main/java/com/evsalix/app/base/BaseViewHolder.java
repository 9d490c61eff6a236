/*
 * RecyclerView holder that only hands its item view to the superclass.
 */
package com.evsalix.app.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    protected BaseViewHolder(View itemView) {
        super(itemView);
    }
}
