// Stand-in for okhttp3.OkHttpClient under the obfuscated package g, as JanusApiClient names it: wraps the real client.
package g;

public class OkHttpClient {
    private final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();

    public Call newCall(Request request) {
        return new Call(client.newCall(request.request));
    }
}
