package net.duohuo.magapp.rnw;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import backend.ApiServer;
import lib.common.http.HttpClient;

/** The backend replacement on a free port of this machine, with HttpClient pointed at it. */
public class Backend extends ExternalResource {
    public ApiServer server;

    @Override
    protected void before() throws Exception {
        // Port 0 lets the system pick a free port. baseUrl reports the one it picked.
        server = ApiServer.start(0);
        // Set anew before each test, which also undoes a test that pointed the property elsewhere.
        System.setProperty(HttpClient.BASE_URL_PROPERTY, server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (answers arrive from OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) {
        // After ten seconds the test fails instead of hanging.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // Posted answers run only when this thread idles the main looper. yield gives OkHttp's
            // threads a turn.
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
    }
}
