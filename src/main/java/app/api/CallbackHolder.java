/*
 * Pairs an HttpResponseCallback with a Class object; both fields are public, may be null and can
 * be reassigned after construction.
 */
package app.api;

import com.evsalix.gamelib.callback.HttpResponseCallback;

public class CallbackHolder {
    public Class<?> clazz = null;
    public HttpResponseCallback listener = null;

    public CallbackHolder(HttpResponseCallback listener, Class<?> clazz) {
        this.listener = listener;
        this.clazz = clazz;
    }
}
