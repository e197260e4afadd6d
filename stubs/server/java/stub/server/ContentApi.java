/*
 * Stand-in for the TV service's HTTP server (not the real service): the control host's content
 * calls. Style (wireframe), the free-access and live-TV landing pages, movie and cast details,
 * search, the apps page with its favourites, favourite titles per provider, genres and the
 * subscriptions screen, all built from the data files and the user's state.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import stub.server.Http.Reply;
import stub.server.Http.Req;
import stub.server.Store.Session;

import static stub.server.Json.*;

/**
 * Builds each content screen as new JSON from the Store's loaded data, copying the parts it takes
 * over. Only apps and favourites write anything back, and both write to the calling user's record.
 */
final class ContentApi {
    private final Store store;

    ContentApi(Store store) {
        this.store = store;
    }

    /** The caller: the token's user, else the user named by user_id or subscriber_id. */
    private JsonObject user(Req r) {
        // A logged-in token wins. Without one, the user is found by user_id, or else by
        // subscriber_id, and the result is null when neither field is given.
        Session s = store.loggedIn(r.token());
        if (s != null) return store.user(s.user);
        String id = r.p("user_id").isEmpty() ? r.p("subscriber_id") : r.p("user_id");
        return id.isEmpty() ? null : store.userById(id);
    }

    // ---- /yfa/app/json/wireframe.json (form region_id, franchise) ----

    Reply style(Req r) {
        // Works on a copy, so the franchise set below never reaches the stored style.
        JsonObject out = store.style.deepCopy();
        String region = r.p("region_id");
        if (!region.isEmpty()) {
            JsonObject loc = null;
            // If several locations share the region_id, the last one wins. An unknown region_id is
            // a 404, while a missing region_id returns the style unchanged.
            for (JsonObject l : objs(a(store.provisioning, "locations"))) if (s(l, "region_id").equals(region)) loc = l;
            if (loc == null) return Reply.error(404, "Unknown region_id " + region);
            out.addProperty("franchise", s(loc, "franchise"));
        }
        return Reply.json(out);
    }

    // ---- /yfa/app/json/free_access_landing.json ----

    Reply freeAccess(Req r) {
        JsonObject fa = store.freeAccess;
        JsonArray services = new JsonArray();
        // Each service in the file gives one row: that provider's movies in store order, followed
        // by its provider tile.
        for (JsonObject svc : objs(a(fa, "services"))) {
            JsonArray results = new JsonArray();
            for (JsonObject m : store.movies) if (s(m, "provider").equals(s(svc, "provider"))) results.add(result(m));
            // The last item of a row is the provider's own tile (it opens the provider's app).
            results.add(obj("id", "provider-" + s(svc, "provider"), "title", s(svc, "title"), "adult", false,
                    "overview", s(svc, "description"), "release_date", "", "poster_path", s(svc, "tile_poster"),
                    "backdrop_path", s(svc, "tile_poster"), "genre_ids", new JsonArray(), "genres", "",
                    "video", s(svc, "shortcut_url"), "rating", "", "runtime", "", "duration", "", "youtube_key", "",
                    "google_package", s(svc, "google_package"), "web_view", false));
            // Only these service fields reach the app, along with the has_favorites and
            // direct_play flags set below.
            JsonObject out = pick(svc, "title", "provider", "shortcut_url", "google_package", "aosp_package",
                    "amazon_package", "movie_intent_google", "movie_intent_aosp", "movie_intent_amazon");
            out.addProperty("has_favorites", b(svc, "has_favorites"));
            out.addProperty("direct_play", b(svc, "direct_play"));
            out.add("content", arr(obj("results", results)));
            services.add(out);
        }
        return Reply.json(obj("screen", s(fa, "screen"), "dataset", s(fa, "dataset"), "poster_cdn", s(fa, "poster_cdn"),
                "trailer_uri", s(fa, "trailer_uri"), "defaults", arr(obj("services", services))));
    }

    /**
     * google_package comes from the movie's provider service, and duration repeats runtime.
     */
    private JsonObject result(JsonObject m) {
        JsonObject svc = store.service(s(m, "provider"));
        return obj("id", s(m, "id"), "title", s(m, "title"), "adult", b(m, "adult"), "overview", s(m, "overview"),
                "release_date", s(m, "release_date"), "poster_path", s(m, "poster_path"),
                "backdrop_path", s(m, "backdrop_path"), "genre_ids", a(m, "genre_ids").deepCopy(),
                "genres", genreNames(m), "video", video(m), "rating", s(m, "rating"), "runtime", s(m, "runtime"),
                "duration", s(m, "runtime"), "youtube_key", s(m, "youtube_key"),
                "google_package", s(svc, "google_package"), "web_view", false);
    }

