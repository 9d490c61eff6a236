// Stand-in for org.reactivestreams.Subscription under the obfuscated package i.a.
package i.a;

public interface Subscription extends org.reactivestreams.Subscription {
}
