package com.evsalix.app.widget;

import android.view.View;

/**
 * Loads an item into a banner page and handles a tap on it.
 */
public interface ItemBinder<T> {

    void loadBannerImage(View view, T data);

    void onItemClick(View view, int pos, T data);

    int getItemCount();

}
