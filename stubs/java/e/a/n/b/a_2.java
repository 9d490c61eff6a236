// Stand-in for RxAndroid 2's obfuscated name e.a.n.b.a (io.reactivex.android.schedulers.AndroidSchedulers).
package e.a.n.b;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class a_2 {
    private a_2() {
    }

    /** mainThread() */
    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
