// Stand-in for okhttp3.Callback under the name the recharge dialogs use: a g.f_2 that hands on with HttpCall/HttpResponse.
package http;

import g.c0;
import g.e_2;
import g.f_2;

import java.io.IOException;

public abstract class HttpCallback implements f_2 {

    public abstract void onFailure(HttpCall call, IOException e);

    public abstract void onResponse(HttpCall call, HttpResponse response);

    @Override
    public void a(e_2 call, IOException e) {
        onFailure(new HttpCall(call), e);
    }

    @Override
    public void a(e_2 call, c0 response) {
        onResponse(new HttpCall(call), new HttpResponse(response));
    }
}