    /**
     * Names follow the order of the movie's genre_ids. An id with no matching genre entry is
     * dropped, and an id that matches two entries adds both names. For example, ids 28 and 12
     * named Action and Adventure give "Action, Adventure".
     */
    private String genreNames(JsonObject m) {
        List<String> names = new ArrayList<>();
        for (String id : strs(a(m, "genre_ids")))
            for (JsonObject g : objs(a(store.genres, "genres"))) if (s(g, "id").equals(id)) names.add(s(g, "name"));
        return String.join(", ", names);
    }

    /** What "watch" opens: the in-app stream for direct-play providers, else the provider's deep link. */
    private String video(JsonObject m) {
        JsonObject svc = store.service(s(m, "provider"));
        // A direct-play provider gives the movie's video_hls. Otherwise every {id} in the
        // service's deep_link is replaced by the movie id, so watch/{id} with id 42 becomes
        // watch/42.
        return b(svc, "direct_play") ? s(m, "video_hls") : s(svc, "deep_link").replace("{id}", s(m, "id"));
    }

    // ---- /yfa/app/json/live_tv_landing.json ----

    Reply liveTv(Req r) {
        JsonObject lt = store.liveTv;
        // A preview channel that is not found gives an empty live_tv_url rather than an error. The
        // first defaults entry has an empty buttons list, and the second has the configured
        // buttons.
        JsonObject ch = store.channel(s(lt, "preview_channel"));
        return Reply.json(obj("screen", s(lt, "screen"), "dataset", s(lt, "dataset"), "defaults", arr(
                obj("live_tv_url", ch == null ? "" : GuideApi.streamUrl(ch), "volume", s(lt, "volume"), "buttons", new JsonArray()),
                obj("buttons", a(lt, "buttons").deepCopy()))));
    }

    // ---- /yfa/app/json/movie_more_info.json (movie_id, provider, user_id, device_id, device_type) ----

    Reply movie(Req r) {
        // movie_id takes priority over id. Having neither gives 400, and an unknown id gives 404.
        String id = r.p("movie_id").isEmpty() ? r.p("id") : r.p("movie_id");
        if (id.isEmpty()) return Reply.error(400, "movie_id is required");
        JsonObject m = store.movie(id);
        if (m == null) return Reply.error(404, "No movie " + id);
        JsonObject svc = store.service(s(m, "provider"));
        JsonObject user = user(r);
        JsonArray castList = new JsonArray(), crewList = new JsonArray(), similar = new JsonArray(),
                recommended = new JsonArray(), playlist = new JsonArray();
        // Cast and crew ids with no cast record are skipped, and each crew entry keeps the job
        // given in the movie.
        for (String c : strs(a(m, "cast"))) {
            JsonObject p = store.castMember(c);
            if (p != null) castList.add(pick(p, "id", "name", "profile_path"));
        }
        for (JsonObject c : objs(a(m, "crew"))) {
            JsonObject p = store.castMember(s(c, "id"));
            if (p == null) continue;
            JsonObject crew = pick(p, "id", "name", "profile_path");
            crew.addProperty("job", s(c, "job"));
            crewList.add(crew);
        }
        // The playlist follows the title: the app plays the title itself first.
        for (JsonObject o : store.movies) {
            // The title itself is skipped by object identity, not by comparing ids.
            if (o == m) continue;
            // A title counts as similar when it shares at least one genre id. For example, genres
            // 28,12 and 12,35 share 12.
            Set<String> shared = new LinkedHashSet<>(strs(a(o, "genre_ids")));
            shared.retainAll(strs(a(m, "genre_ids")));
            if (!shared.isEmpty()) similar.add(pick(o, "id", "provider", "poster_path", "title"));
            // Every other title from the same provider is recommended, and for a direct-play
            // provider it is also queued in the playlist.
            if (s(o, "provider").equals(s(m, "provider"))) {
                JsonObject rec = pick(o, "id", "provider", "backdrop_path", "title");
                rec.addProperty("text", s(o, "tagline"));
                recommended.add(rec);
                if (b(svc, "direct_play")) playlist.add(playlistItem(o));
            }
        }
        JsonObject out = pick(m, "id", "title", "overview", "tagline", "poster_path", "backdrop_path", "release_date",
                "runtime", "rating", "youtube_key", "video_hls", "provider");
        out.addProperty("poster_cdn", s(store.freeAccess, "poster_cdn"));
        out.addProperty("trailer_uri", s(store.freeAccess, "trailer_uri"));
        // Here genre_ids is one comma-joined string, unlike the array that result sends.
        out.addProperty("genre_ids", String.join(",", strs(a(m, "genre_ids"))));
        out.addProperty("genres", genreNames(m));
        out.addProperty("video", video(m));
        out.addProperty("google_package", s(svc, "google_package"));
        out.addProperty("selected_provider", s(svc, "title"));
        out.addProperty("has_favorites", b(svc, "has_favorites"));
        out.addProperty("direct_play", b(svc, "direct_play"));
        // is_favorite is false when there is no user. Otherwise it checks the user's favourites
        // kept for the movie's provider.
        out.addProperty("is_favorite", user != null && store.favourites(user, s(m, "provider")).contains(s(m, "id")));
        out.add("cast_crew", arr(obj("cast", castList, "crew", crewList)));
        out.add("similar", similar);
        out.add("recommendations", recommended);
        out.add("playlist", playlist);
        return Reply.json(out);
    }

