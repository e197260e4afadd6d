/*
 * Stand-in for the TV service's HTTP server (not the real service). It answers every call the app
 * makes (provisioning, login, profile and devices, style, landing pages, details, search, apps and
 * favourites, channels, guide, catch-up, subscription, versions) from the JSON files in its data
 * directory, keeps the state those calls change, and serves placeholder PNG images and a tiny HLS
 * stream. It listens on 127.0.0.1 only. Every answer that names a server address (provisioning's
 * middleware/control, image and stream URLs) names this server: "{base}" in the data files becomes
 * baseUrl() when an answer is written.
 *
 * Paths chosen here where the app code names none (its Retrofit interface must use the same):
 *   ApiService.getChannels(auth)             POST /apiv2/channels/list_channels          (header Auth)
 *   ApiService.getEpg(auth, JSON body)       POST /apiv2/channels/epg                    (header Auth, JSON
 *                                            {"timeshift":"0"} or {"start_date","end_date"}, "channel_number":[..],
 *                                            "device_timezone")
 *   EpgApi.getEpg(auth) (legacy download)    POST /apiv2/channels/list_epg               (channels with their events)
 *   ApiService.validateToken(auth)           POST /apiv2/channels/version_data           (the EPG version check; it
 *                                            answers status_code 401 once the token is logged out)
 *   HttpClients.requestAuth(base, token, u)  GET  /apiv2/credentials/{username}          (adds activeDeviceCount and
 *                                            isCurrentDeviceIdFound to the profile answer)
 *   ApiService.getSubscriptions(auth, id, ext) GET /yfa/app/json/subscriptions.json     (query subscriber_id = user_id)
 *   ActionRunnable getDeviceData(auth, device_id, user_id)  POST /apiv2/customer_app/subscription
 *   genre list for MyApplication.getGenreName  GET /yfa/app/json/genres.json
 * Content calls (/yfa/...) take GET or POST and read query and form fields alike.
 *
 * Tokens: generate_demo_auth issues one for a user name and device; login_test checks the password
 * (the token may then read the profile and log a device out, as the device-limit dialog does) and,
 * when the login succeeds, the token serves every other call. A logout revokes the device's tokens.
 * The "auth"/"Auth" header may carry the token with or without the "auth=" prefix.
 *
 * Test hooks: requests() and received() list what the app asked; clearRequests() empties that list.
 * The account holds no paid package; only a data directory that gives it one (a test may write one) changes that.
 * A slow server: service.json's optional "latency_ms" ({"path": milliseconds}) holds those answers back that long.
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stub.server.Http.Reply;
import stub.server.Http.Req;

public final class StubServer {
    interface Handler {
        Reply handle(Req r) throws Exception;
    }

    /** One request the server received. params holds the query, form and JSON fields merged. */
    public record Seen(String method, String path, String query, Map<String, String> params, String auth) {
        @Override
        public String toString() {
            return method + " " + path + (query.isEmpty() ? "" : "?" + query);
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    final Store store;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();
    private final List<Seen> seen = Collections.synchronizedList(new ArrayList<>());

    private StubServer(int port, Path dataDir) throws IOException {
        store = new Store(dataDir);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        AccountApi account = new AccountApi(store);
        ContentApi content = new ContentApi(store);
        GuideApi guide = new GuideApi(store);
        Media media = new Media(store);
        // Provisioning (the app's absolute support-host URL, rewritten to this server).
        routes.put("/yfa/app/json/provisioning.json", account::provisioning);
        // Middleware: login family, profile, logout, subscription check.
        routes.put("/apiv2/generate_demo_auth", account::auth);
        routes.put("/apiv2/credentials/login_test", account::login);
        routes.put("/apiv2/credentials/logout_current_device", account::logoutDevice);
        routes.put("/apiv2/credentials/logout_all_devices", account::logoutAll);
        routes.put("/apiv2/customer_app/subscription", account::subscription);
        prefixes.put("/apiv2/credentials/", account::profile);
        // Middleware: channels, guide, catch-up, versions.
        routes.put("/apiv2/channels/list_channels", guide::channels);
        routes.put("/apiv2/channels/epg", guide::epg);
        routes.put("/apiv2/channels/list_epg", guide::channelsWithEpg);
        routes.put("/apiv2/channels/list_epg_mobile", guide::epg);
        routes.put("/apiv2/channels/version_data", guide::versions);
        routes.put("/apiv2/channels/catchup_stream", guide::catchupStream);
        routes.put("/apiv2/channels/catchup_events_data", guide::catchupEvents);
        // Control: style and content.
        routes.put("/yfa/app/json/wireframe.json", content::style);
        routes.put("/yfa/app/json/free_access_landing.json", content::freeAccess);
        routes.put("/yfa/app/json/live_tv_landing.json", content::liveTv);
        routes.put("/yfa/app/json/movie_more_info.json", content::movie);
        routes.put("/yfa/app/json/cast_more_info.json", content::castInfo);
        routes.put("/yfa/app/json/search.json", content::search);
        routes.put("/yfa/app/json/apps_landing.json", content::apps);
        routes.put("/yfa/app/json/npr_favorites.json", content::favourites);
        routes.put("/yfa/app/json/genres.json", content::genres);
        routes.put("/yfa/app/json/subscriptions.json", content::subscriptions);
        // Images and streams.
        prefixes.put("/img/", media::image);
        prefixes.put("/cdn/", media::image);
        for (String p : new String[]{"/live/", "/vod/", "/catchup/", "/bwt/"}) prefixes.put(p, media::stream);
        http.createContext("/", this::dispatch);
        http.setExecutor(pool);
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) serving the data in dataDir. */
    public static StubServer start(int port, Path dataDir) throws IOException {
        StubServer s = new StubServer(port, dataDir);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT", without a trailing slash. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The requests received so far, oldest first, as "METHOD path?query". */
    public List<String> requests() {
        List<String> out = new ArrayList<>();
        synchronized (seen) {
            for (Seen s : seen) out.add(s.toString());
        }
        return out;
    }

    /** The requests received so far, with their fields and auth header. */
    public List<Seen> received() {
        synchronized (seen) {
            return new ArrayList<>(seen);
        }
    }

    public void clearRequests() {
        seen.clear();
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            Reply reply;
            try {
                Req r = new Req(ex);
                seen.add(new Seen(r.method, r.path, r.query, Collections.unmodifiableMap(r.params), r.auth()));
                Handler h = handler(r.path);
                JsonObject latency = store.service.getAsJsonObject("latency_ms");
                if (latency != null && latency.has(r.path)) Thread.sleep(latency.get(r.path).getAsLong());
                synchronized (this) {
                    reply = h == null ? Reply.error(404, "Unknown endpoint " + r.path) : h.handle(r);
                }
            } catch (Exception e) {
                reply = Reply.error(500, "Stand-in server error: " + e);
            }
            byte[] body = reply.json != null ? render(reply.json).getBytes(StandardCharsets.UTF_8) : reply.body;
            ex.getResponseHeaders().set("Content-Type", reply.type);
            boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
            ex.sendResponseHeaders(reply.status, head || body.length == 0 ? -1 : body.length);
            if (!head && body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            }
        } finally {
            ex.close();
        }
    }

    private Handler handler(String path) {
        // Retrofit keeps the "?" of "/x.json?" out of the path; a trailing "/" is tolerated.
        String p = path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        Handler h = routes.get(p);
        if (h != null) return h;
        for (Map.Entry<String, Handler> e : prefixes.entrySet()) if (p.startsWith(e.getKey())) return e.getValue();
        return null;
    }

    String render(JsonElement e) {
        return Json.GSON.toJson(e).replace("{base}", baseUrl);
    }

    /** Runs the server alone: args are port (default 8080) and data directory. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        StubServer s = start(port, data);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println(s.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }
}
