package com.evsalix.app;

import app.api.ApiClient2;

import com.evsalix.app.api.ApiHttpClient;
import com.evsalix.server.StandInServer;
import com.evsalix.server.State;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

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

    /** Runs the main looper while the server answers on other threads, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
