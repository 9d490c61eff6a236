// Stand-in for Glide's obfuscated name com.bumptech.glide.b (com.bumptech.glide.Glide): hands on to the real Glide.
package com.bumptech.glide;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.q.j.g_2;

import java.io.File;

public final class b_2 {
    private b_2() {
    }

    /** with(activity) */
    public static Requests a(Activity activity) {
        return new Requests(Glide.with(activity));
    }

    /** The RequestManager of an activity. */
    public static final class Requests {
        private final RequestManager manager;

        Requests(RequestManager manager) {
            this.manager = manager;
        }

        /** load(url); the target given next decides what is loaded (a drawable into a view, a downloaded file into a target). */
        public Request a(String url) {
            return new Request(manager, url);
        }
    }

    /** A load of one address. */
    public static final class Request {
        private final RequestManager manager;
        private final String url;

        Request(RequestManager manager, String url) {
            this.manager = manager;
            this.url = url;
        }

        /** load(url).into(view) */
        public void a(ImageView view) {
            manager.load(url).into(view);
        }

        /** download(url).into(target): the target gets the downloaded file */
        public void a(g_2<File> target) {
            manager.download(url).into(target);
        }
    }
}
