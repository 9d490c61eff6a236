// Stand-in for Glide's obfuscated name com.bumptech.glide.util.i (com.bumptech.glide.util.Preconditions).
package com.bumptech.glide.util;

public final class i_2 {
    private i_2() {
    }

    /** checkNotNull(arg) */
    public static <T> T a(T arg) {
        return Preconditions.checkNotNull(arg);
    }
}
