// Stand-in for okhttp3.Response under the name the recharge dialogs use: body text and headers of the response (g.c0).
package http;

import g.c0;

public class HttpResponse {

    private final c0 response;
    private final Body body;

    public HttpResponse(c0 response) {
        this.response = response;
        this.body = new Body(response);
    }

    public Body body() {
        return body;
    }

    public String header(String name, String defaultValue) {
        return response.a(name, defaultValue);
    }

    public static class Body {
        private final c0 response;
        private String text;

        Body(c0 response) {
            this.response = response;
        }

        /**
         * The body as text; read once, later calls return the same text.
         */
        public String string() {
            if (text == null) {
                text = response.e().k();
            }
            return text;
        }
    }
}
