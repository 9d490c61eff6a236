package com.evsalix.app;

import app.api.ApiClient2;

import com.evsalix.app.api.ApiHttpClient;
import com.evsalix.server.StandInServer;
import com.evsalix.server.State;

import java.io.IOException;
import java.io.UncheckedIOException;

/** The server stand-in the app's settings point at (the port Maven reserved, as evsalix.port). */
public final class ServerStandIn {
    private static StandInServer server;

    private ServerStandIn() {
    }

    public static synchronized StandInServer get() {
        if (server == null) {
            try {
                server = StandInServer.start(Integer.getInteger("evsalix.port", 8080));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return server;
    }

    /** A new account on the server, signed in on the device as a password login leaves it. */
    public static State.Account signedIn() {
        State.Account a = get().state.addAccount("138" + String.format("%08d", System.nanoTime() % 100000000L),
                "user" + System.nanoTime() % 1000000L, "abc12345");
        String token = get().state.signIn(a);
        ApiHttpClient.getInstance().setToken(token);
        ApiClient2.getInstance().setToken(token);
        return a;
    }
}
