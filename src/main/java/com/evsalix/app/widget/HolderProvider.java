/*
 * Generic interface that binds an item by position and creates a holder typed as an ItemBinder of
 * T or a supertype.
 */
package com.evsalix.app.widget;

public interface HolderProvider<T, BH extends ItemBinder<? super T>> {

    void bindItem(int pos);

    BH createViewHolder();

}
