// Stand-in for okhttp3.RequestBody under the obfuscated package g, as JanusApiClient names it: wraps the real body.
package g;

public final class RequestBody {
    final okhttp3.RequestBody body;

    private RequestBody(okhttp3.RequestBody body) {
        this.body = body;
    }

    public static RequestBody create(MediaType contentType, String content) {
        return new RequestBody(okhttp3.RequestBody.create(contentType == null ? null : contentType.mediaType, content));
    }
}
