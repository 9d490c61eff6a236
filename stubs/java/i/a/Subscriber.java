// Stand-in for org.reactivestreams.Subscriber under the obfuscated package i.a: it is the real Subscriber, and
// hands the subscription on as an i.a.Subscription, the type its implementers take.
package i.a;

public interface Subscriber<T> extends org.reactivestreams.Subscriber<T> {

    void onSubscribe(Subscription subscription);

    @Override
    default void onSubscribe(org.reactivestreams.Subscription subscription) {
        onSubscribe(new Subscription() {
            @Override
            public void request(long n) {
                subscription.request(n);
            }

            @Override
            public void cancel() {
                subscription.cancel();
            }
        });
    }
}
