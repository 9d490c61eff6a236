package com.evsalix.app.widget;

import android.view.View;

/**
 * Binds data into a view, either with or without its position.
 */
public interface ItemBinder<T> {

    void onBindItem(View view, T data);

    void onBindItem(View view, int pos, T data);

    int getItemCount();

}
