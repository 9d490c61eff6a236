// Stand-in for okhttp3.Call under the name the recharge dialogs use: wraps the call (g.e_2) the callback was given.
package http;

import g.e_2;

public class HttpCall {

    private final e_2 call;

    public HttpCall(e_2 call) {
        this.call = call;
    }

    public e_2 getCall() {
        return call;
    }
}
