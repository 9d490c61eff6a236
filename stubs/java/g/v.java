// Stand-in for OkHttp 3's obfuscated name g.v (okhttp3.MediaType, a final class): wraps the real media type.
package g;

import okhttp3.MediaType;

public final class v {
    final MediaType mediaType;

    private v(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /** parse(string): null when the string is no media type, as MediaType.parse */
    public static v b(String string) {
        MediaType parsed = MediaType.parse(string);
        return parsed == null ? null : new v(parsed);
    }

    @Override
    public String toString() {
        return mediaType.toString();
    }
}
