// Stand-in for the obfuscated name d.e.a.a.a.g (RxJava2CallAdapterFactory of the Retrofit RxJava 2 adapter):
// j.l hands each call's answer to it as a Flowable, and it returns the Flowable the service methods declare.
package d.e.a.a.a;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;

public final class g_2 {
    private g_2() {
    }

    /** create() */
    public static g_2 a() {
        return new g_2();
    }

    public <T> Flowable<T> adapt(Publisher<T> answer) {
        return Flowable.fromPublisher(answer);
    }
}
