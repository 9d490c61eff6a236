// Stand-in for Glide's obfuscated name com.bumptech.glide.q.j.g (com.bumptech.glide.request.target.SimpleTarget):
// a real target whose onResourceReady hands on to the obfuscated a(resource, transition).
package com.bumptech.glide.q.j;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.q.k.b_2;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class g_2<Z> extends CustomTarget<Z> {

    /** onResourceReady(resource, transition) */
    public abstract void a(@NonNull Z resource, @Nullable b_2<? super Z> transition);

    @Override
    public final void onResourceReady(@NonNull Z resource, @Nullable Transition<? super Z> transition) {
        a(resource, transition == null ? null : new b_2<Z>(transition));
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
