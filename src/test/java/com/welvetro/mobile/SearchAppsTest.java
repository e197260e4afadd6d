/*
 * Drives the main screen's bottom navigation into the search and apps pages and checks what they
 * show against the test server's data and its log of requests. Each test starts from the home
 * screen that openMain opens. Before that, ServerTest has copied the data, and prepareData has
 * changed it for the test named by the TestName rule. The helpers switch tabs, lay out recyclers
 * so their view holders exist, long-press tiles through the popup and drain started activities.
 * ServerTest's settle follows each action so background calls answer and the main looper runs what
 * they post.
 */
package com.welvetro.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvetro.mobile.activities.DetailsActivity;
import com.welvetro.mobile.activities.MainActivity;
import com.welvetro.mobile.model.welvetro.YondooResultModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import unnamed.AppsFragment;
import unnamed.HomeFragment;
import unnamed.SearchFragment;

/** Search and Apps from the bottom navigation: the server's answers, the empty view, an app's details and favourites. */
public class SearchAppsTest extends ServerTest {

    @Rule
    public TestName test = new TestName();
    /**
     * A fresh main activity for each test, set by openMain.
     */
    MainActivity activity;

    /** A slow search (for the test that overtakes one) and full favourites (for the failed call). */
    @Override
    protected void prepareData() throws IOException {
        // The name must match the test method exactly, or the data change is silently skipped. The
        // 500 ms latency on the search path keeps the call open long enough for the query to be
        // cleared while it is still pending.
        if (test.getMethodName().equals("clearingTheQueryCancelsTheSearchInFlight"))
            edit("service.json", "latency_ms", JsonParser.parseString("{\"/yfa/app/json/search.json\": 500}"));
        // The favourites row starts with two tiles, as the favourite tests assert, so a limit of 2
        // makes the next fav_add fail.
        if (test.getMethodName().equals("aFailedFavouriteCallLeavesTheRow"))
            edit("apps.json", "max_favorites", JsonParser.parseString("2"));
    }

    /**
     * Rewrites one top-level key of a file in the per-test copy under data, never in
     * stubs/server/data. It is meant for prepareData, which runs before the server starts.
     */
    void edit(String file, String key, com.google.gson.JsonElement value) throws IOException {
        Path path = data.resolve(file);
        JsonObject json = JsonParser.parseString(Files.readString(path)).getAsJsonObject();
        // JsonObject.add replaces any existing member of that name, so the old value is dropped,
        // not merged.
        json.add(key, value);
        Files.writeString(path, json.toString());
    }

    @Before
    public void openMain() throws Exception {
        activity = Screens.home(this);
    }

