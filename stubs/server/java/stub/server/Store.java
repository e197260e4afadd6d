/*
 * Stand-in for the TV service's HTTP server (not the real service): the data read from the JSON
 * files in the data directory, and the state requests change (sessions, devices, favourites,
 * packages, provisioned devices). Each StubServer has its own Store, so a test starts clean.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

import static stub.server.Json.*;

final class Store {
    final JsonObject provisioning, style, freeAccess, liveTv, apps, service, genres;
    final List<JsonObject> users, packages, movies, cast, channels;
    /** Device id to the location id it was provisioned to. */
    final Map<String, String> provisioned = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    static final class Session {
        final String token, user;
        String device;
        /** verified: the password was checked; loggedIn: the login succeeded; revoked: logged out. */
        boolean verified, loggedIn, revoked;

        Session(String token, String user, String device) {
            this.token = token;
            this.user = user;
            this.device = device;
        }
    }

    Store(Path dir) throws IOException {
        provisioning = load(dir, "provisioning.json").getAsJsonObject();
        style = load(dir, "style.json").getAsJsonObject();
        freeAccess = load(dir, "free_access.json").getAsJsonObject();
        liveTv = load(dir, "live_tv.json").getAsJsonObject();
        apps = load(dir, "apps.json").getAsJsonObject();
        service = load(dir, "service.json").getAsJsonObject();
        genres = load(dir, "genres.json").getAsJsonObject();
        users = objs(load(dir, "users.json").getAsJsonArray());
        packages = objs(load(dir, "packages.json").getAsJsonArray());
        movies = objs(load(dir, "movies.json").getAsJsonArray());
        cast = objs(load(dir, "cast.json").getAsJsonArray());
        channels = objs(load(dir, "channels.json").getAsJsonArray());
    }

    private static JsonElement load(Path dir, String name) throws IOException {
        return JsonParser.parseString(Files.readString(dir.resolve(name), StandardCharsets.UTF_8));
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) if (s(o, key).equalsIgnoreCase(value.trim())) return o;
        return null;
    }

    JsonObject user(String name) {
        return find(users, "username", name);
    }

    JsonObject userById(String id) {
        return find(users, "user_id", id);
    }

    JsonObject movie(String id) {
        return find(movies, "id", id);
    }

    JsonObject castMember(String id) {
        return find(cast, "id", id);
    }

    JsonObject pkg(String id) {
        return find(packages, "package_id", id);
    }

    JsonObject location(String id) {
        return find(objs(a(provisioning, "locations")), "id", id);
    }

    JsonObject app(String id) {
        return find(objs(a(apps, "apps")), "app_id", id);
    }

    /** A channel by its number or by its channel id (the app sends either). */
    JsonObject channel(String numberOrId) {
        JsonObject c = find(channels, "number", numberOrId);
        return c != null ? c : find(channels, "channel_id", numberOrId);
    }

    JsonObject service(String provider) {
        return find(objs(a(freeAccess, "services")), "provider", provider);
    }

    boolean holds(JsonObject user, String packageId) {
        return packageId.isEmpty() || strs(a(user, "packages")).contains(packageId);
    }

    boolean subscribed(JsonObject user, JsonObject channel) {
        return user != null && holds(user, s(channel, "package_id"));
    }

    // Sessions and devices.

    Session newSession(String user, String device) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        Session s = new Session(HexFormat.of().formatHex(b), user, device);
        sessions.put(s.token, s);
        return s;
    }

    /** The session for a token, or null when unknown or logged out. */
    Session session(String token) {
        Session s = sessions.get(token);
        return s == null || s.revoked ? null : s;
    }

    /** The session when its password was checked (a login that stopped at the device limit counts). */
    Session verified(String token) {
        Session s = session(token);
        return s != null && s.verified ? s : null;
    }

    /** The session when its login succeeded. */
    Session loggedIn(String token) {
        Session s = session(token);
        return s != null && s.loggedIn ? s : null;
    }

    JsonObject device(JsonObject user, String deviceId) {
        return find(objs(a(user, "devices")), "device_id", deviceId);
    }

    int activeDevices(JsonObject user) {
        int n = 0;
        for (JsonObject d : objs(a(user, "devices"))) if (b(d, "device_active")) n++;
        return n;
    }

    /** Marks the devices inactive and ends their sessions; deviceId null means every device. */
    void logout(JsonObject user, String deviceId) {
        String now = iso(Instant.now());
        for (JsonObject d : objs(a(user, "devices")))
            if (deviceId == null || s(d, "device_id").equals(deviceId)) {
                d.addProperty("device_active", false);
                d.addProperty("updatedAt", now);
            }
        for (Session s : sessions.values())
            if (s.user.equalsIgnoreCase(s(user, "username")) && (deviceId == null || deviceId.equals(s.device)))
                s.revoked = true;
    }

    List<String> favourites(JsonObject user, String provider) {
        JsonObject all = o(user, "favorites");
        if (!user.has("favorites")) user.add("favorites", all);
        if (!provider.isEmpty()) return strs(a(all, provider));
        List<String> out = new ArrayList<>();
        for (String p : all.keySet()) out.addAll(strs(a(all, p)));
        return out;
    }

    void setFavourites(JsonObject user, String provider, List<String> ids) {
        favourites(user, provider);
        o(user, "favorites").add(provider, el(ids));
    }

    static JsonArray ids(List<String> ids, String key) {
        JsonArray out = new JsonArray();
        for (String id : ids) out.add(obj(key, id));
        return out;
    }
}
