/*
 * Stand-in for the TV service's HTTP server (not the real service): one request as the handlers
 * see it (query and form fields merged, a JSON body when one was sent, the auth token) and one
 * answer (status, content type, bytes).
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Http {
    private Http() {
    }

    static final class Req {
        final String method, path, query, body, remote;
        final Map<String, String> params = new LinkedHashMap<>();
        final JsonObject json;
        private final String authHeader;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase();
            path = ex.getRequestURI().getRawPath();
            query = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            remote = ex.getRemoteAddress().getAddress().getHostAddress();
            // Header names are case-insensitive: the app sends both "auth" and "Auth".
            authHeader = ex.getRequestHeaders().getFirst("auth");
            parseForm(query, params);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
            JsonObject parsed = null;
            String trimmed = body.trim();
            if (type.contains("json") || trimmed.startsWith("{")) {
                try {
                    JsonElement e = JsonParser.parseString(trimmed);
                    if (e.isJsonObject()) parsed = e.getAsJsonObject();
                } catch (RuntimeException ignored) {
                    // Not JSON after all: read as a form below.
                }
            }
            json = parsed;
            if (json == null && !trimmed.isEmpty()) parseForm(trimmed, params);
            if (json != null)
                for (Map.Entry<String, JsonElement> m : json.entrySet())
                    params.putIfAbsent(m.getKey(), m.getValue().isJsonPrimitive() ? m.getValue().getAsString() : m.getValue().toString());
        }

        /** A query, form or JSON field, trimmed; "" when absent. */
        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        /** The auth token: the header value with an optional "auth=" prefix removed. */
        String token() {
            String t = authHeader == null ? "" : authHeader.trim();
            return t.regionMatches(true, 0, "auth=", 0, 5) ? t.substring(5).trim() : t;
        }

        String auth() {
            return authHeader == null ? "" : authHeader;
        }
    }

    static void parseForm(String raw, Map<String, String> into) {
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                into.put(k, v);
            }
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final JsonElement json;

        private Reply(int status, String type, byte[] body, JsonElement json) {
            this.status = status;
            this.type = type;
            this.body = body;
            this.json = json;
        }

        static Reply json(JsonElement e) {
            return json(200, e);
        }

        static Reply json(int status, JsonElement e) {
            return new Reply(status, "application/json; charset=utf-8", null, e);
        }

        static Reply text(int status, String text) {
            return bytes(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Reply bytes(int status, String type, byte[] body) {
            return new Reply(status, type, body, null);
        }

        /** A JSON error with an HTTP error status, for calls whose callers treat HTTP errors as failure. */
        static Reply error(int status, String message) {
            return json(status, Json.obj("status_code", status, "error_description", message, "extra_data", message));
        }
    }
}