    /**
     * Shared by the movie playlist and the favourites list, and caption repeats the title.
     */
    private JsonObject playlistItem(JsonObject m) {
        JsonObject p = pick(m, "id", "provider", "video_hls", "poster_path", "title", "overview", "release_date");
        p.addProperty("caption", s(m, "title"));
        p.addProperty("genres", genreNames(m));
        return p;
    }

    // ---- /yfa/app/json/cast_more_info.json (cast_id) ----

    Reply castInfo(Req r) {
        String id = r.p("cast_id");
        // An empty cast_id is answered the same way as an unknown one.
        JsonObject p = id.isEmpty() ? null : store.castMember(id);
        // Without "appears_in" the app says the cast data was not found.
        if (p == null) return Reply.json(obj("screen", "cast", "id", id, "error", "No cast member " + id));
        JsonObject out = pick(p, "id", "adult", "gender", "known_for_department", "name", "popularity", "biography", "profile_path");
        out.addProperty("screen", "cast");
        JsonArray appears = new JsonArray();
        for (JsonObject m : store.movies) {
            // A person appears in a title through its cast list or through any crew entry that
            // carries their id.
            boolean in = strs(a(m, "cast")).contains(id);
            for (JsonObject c : objs(a(m, "crew"))) in |= s(c, "id").equals(id);
            if (in) appears.add(pick(m, "id", "poster_path", "title", "provider"));
        }
        out.add("appears_in", appears);
        return Reply.json(out);
    }

    // ---- /yfa/app/json/search.json (form q) ----

