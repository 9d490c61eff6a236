// Stand-in for okhttp3.Call under the obfuscated package g, as JanusApiClient names it: wraps the real call.
package g;

public final class Call {
    private final okhttp3.Call call;

    Call(okhttp3.Call call) {
        this.call = call;
    }

    public void enqueue(Callback callback) {
        call.enqueue(callback);
    }
}
