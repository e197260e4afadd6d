package com.welvetro.mobile;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import stub.server.StubServer;
import unnamed.HttpClients;

/**
 * Base of the tests: each test runs the app under Robolectric against its own server stand-in,
 * started on a free port from a copy of stubs/server/data, so a test may change its data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected StubServer server;
    protected Path data;

    @Before
    public void startServer() throws IOException {
        data = Files.createTempDirectory("stub-data");
        try (Stream<Path> files = Files.list(Paths.get("stubs/server/data"))) {
            for (Path file : (Iterable<Path>) files::iterator) Files.copy(file, data.resolve(file.getFileName()));
        }
        prepareData();
        server = StubServer.start(0, data);
        System.setProperty(HttpClients.SERVER_PROPERTY, server.baseUrl());
    }

    /** Called before the server starts: a test may change the data files here. */
    protected void prepareData() throws IOException {
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(HttpClients.SERVER_PROPERTY);
    }

    /** Runs the main looper until the app's background calls have answered (or a few seconds passed). */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }
}
