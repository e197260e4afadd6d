package com.welvetro.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welvetro.mobile.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.AppPreferences;
import unnamed.AppsFragment;
import unnamed.SearchFragment;

/** Search and Apps from the bottom navigation: the server's answers, the empty view, an app's details. */
public class SearchAppsTest extends ServerTest {

    MainActivity activity;

    @Before
    public void openMain() throws Exception {
        AppPreferences.saveDeviceId("phone-under-test");
        provision();
        logIn();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
    }

    SearchFragment openSearch() throws InterruptedException {
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.search);
        settle();
        return (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void aQueryShowsTheServersResults() throws Exception {
        SearchFragment search = openSearch();
        search.searchView.setQuery("the", true);
        settle();
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/yfa/app/json/search.json")));
        RecyclerView results = search.moviesRecycler;
        assertEquals(View.VISIBLE, search.searchResultContainer.getVisibility());
        assertTrue(results.getAdapter().getItemCount() > 0);
    }

    @Test
    public void noResultShowsTheEmptyView() throws Exception {
        SearchFragment search = openSearch();
        search.searchView.setQuery("zzzzqqq", true);
        settle();
        assertEquals(View.VISIBLE, search.notFoundLayout.getVisibility());
    }

    @Test
    public void appsShowTheCategoriesAndAnAppsDescriptionExpands() throws Exception {
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.apps);
        settle();
        AppsFragment apps = (AppsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/yfa/app/json/apps_landing.json")));
        assertTrue(apps.appRecycler.getAdapter().getItemCount() > 0);
        assertTrue(AppsFragment.titleView.getText().length() > 0);
        assertTrue(apps.canExpand);
        AppsFragment.expandImage.performClick();
        assertEquals(Integer.MAX_VALUE, AppsFragment.infoView.getMaxLines());
        AppsFragment.expandImage.performClick();
        assertTrue(apps.canExpand);
    }
}
