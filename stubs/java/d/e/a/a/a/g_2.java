// Stand-in for the obfuscated name d.e.a.a.a.g (RxJava2CallAdapterFactory of the Retrofit RxJava 2 adapter):
// j.l hands each call's answer to it as a Flowable, and it returns the e.a.d_2 the service methods declare.
package d.e.a.a.a;

import e.a.d_2;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;

public final class g_2 {
    private g_2() {
    }

    /** create() */
    public static g_2 a() {
        return new g_2();
    }

    public <T> d_2<T> adapt(Publisher<T> answer) {
        return new d_2<>(Flowable.fromPublisher(answer));
    }
}