    Reply search(Req r) {
        // Matching is a case-insensitive substring test on titles, in store order. Every match
        // becomes a result, but only the first five give hints.
        String q = r.p("q");
        JsonArray results = new JsonArray(), hints = new JsonArray();
        // An empty q matches nothing rather than everything.
        if (!q.isEmpty())
            for (JsonObject m : store.movies)
                if (s(m, "title").toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))) {
                    results.add(pick(m, "id", "title", "poster_path", "backdrop_path", "provider", "release_date", "overview"));
                    if (hints.size() < 5) hints.add(obj("hint", s(m, "title")));
                }
        JsonObject out = obj("kind", "movie", "poster_cdn", s(store.freeAccess, "poster_cdn"), "results", results,
                "hints", hints, "message", q.isEmpty() ? "Type a title to search." : "Titles matching \"" + q + "\": " + results.size());
        // With no results, an error object is added next to the empty results, and its title says
        // whether the query was empty.
        if (results.size() == 0)
            out.add("error", obj("id", "", "title", q.isEmpty() ? "Empty query" : "No titles match \"" + q + "\"", "poster_path", ""));
        return Reply.json(out);
    }

    // ---- /yfa/app/json/apps_landing.json (form user_id, device_id, region_id, device_type [, action, app_id, app_ids]) ----
    // apps.json's optional "max_favorites" caps the favourites: an add beyond it fails.

    Reply apps(Req r) {
        JsonObject user = user(r);
        // A user is required. Any action changes the list before it is written back, and the
        // answer always shows the list after the change.
        if (user == null) return Reply.error(401, "Unknown user: log in first");
        List<String> favs = strs(a(user, "fav_apps"));
        String action = r.p("action"), id = r.p("app_id");
        switch (action) {
            case "":
                break;
            case "fav_add":
            case "fav_remove":
                // Add and remove both need a known app. Adding an app that is already a favourite
                // does nothing and is not blocked by the cap.
                if (store.app(id) == null) return Reply.error(404, "No app " + id);
                // With max_favorites 3 and three favourites, adding a fourth fails with 400.
                // Without max_favorites there is no cap.
                if (action.equals("fav_add") && !favs.contains(id) && store.apps.has("max_favorites")
                        && favs.size() >= store.apps.get("max_favorites").getAsInt())
                    return Reply.error(400, "Favourites are full: remove one first");
                if (action.equals("fav_add") && !favs.contains(id)) favs.add(id);
                // Removing an app that is not in the list changes nothing.
                if (action.equals("fav_remove")) favs.remove(id);
                break;
            case "fav_reorder":
                // The new order comes from app_ids: blanks and repeats are dropped, every id must
                // already be a favourite, and favourites left out keep their old order at the end.
                // For example, favourites a,b,c with app_ids "c, a" give c,a,b.
                List<String> order = new ArrayList<>();
                for (String x : r.p("app_ids").split(","))
                    if (!x.isBlank() && !order.contains(x.trim())) order.add(x.trim());
                for (String x : order) if (!favs.contains(x)) return Reply.error(400, "App " + x + " is not a favourite");
                for (String x : favs) if (!order.contains(x)) order.add(x);
                favs = order;
                break;
            default:
                return Reply.error(400, "Unknown action " + action);
        }
        // The list is written back even when nothing changed, replacing fav_apps on the stored
        // user.
        user.add("fav_apps", el(favs));
        JsonObject ap = store.apps;
        // The same id list goes out at the top level and again, as a deep copy, inside defaults.
        JsonArray favIds = Store.ids(favs, "app_id");
        return Reply.json(obj("screen", s(ap, "screen"), "dataset", s(ap, "dataset"), "favorites_text", s(ap, "favorites_text"),
                "device_type", r.p("device_type"), "favorites", favIds, "defaults", arr(
                        obj("favorites", favIds.deepCopy()),
                        obj("categories", a(ap, "categories").deepCopy()),
                        obj("apps", a(ap, "apps").deepCopy()))));
    }

    // ---- /yfa/app/json/npr_favorites.json (action, npr_id, [provider], user_id, device_id, device_type) ----

    Reply favourites(Req r) {
        JsonObject user = user(r);
        if (user == null) return Reply.error(401, "Unknown user: log in first");
        String action = r.p("action"), id = r.p("npr_id"), provider = r.p("provider");
        JsonObject m = id.isEmpty() ? null : store.movie(id);
        // Without a provider, the title's own provider is used, and with neither, provider stays
        // empty.
        if (provider.isEmpty() && m != null) provider = s(m, "provider");
        // Both add and remove first drop the id, so adding an existing favourite moves it to the
        // end instead of repeating it.
        if (action.equals("fav_add") || action.equals("fav_remove")) {
            if (m == null) return Reply.error(404, "No title " + id);
            // A provider without has_favorites refuses changes, but its list can still be read.
            if (!b(store.service(provider), "has_favorites")) return Reply.error(400, "Provider " + provider + " keeps no favourites");
            List<String> ids = store.favourites(user, provider);
            ids.remove(id);
            if (action.equals("fav_add")) ids.add(id);
            store.setFavourites(user, provider, ids);
        } else if (!action.isEmpty() && !action.equals("fav_list")) {
            return Reply.error(400, "Unknown action " + action);
        }
        JsonArray list = new JsonArray();
        // Ids whose title no longer exists are left out of the answer but stay in the stored list.
        for (String fid : store.favourites(user, provider)) {
            JsonObject f = store.movie(fid);
            if (f != null) list.add(playlistItem(f));
        }
        return Reply.json(obj("screen", "favorites", "dataset", s(store.freeAccess, "dataset"), "device_type", r.p("device_type"),
                "provider", provider, "favorites", list));
    }

    // ---- /yfa/app/json/genres.json ----

    Reply genres(Req r) {
        // Sent as a copy, so the reply does not share the stored genres object.
        return Reply.json(store.genres.deepCopy());
    }

    // ---- /yfa/app/json/subscriptions.json (subscriber_id) ----

    Reply subscriptions(Req r) {
        JsonObject user = user(r);
        if (user == null) return Reply.error(401, "Unknown subscriber");
        JsonObject sub = o(store.service, "subscriptions");
        JsonArray channels = new JsonArray();
        // Lists only the channels store.subscribed allows for the user, in store order, sending
        // each one's number as channel_num.
        for (JsonObject c : store.channels)
            if (store.subscribed(user, c))
                channels.add(obj("channel_id", s(c, "channel_id"), "channel_num", s(c, "number"), "title", s(c, "title"),
                        "uri", GuideApi.streamUrl(c)));
        JsonObject out = new JsonObject();
        // Every subscriptions setting from the service data is copied to the top level first.
        // defaults is set afterwards and replaces any defaults key those settings had.
        for (var e : sub.entrySet()) out.add(e.getKey(), e.getValue().deepCopy());
        out.add("defaults", arr(obj("channels", channels)));
        return Reply.json(out);
    }
}
