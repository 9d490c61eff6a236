// Stand-in for OkHttp 3's obfuscated name g.f (okhttp3.Callback).
package g;

import java.io.IOException;

public interface f_2 {
    /** onFailure(call, e) */
    void a(e_2 call, IOException e);

    /** onResponse(call, response) */
    void a(e_2 call, c0 response);
}
