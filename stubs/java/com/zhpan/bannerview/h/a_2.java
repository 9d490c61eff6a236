// Stand-in for BannerViewPager's obfuscated name com.zhpan.bannerview.h.a (com.zhpan.bannerview.holder.HolderCreator<VH>).
package com.zhpan.bannerview.h;

public interface a_2<VH extends b_2<?>> {
    /** createViewHolder() */
    VH a();
}
