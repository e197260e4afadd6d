package com.welvetro.mobile;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import stub.server.StubServer;
import unnamed.AppPreferences;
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

    /** What provisioning to the first location of zip 10001 saves: its servers are the stand-in. */
    protected void provision() {
        MyApplication.instance.getSharedPreferences("app_info_Provisional", 0).edit()
                .putString("initId", "loc-harbor").putString("region_id", "r-east")
                .putString("middleware", server.baseUrl() + "/").putString("control", server.baseUrl() + "/").commit();
    }

    /** A login of the demo user on this phone, as LoginActivity saves it (the tabs' tests start behind it). */
    protected void logIn() throws IOException {
        String device = MyApplication.getDeviceIdentifier();
        String token = post("/apiv2/generate_demo_auth", null, "username=demo&password=demo1234&boxid=" + device + "&appid=1");
        post("/apiv2/credentials/login_test", token, "username=demo&password=demo1234&boxid=" + device);
        AppPreferences.putValue("auth=" + token, "LOGIN_TOKEN");
        AppPreferences.putValue("demo", "UserName");
    }

    String post(String path, String auth, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        if (auth != null) connection.setRequestProperty("Auth", auth);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Lets the app's background calls answer while the main looper runs what they post, and moves
     * the app's clock on by two seconds for what it posts with a delay.
     */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }
}
