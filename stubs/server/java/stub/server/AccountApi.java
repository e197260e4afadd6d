/*
 * Stand-in for the TV service's HTTP server (not the real service): provisioning by zip code and
 * by location id, the demo auth token, login with its password, lock and device-limit checks, the
 * profile with its device list, logout of one or all devices, and the subscription check.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.HexFormat;

import stub.server.Http.Reply;
import stub.server.Http.Req;
import stub.server.Store.Session;

import static stub.server.Json.*;

/**
 * Turns each account request into a Reply, reading and changing the users, sessions and
 * provisioned devices held by the Store. Login, profile, logout and subscription failures are
 * returned as JSON envelopes that carry a code and a name such as INVALID_TOKEN, while auth alone
 * answers 400 as plain text.
 */
final class AccountApi {
    /**
     * Every handler reads user, session and device records through this Store, and login and the
     * logout calls change those records in place.
     */
    private final Store store;

    AccountApi(Store store) {
        this.store = store;
    }

    // ---- Provisioning: POST /yfa/app/json/provisioning.json (form) ----

    Reply provisioning(Req r) {
        // Settings and message templates both come from the provisioning data, and the templates
        // are filled in with String.format using the id, zip or location name.
        JsonObject data = store.provisioning, text = o(data, "messages");
        // device_id takes priority over boxid, and a request with neither is answered fail with
        // no_device before any lookup.
        String device = r.p("device_id").isEmpty() ? r.p("boxid") : r.p("device_id");
        String zip = r.p("init_zip"), initId = r.p("init_id");
        if (device.isEmpty()) return Reply.json(provisionAnswer("fail", s(text, "no_device"), null, device));
        // An init_id takes priority over init_zip and settles the location in one step. The device
        // is remembered, so a later call that has neither field reaches the known-device branch
        // and gets the same location back.
        if (!initId.isEmpty()) {
            JsonObject loc = store.location(initId);
            if (loc == null) return Reply.json(provisionAnswer("fail", String.format(s(text, "unknown_location"), initId), null, device));
            store.provisioned.put(device, s(loc, "id"));
            return Reply.json(provisionAnswer("success", String.format(s(text, "provisioned"), s(loc, "name")), arr(loc), device));
        }
        if (!zip.isEmpty()) {
            // A zip that is not exactly five digits fails even if the zips table lists it, and so
            // does a five-digit zip that the table lacks. For example, 1234 fails.
            JsonArray ids = o(data, "zips").has(zip) ? a(o(data, "zips"), zip) : null;
            if (!zip.matches("\\d{5}") || ids == null)
                return Reply.json(provisionAnswer("fail", String.format(s(text, "unknown_zip"), zip), null, device));
            JsonArray locs = new JsonArray();
            // Zip lookups record nothing for the device, so the device stays unprovisioned until
            // it comes back with an init_id.
            for (String id : strs(ids)) locs.add(store.location(id));
            // The status is success either way: one location gets the one_location text, and two
            // or more, or an empty id list, get choose_location.
            return Reply.json(provisionAnswer("success", s(text, locs.size() == 1 ? "one_location" : "choose_location"), locs, device));
        }
        // No zip and no id: a device provisioned before gets its location back; others are asked for a zip.
        JsonObject known = store.provisioned.containsKey(device) ? store.location(store.provisioned.get(device)) : null;
        // A device remembered from an earlier init_id call gets the provisioned text with its
        // location's name, just as on that first call.
        if (known != null) return Reply.json(provisionAnswer("success", String.format(s(text, "provisioned"), s(known, "name")), arr(known), device));
        return Reply.json(provisionAnswer("zip_required", s(text, "ask_zip"), null, device));
    }

    /**
     * Builds the shared answer in order: the status fields first, then the style entries, then the
     * address fields and init_id. Because JsonObject.add replaces an existing key, a later entry
     * with the same name overrides an earlier one.
     */
    private JsonObject provisionAnswer(String status, String message, JsonArray locations, String device) {
        JsonObject data = store.provisioning;
        JsonObject out = obj("screen", s(data, "screen"), "dataset", s(data, "dataset"), "init_status", status,
                "init_message", message, "device_id", device);
        // The copies are deep, so changing the reply cannot change the stored style.
        for (var e : o(data, "style").entrySet()) out.add(e.getKey(), e.getValue().deepCopy());
        JsonArray ids = new JsonArray();
        if (locations != null)
            for (JsonObject loc : objs(locations))
                ids.add(pick(loc, "id", "name", "middleware", "middleware_cdn", "control", "region_id", "edgecache"));
        // Top-level addresses only when the location is settled (one location).
        JsonObject only = ids.size() == 1 ? ids.get(0).getAsJsonObject() : new JsonObject();
        out.addProperty("middleware", s(only, "middleware"));
        out.addProperty("control", s(only, "control"));
        out.addProperty("region_id", s(only, "region_id"));
        // init_id carries the list of trimmed location records, not a single id.
        out.add("init_id", ids);
        return out;
    }