    /**
     * Selecting the item swaps the fragment in fragment_container; settle lets the change finish,
     * otherwise the cast finds the old fragment and fails.
     */
    SearchFragment openSearch() throws InterruptedException {
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.search);
        settle();
        return (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    AppsFragment openApps() throws InterruptedException {
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.apps);
        settle();
        AppsFragment apps = (AppsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Lays out the outer recycler so each row has a view holder for row() to look up by
        // adapter position.
        lay(apps.appRecycler);
        return apps;
    }

    static void lay(View view) {
        // A zero measure spec is UNSPECIFIED. The fixed 3000 by 3000 layout then gives a
        // RecyclerView room to create and bind children that tests reach by index.
        view.measure(0, 0);
        view.layout(0, 0, 3000, 3000);
    }

    /** The tiles of the apps page's row: 0 the favourites, then the categories. */
    static RecyclerView row(AppsFragment apps, int row) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and this
        // line then throws. The inner row is laid out too so its tiles exist as children.
        RecyclerView tiles = apps.appRecycler.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.recycler_childItem);
        lay(tiles);
        return tiles;
    }

    /** Long-presses a tile and picks the popup's favourite item; returns what that item said. */
    static String toggleFavourite(RecyclerView row, int tile) throws InterruptedException {
        row.getChildAt(tile).performLongClick();
        // Robolectric's shadow application records the latest PopupWindow shown, which is the one
        // the long press just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView item = popup.getContentView().findViewById(R.id.txt3);
        // Read before the click, so the caller can assert whether the popup offered adding or
        // removing.
        String said = item.getText().toString();
        item.performClick();
        settle();
        return said;
    }

    Intent nextActivity() {
        Intent next = null;
        // Drains every queued start and keeps the first, so extra starts cannot leak into a later
        // call. Returns null when nothing was started.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) if (next == null) next = i;
        return next;
    }

    @Test
    public void beforeTypingSearchShowsTheDefaultList() throws Exception {
        SearchFragment search = openSearch();
        assertEquals(View.VISIBLE, search.searchResultContainer.getVisibility());
        assertEquals(HomeFragment.carouselItems.size(), search.moviesRecycler.getAdapter().getItemCount());
        // No search request is sent, so the default list matches HomeFragment.carouselItems.
        assertFalse(server.requests().stream().anyMatch(r -> r.contains("/yfa/app/json/search.json")));
    }

    @Test
    public void aQueryShowsTheServersResultsAndAResultOpensItsDetails() throws Exception {
        SearchFragment search = openSearch();
        // Passing true submits the query, as the keyboard's search key would.
        search.searchView.setQuery("harbor", true);
        settle();
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/yfa/app/json/search.json")));
        RecyclerView results = search.moviesRecycler;
        assertEquals(View.VISIBLE, search.searchResultContainer.getVisibility());
        assertEquals(1, results.getAdapter().getItemCount());

        lay(results);
        // Drops starts queued earlier so nextActivity sees only the one this click makes.
        shadowOf(activity).clearNextStartedActivities();
        results.getChildAt(0).performClick();
        Intent next = nextActivity();
        assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
        // The result travels as a YondooResultModel parcelable under the DATA extra.
        assertEquals("m-orbit-1", ((YondooResultModel) next.getParcelableExtra("DATA")).getId());
    }

    @Test
    public void noResultShowsTheEmptyView() throws Exception {
        SearchFragment search = openSearch();
        // A query the data matches nothing shows the not-found layout, and its message repeats the
        // query.
        search.searchView.setQuery("zzzzqqq", true);
        settle();
        assertEquals(View.VISIBLE, search.notFoundLayout.getVisibility());
        assertTrue(search.errorMessage.getText().toString().contains("zzzzqqq"));
    }

    @Test
    public void clearingTheQueryCancelsTheSearchInFlight() throws Exception {
        SearchFragment search = openSearch();
        int defaults = search.moviesRecycler.getAdapter().getItemCount();
        search.searchView.setQuery("harbor", true);
        // Polls up to 100 times at 20 ms, about 2 s, until the search request is logged. If it
        // never appears, the test goes on anyway.
        for (int i = 0; i < 100 && server.requests().stream().noneMatch(r -> r.contains("/yfa/app/json/search.json")); i++) Thread.sleep(20);
        // Passing false clears without submitting. After settle, the delayed search answer must
        // not have replaced the restored default list.
        search.searchView.setQuery("", false);
        settle();
        // With a single default item the count would equal the one search result, and the check
        // below would pass whether or not the search was cancelled.
        assertTrue(defaults > 1);
        assertEquals(defaults, search.moviesRecycler.getAdapter().getItemCount());
    }

    @Test
    public void appsShowTheCategoriesAndAnAppsDescriptionExpands() throws Exception {
        AppsFragment apps = openApps();
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/yfa/app/json/apps_landing.json")));
        // Row 0 holds the favourites and rows 1 and 2 hold categories.
        assertEquals(3, apps.appRecycler.getAdapter().getItemCount());
        TextView header = apps.appRecycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemTitle);
        assertEquals("Movies & Shows", header.getText().toString());
        // titleView, infoView, expandImage and watchNowButton are static fields of AppsFragment,
        // read without an instance.
        assertTrue(AppsFragment.titleView.getText().length() > 0);
        assertTrue(apps.canExpand);
        AppsFragment.expandImage.performClick();
        // Expanding lifts the line limit to Integer.MAX_VALUE; a second click collapses it and
        // makes canExpand true again.
        assertEquals(Integer.MAX_VALUE, AppsFragment.infoView.getMaxLines());
        AppsFragment.expandImage.performClick();
        assertTrue(apps.canExpand);
    }

    @Test
    public void watchNowOpensTheAppWhenInstalledElseItsStorePage() throws Exception {
        AppsFragment apps = openApps();
        AppsFragment.watchNowButton.performClick();
        assertEquals("market://details?id=com.example.orbittv", nextActivity().getDataString());

        // Installs the package and gives one of its activities a MAIN/LAUNCHER filter, so a launch
        // lookup for the package resolves to that component.
        PackageInfo orbit = new PackageInfo();
        orbit.packageName = "com.example.orbittv";
        ComponentName main = new ComponentName("com.example.orbittv", "com.example.orbittv.Main");
        shadowOf(activity.getPackageManager()).installPackage(orbit);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, launcher);
        AppsFragment.watchNowButton.performClick();
        assertEquals(main, nextActivity().getComponent());
    }

    @Test
    public void addingAndRemovingAFavouriteChangesTheServerAndTheRow() throws Exception {
        AppsFragment apps = openApps();
        assertEquals(2, row(apps, 0).getAdapter().getItemCount());
        // Tile 2 of the first category is not a favourite yet. Adding it must send fav_add for
        // app-cinebox, grow the row to three and show a toast naming Cinebox.
        assertEquals("Add to favorites", toggleFavourite(row(apps, 1), 2));
        assertTrue(server.received().stream().anyMatch(r -> "fav_add".equals(r.params().get("action")) && "app-cinebox".equals(r.params().get("app_id"))));
        assertEquals(3, row(apps, 0).getAdapter().getItemCount());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Cinebox"));

        // Tile 0 of the favourites row is app-orbit; removing it sends fav_remove and brings the
        // row back to two.
        assertEquals("Remove from favorites", toggleFavourite(row(apps, 0), 0));
        assertTrue(server.received().stream().anyMatch(r -> "fav_remove".equals(r.params().get("action")) && "app-orbit".equals(r.params().get("app_id"))));
        assertEquals(2, row(apps, 0).getAdapter().getItemCount());
    }

    @Test
    public void aFailedFavouriteCallLeavesTheRow() throws Exception {
        AppsFragment apps = openApps();
        // Taken before the call, so the last check catches any toast the failed add shows.
        int toasts = ShadowToast.shownToastCount();
        // With the limit at 2 the server refuses the add. The request still arrives, but the row
        // stays at two and no toast appears.
        toggleFavourite(row(apps, 1), 3);
        assertTrue(server.received().stream().anyMatch(r -> "fav_add".equals(r.params().get("action"))));
        assertEquals(2, row(apps, 0).getAdapter().getItemCount());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
