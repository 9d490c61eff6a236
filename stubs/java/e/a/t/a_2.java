// Stand-in for RxJava 2's obfuscated name e.a.t.a (io.reactivex.schedulers.Schedulers).
package e.a.t;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a_2 {
    private a_2() {
    }

    /** io() */
    public static Scheduler a() {
        return Schedulers.io();
    }
}
