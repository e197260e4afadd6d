package com.welvetro.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welvetro.mobile.activities.DetailsActivity;
import com.welvetro.mobile.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.AppPreferences;
import unnamed.HomeFragment;

/** Home: the hero pager and one row per service from the free-access landing page; a title opens its details, which show it. */
public class HomeTest extends ServerTest {

    @Test
    public void homeShowsTheLandingPageAndATitleOpensItsDetails() throws Exception {
        AppPreferences.saveDeviceId("phone-under-test");
        provision();
        logIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/yfa/app/json/free_access_landing.json")));
        assertTrue(HomeFragment.carouselItems.size() > 0);
        assertTrue(home.homeRecycler.getAdapter().getItemCount() > 0);

        home.homeRecycler.measure(0, 0);
        home.homeRecycler.layout(0, 0, 1000, 2000);
        androidx.recyclerview.widget.RecyclerView row = findRow(home.homeRecycler);
        row.measure(0, 0);
        row.layout(0, 0, 2000, 600);
        row.getChildAt(0).performClick();
        settle();
        Intent next = null;
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) if (i.getComponent() != null) next = i;
        assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());

        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, next).setup().get();
        settle();
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/yfa/app/json/movie_more_info.json")));
        assertTrue(((android.widget.TextView) details.findViewById(R.id.content_name)).getText().length() > 0);
    }

    @Test
    public void theGenreMenuKeepsTheRowsTitlesOfThatGenre() throws Exception {
        HomeFragment home = Screens.homeFragment(Screens.home(this));
        home.allGenresText.performClick();
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        android.view.MenuItem comedy = null;
        for (int i = 0; i < menu.getMenu().size(); i++) if (menu.getMenu().getItem(i).getTitle().equals("Comedy")) comedy = menu.getMenu().getItem(i);
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(comedy);
        assertEquals("Comedy", home.allGenresText.getText().toString());
        assertEquals(2, home.homeRecycler.getAdapter().getItemCount());
        assertEquals(1, Screens.row(home.homeRecycler, "Orbit TV").getAdapter().getItemCount());
        assertEquals(1, Screens.row(home.homeRecycler, "Cinebox").getAdapter().getItemCount());
    }

    @Test
    public void aRowsMoreArrowShowsItsTitlesAsAGrid() throws Exception {
        MainActivity main = Screens.home(this);
        Screens.rowView(Screens.homeFragment(main).homeRecycler, "Orbit TV").findViewById(R.id.itemMore).performClick();
        settle();
        androidx.fragment.app.Fragment more = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(more instanceof com.welvetro.mobile.fragment.MoreFragment);
        assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) more.getView().findViewById(R.id.more_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void theProvidersFavouritesAreLoadedAndItsTilePlaysThemWithTheirRemoveButton() throws Exception {
        MainActivity main = Screens.home(this);
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("npr_favorites.json") && r.contains("action=fav_list")));
        androidx.recyclerview.widget.RecyclerView npr = Screens.row(Screens.homeFragment(main).homeRecycler, "NPR");
        Screens.tap(npr, npr.getAdapter().getItemCount() - 1);
        Intent playback = Screens.started(main);
        assertEquals(com.welvetro.mobile.activities.PlaybackActivity.class.getName(), playback.getComponent().getClassName());
        assertTrue(playback.getBooleanExtra("isFavoriteList", false));
        Screens.Playback favourites = Screens.playback(playback);
        assertEquals("m-npr-1", favourites.service().player.getCurrentMediaItem().mediaId);
        assertEquals(android.view.View.VISIBLE, favourites.screen().findViewById(R.id.remove_myList).getVisibility());
    }

    @Test
    public void backTwiceLeavesTheAppButOncePromptsFirst() throws Exception {
        MainActivity main = Screens.home(this);
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(main.getString(R.string.press_again), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        settle();
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(!main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** The first nested row of titles in the home list. */
    static androidx.recyclerview.widget.RecyclerView findRow(android.view.ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            android.view.View child = group.getChildAt(i);
            if (child instanceof androidx.recyclerview.widget.RecyclerView) return (androidx.recyclerview.widget.RecyclerView) child;
            if (child instanceof android.view.ViewGroup) {
                androidx.recyclerview.widget.RecyclerView found = findRow((android.view.ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }
}