    // ---- POST /apiv2/generate_demo_auth (form username, password, boxid, appid): plain-text token ----

    Reply auth(Req r) {
        // Only username and boxid are required here. The password is compared later, in login,
        // against the stored user.
        if (r.p("username").isEmpty() || r.p("boxid").isEmpty())
            return Reply.text(400, "username and boxid are required");
        // Each call starts a new session and returns its token, and login is what later marks that
        // session verified and logged in.
        return Reply.text(200, store.newSession(r.p("username"), r.p("boxid")).token);
    }

    // ---- POST /apiv2/credentials/login_test (header Auth, form fields of the device) ----

    Reply login(Req r) throws Exception {
        // The token's session must belong to the same username, ignoring case, before the password
        // is even looked at. A token made for one name therefore cannot log in another.
        Session session = store.session(r.token());
        String name = r.p("username"), device = r.p("boxid");
        if (session == null || !session.user.equalsIgnoreCase(name))
            return Reply.json(envelope(401, "INVALID_TOKEN", s(texts(), "invalid_token"), null));
        JsonObject user = store.user(name);
        // An unknown user and a wrong password get the same INVALID_CREDENTIALS answer.
        if (user == null || !s(user, "password").equals(r.p("password")))
            return Reply.json(envelope(401, "INVALID_CREDENTIALS", s(texts(), "wrong_password"), null));
        if (b(user, "account_lock"))
            return Reply.json(envelope(403, "ACCOUNT_LOCKED", s(texts(), "locked"), null));
        // verified is set before the device-limit check, so a login refused with 705 still leaves
        // a session that store.verified accepts. logoutDevice relies on that.
        session.verified = true;
        // A login without boxid uses the device the session was created with.
        if (device.isEmpty()) device = session.device;
        JsonObject d = store.device(user, device);
        int limit = i(user, "max_login_limit", 1);
        // Only a new or inactive device counts against the limit. With max_login_limit 2 and two
        // active devices, a third device gets 705, while one of the two active devices can log in
        // again.
        if ((d == null || !b(d, "device_active")) && store.activeDevices(user) >= limit)
            return Reply.json(envelope(705, "DUAL_LOGIN_ATTEMPT", String.format(s(texts(), "device_limit"), limit), null));
        // A device seen for the first time is appended to the user's devices with its creation
        // time. The fields below are then written to both new and existing records.
        if (d == null) {
            d = obj("device_id", device, "createdAt", iso(Instant.now()));
            a(user, "devices").add(d);
        }
        d.addProperty("device_brand", r.p("devicebrand"));
        d.addProperty("os", r.p("os"));
        d.addProperty("device_type", r.p("device_type"));
        d.addProperty("device_mac_address", r.p("macaddress"));
        d.addProperty("firmware_version", r.p("firmwareversion"));
        d.addProperty("screen_size", r.p("screensize"));
        d.addProperty("app_version", r.p("appversion"));
        d.addProperty("notification_token", r.p("notification_token"));
        // The IP comes from the connection's remote address, not from a form field.
        d.addProperty("device_ip", r.remote);
        d.addProperty("device_active", true);
        d.addProperty("updatedAt", iso(Instant.now()));
        // The session now points at this device, which profile reports as current and logoutDevice
        // uses when no device_id is given.
        session.device = device;
        session.loggedIn = true;
        // user_data combines chosen account fields, the current epoch seconds as text, and the
        // device fields that were just written.
        JsonObject datum = pick(user, "firstname", "lastname", "email", "address", "city", "country", "telephone",
                "timezone", "timezone_epg", "user_id", "beta_user", "account_lock", "max_login_limit", "pin");
        datum.addProperty("timestamp", String.valueOf(Instant.now().getEpochSecond()));
        for (String k : new String[]{"device_id", "device_mac_address", "os", "device_active", "device_ip", "device_brand"})
            datum.add(k, d.get(k));
        // password_hash is the lowercase hex SHA-256 of the stored password's UTF-8 bytes, always
        // 64 characters long.
        String hash = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256")
                .digest(s(user, "password").getBytes(StandardCharsets.UTF_8)));
        // encryption_key and company_id come from the login section of the service data, not from
        // the user.
        JsonObject login = store.service.getAsJsonObject("login");
        return Reply.json(envelope(200, "", s(texts(), "logged_in"), arr(obj("encryption_key", s(login, "encryption_key"),
                "company_id", i(login, "company_id", 1), "password_hash", hash, "user_data", arr(datum)))));
    }

    // ---- GET /apiv2/credentials/{username} (header Auth): profile and devices ----

    Reply profile(Req r) {
        // The username is whatever follows the prefix in the path, URL-decoded, so %40 in the path
        // becomes @.
        String name = java.net.URLDecoder.decode(r.path.substring("/apiv2/credentials/".length()), StandardCharsets.UTF_8);
        // A verified session is enough here, so this also answers after a login that stopped at
        // the device limit.
        Session session = store.verified(r.token());
        if (session == null) return Reply.json(envelope(401, "INVALID_TOKEN", s(texts(), "invalid_token"), null));
        JsonObject user = store.user(name);
        if (user == null) return Reply.json(envelope(404, "USER_NOT_FOUND", "No user " + name, null));
        // The token's user must match the name in the path, ignoring case, or the answer is
        // FORBIDDEN.
        if (!session.user.equalsIgnoreCase(name)) return Reply.json(envelope(403, "FORBIDDEN", "Token is for another user", null));
        JsonArray devices = new JsonArray();
        boolean current = false;
        // Devices are deep copied into the reply. The current flag is true only when the session's
        // device is listed and still marked active.
        for (JsonObject d : objs(a(user, "devices"))) {
            devices.add(d.deepCopy());
            current |= s(d, "device_id").equals(session.device) && b(d, "device_active");
        }
        JsonObject userData = pick(user, "account_lock", "beta_user", "get_ads", "get_messages", "max_login_limit",
                "pin", "show_adult", "username");
        JsonObject out = envelope(200, "", "", arr(obj("device_data", devices, "user_data", arr(userData))));
        out.addProperty("activeDeviceCount", store.activeDevices(user));
        out.addProperty("isCurrentDeviceIdFound", current);
        out.addProperty("current_device_id", session.device);
        return Reply.json(out);
    }

    // ---- POST /apiv2/credentials/logout_current_device (header Auth, form device_id) ----

    Reply logoutDevice(Req r) {
        // A login stopped at the device limit may log another device out to make room.
        Session session = store.verified(r.token());
        if (session == null) return Reply.json(envelope(401, "INVALID_TOKEN", s(texts(), "invalid_token"), null));
        JsonObject user = store.user(session.user);
        // Without a device_id, the session's own device is the one logged out.
        String device = r.p("device_id").isEmpty() ? session.device : r.p("device_id");
        // A device that is not on this account gets 404, and nothing changes.
        if (user == null || store.device(user, device) == null)
            return Reply.json(envelope(404, "DEVICE_NOT_FOUND", "No device " + device + " on this account", null));
        // This ends the named device, whereas logoutAll calls the same method with null in place
        // of an id.
        store.logout(user, device);
        return Reply.json(envelope(200, "", s(texts(), "logged_out"), null));
    }

    // ---- POST /apiv2/credentials/logout_all_devices (header Auth) ----

    Reply logoutAll(Req r) {
        // This looks the session up through store.loggedIn rather than store.verified. A missing
        // session and a session whose user record is gone both get INVALID_TOKEN.
        Session session = store.loggedIn(r.token());
        JsonObject user = session == null ? null : store.user(session.user);
        if (user == null) return Reply.json(envelope(401, "INVALID_TOKEN", s(texts(), "invalid_token"), null));
        store.logout(user, null);
        return Reply.json(envelope(200, "", s(texts(), "logged_out_all"), null));
    }

    // ---- POST /apiv2/customer_app/subscription (header auth, form device_id, user_id) ----

    Reply subscription(Req r) {
        Session session = store.loggedIn(r.token());
        JsonObject user = session == null ? null : store.user(session.user);
        if (user == null) return Reply.json(envelope(401, "INVALID_TOKEN", s(texts(), "invalid_token"), null));
        // user_id is optional, but when it is given it must equal the token user's user_id.
        if (!r.p("user_id").isEmpty() && !r.p("user_id").equals(s(user, "user_id")))
            return Reply.json(envelope(403, "FORBIDDEN", "user_id does not match the token", null));
        JsonArray list = new JsonArray();
        boolean active = false;
        // Only paid packages are listed, and free ones are skipped whatever the user holds.
        for (JsonObject p : store.packages) {
            if (!b(p, "paid")) continue;
            String id = s(p, "package_id"), start = "";
            // If several grants name this package, the last one's start wins. With no grant, start
            // stays empty, and so do end_date and updatedAt.
            for (JsonObject g : objs(a(user, "grants"))) if (s(g, "package_id").equals(id)) start = s(g, "start");
            // isActive and the overall message come from store.holds, independent of the dates
            // shown.
            boolean held = store.holds(user, id);
            active |= held;
            // end_date is start plus 30 days of 86400 seconds, which is 2,592,000 seconds. A start
            // that is not in Instant's ISO form makes Instant.parse throw.
            String end = start.isEmpty() ? "" : iso(Instant.parse(start).plusSeconds(30L * 86400));
            list.add(obj("package_name", s(p, "package_name"), "start_date", start, "end_date", end,
                    "updatedAt", start, "isActive", held ? 1 : 0));
        }
        // The message reads active if any paid package is held.
        return Reply.json(envelope(200, "", active ? "Subscription active" : "No active subscription", list));
    }

    /**
     * Account messages come from the service data's messages, kept apart from the provisioning
     * messages used by provisioning.
     */
    private JsonObject texts() {
        return o(store.service, "messages");
    }
}
