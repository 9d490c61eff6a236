// Stand-in for Glide's obfuscated name com.bumptech.glide.q.k.b (com.bumptech.glide.request.transition.Transition).
package com.bumptech.glide.q.k;

import com.bumptech.glide.request.transition.Transition;

public final class b_2<R> {
    private final Transition<? super R> transition;

    public b_2(Transition<? super R> transition) {
        this.transition = transition;
    }
}
