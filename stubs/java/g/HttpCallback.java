// Stand-in for the 6-method request callback (start, success, failure, retries over, response, complete) that CallbackStub implements.
package g;

import java.io.IOException;

public interface HttpCallback {

    void onStart(HttpCall call);

    void onSucceeded(HttpCall<Object> call);

    void onFailed(HttpCall call, Exception e);

    void onFailedOver(HttpCall call);

    void onResponse(HttpCall<Object> call) throws IOException;

    void onComplete(HttpCall call);
}
