package com.welvetro.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.mobile.activities.DetailsActivity;
import com.welvetro.mobile.activities.MainActivity;
import com.welvetro.mobile.activities.PlaybackActivity;
import com.welvetro.mobile.fragment.MoreFragment;
import com.welvetro.mobile.model.welvetro.YondooResultModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import unnamed.HomeFragment;

/**
 * Home: the hero pager and one row per service from the free-access landing page, the genre menu,
 * a row's grid, the favourites tile and the double back. (A tapped title's details: DetailsTest.)
 */
public class HomeTest extends ServerTest {

    @Test
    public void homeShowsTheHeroPagerAndOneRowPerService() throws Exception {
        HomeFragment home = Screens.homeFragment(Screens.home(this));
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/yfa/app/json/free_access_landing.json")));
        assertEquals(3, HomeFragment.heroPager.getAdapter().getCount());
        assertEquals(4, home.homeRecycler.getAdapter().getItemCount());
        assertEquals(3, Screens.row(home.homeRecycler, "Orbit TV").getAdapter().getItemCount());
        assertEquals(2, Screens.row(home.homeRecycler, "Reel Shorts").getAdapter().getItemCount());
    }

    @Test
    public void theGenreMenuKeepsTheRowsTitlesOfThatGenreAndATitleOpensItsDetails() throws Exception {
        MainActivity main = Screens.home(this);
        HomeFragment home = Screens.homeFragment(main);
        home.allGenresText.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem comedy = null;
        for (int i = 0; i < menu.getMenu().size(); i++) if (menu.getMenu().getItem(i).getTitle().equals("Comedy")) comedy = menu.getMenu().getItem(i);
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(comedy);
        assertEquals("Comedy", home.allGenresText.getText().toString());
        assertEquals(2, home.homeRecycler.getAdapter().getItemCount());
        assertEquals(1, Screens.row(home.homeRecycler, "Orbit TV").getAdapter().getItemCount());
        assertEquals(1, Screens.row(home.homeRecycler, "Cinebox").getAdapter().getItemCount());
        // The row's only title stands last, at the place of the unfiltered row's first title.
        Screens.tap(Screens.row(home.homeRecycler, "Cinebox"), 0);
        Intent details = Screens.started(main);
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Midnight Diner", ((YondooResultModel) details.getParcelableExtra("DATA")).getTitle());
    }

    @Test
    public void aRowsMoreArrowShowsItsTitlesAsAGridAndBackClosesIt() throws Exception {
        MainActivity main = Screens.home(this);
        Screens.rowView(Screens.homeFragment(main).homeRecycler, "Orbit TV").findViewById(R.id.itemMore).performClick();
        settle();
        Fragment more = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(more instanceof MoreFragment);
        assertEquals(3, ((RecyclerView) more.getView().findViewById(R.id.more_recycler)).getAdapter().getItemCount());
        main.getOnBackPressedDispatcher().onBackPressed();
        settle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
        assertFalse(main.isFinishing());
    }

    @Test
    public void theProvidersFavouritesAreLoadedAndItsTilePlaysThemWithTheirRemoveButton() throws Exception {
        MainActivity main = Screens.home(this);
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("npr_favorites.json") && r.contains("action=fav_list")));
        RecyclerView npr = Screens.row(Screens.homeFragment(main).homeRecycler, "NPR");
        Screens.tap(npr, npr.getAdapter().getItemCount() - 1);
        Intent playback = Screens.started(main);
        assertEquals(PlaybackActivity.class.getName(), playback.getComponent().getClassName());
        assertTrue(playback.getBooleanExtra("isFavoriteList", false));
        Screens.Playback favourites = Screens.playback(playback);
        assertEquals("m-npr-1", favourites.service().player.getCurrentMediaItem().mediaId);
        assertEquals(View.VISIBLE, favourites.screen().findViewById(R.id.remove_myList).getVisibility());
    }

    @Test
    public void backTwiceLeavesTheAppButOncePromptsFirst() throws Exception {
        MainActivity main = Screens.home(this);
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(main.getString(R.string.press_again), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        settle();
        main.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }
}
