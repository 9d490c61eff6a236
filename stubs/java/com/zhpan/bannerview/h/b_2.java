// Stand-in for BannerViewPager's obfuscated name com.zhpan.bannerview.h.b (com.zhpan.bannerview.holder.ViewHolder<T>).
package com.zhpan.bannerview.h;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface b_2<T> {
    /** createView(parent, context, position) */
    View a(ViewGroup parent, Context context, int position);

    /** onBind(context, data, position, size) */
    void a(Context context, T data, int position, int size);
}
