// Stand-in for okhttp3.MediaType under the obfuscated package g, as JanusApiClient names it: wraps the real one.
package g;

public final class MediaType {
    final okhttp3.MediaType mediaType;

    private MediaType(okhttp3.MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /** parse(string): null when the string is no media type */
    public static MediaType b(String string) {
        okhttp3.MediaType parsed = okhttp3.MediaType.parse(string);
        return parsed == null ? null : new MediaType(parsed);
    }
}
