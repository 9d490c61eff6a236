// Stand-in for RxJava 2's obfuscated name e.a.d (io.reactivex.Flowable): a Flowable that adds the obfuscated operator names.
package e.a;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;

import org.reactivestreams.Subscriber;

public class d_2<T> extends Flowable<T> {
    private final Flowable<T> source;

    public d_2(Flowable<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        source.subscribe(subscriber);
    }

    /** subscribeOn(scheduler) */
    public d_2<T> b(Scheduler scheduler) {
        return new d_2<>(subscribeOn(scheduler));
    }

    /** unsubscribeOn(scheduler) */
    public d_2<T> c(Scheduler scheduler) {
        return new d_2<>(unsubscribeOn(scheduler));
    }

    /** observeOn(scheduler) */
    public d_2<T> a(Scheduler scheduler) {
        return new d_2<>(observeOn(scheduler));
    }

    /** subscribe(subscriber) */
    public void a(i.a.Subscriber<? super T> subscriber) {
        subscribe(subscriber);
    }
}
