// Stand-in for OkHttp 3's obfuscated name g.e (okhttp3.Call): wraps the real call.
package g;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class e_2 {
    private final Call call;

    e_2(Call call) {
        this.call = call;
    }

    /** enqueue(callback) */
    public void a(f_2 callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.a(e_2.this, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                callback.a(e_2.this, new c0(response));
            }
        });
    }
}
