package com.evsalix.app;

import com.evsalix.server.StandInServer;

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
}
