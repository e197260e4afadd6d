/*
 * Robolectric tests of the home screen, driven through Screens helpers against the server's
 * landing data. Before each test, prepareData rewrites movies.json: it inserts an adult Orbit
 * title ahead of m-orbit-2, and for one test it moves NPR's titles to another provider. The rest
 * of the tests then tap rows and tiles and read the intent the main activity started. chooseGenre
 * filters rows through the genre popup. Back-press tests use the activity's
 * OnBackPressedDispatcher and check isFinishing.
 */
package com.welvetro.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.mobile.activities.DetailsActivity;
import com.welvetro.mobile.activities.MainActivity;
import com.welvetro.mobile.activities.PlaybackActivity;
import com.welvetro.mobile.fragment.MoreFragment;
import com.welvetro.mobile.model.welvetro.YondooResultModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import unnamed.HomeFragment;

/**
 * Home: the hero pager and one row per service from the free-access landing page, the genre menu,
 * a row's grid, the service's and the favourites tile and the double back. (A tapped title's details: DetailsTest.)
 */
public class HomeTest extends ServerTest {

    /**
     * prepareData reads this rule's method name to choose the data for one test, so the rule must
     * be a public field.
     */
    @Rule
    public TestName test = new TestName();

    /** Orbit TV's results hold an adult title after the first: [title, adult title, title, tile]. */
    @Override
    protected void prepareData() throws IOException {
        Path path = data.resolve("movies.json");
        // The insert is a plain text replace keyed on the exact opening of m-orbit-2's object,
        // spacing included; if that text differs, replace changes nothing and no error shows.
        Files.writeString(path, Files.readString(path).replace("{\"id\": \"m-orbit-2\"",
                "{\"id\": \"m-orbit-x\", \"provider\": \"orbit\", \"title\": \"Night Rooms\", \"adult\": true, \"genre_ids\": [35]}, {\"id\": \"m-orbit-2\""));
        // NPR's titles move to another provider, so its row holds only its tile.
        if (test.getMethodName().equals("aProviderRowWithOnlyItsTileStillPlaysTheFavourites"))
            Files.writeString(path, Files.readString(path).replace("\"provider\": \"npr\"", "\"provider\": \"npr-archive\""));
    }

    /**
     * Opens the genre popup through the label's click, then calls the popup's listener directly on
     * each item whose title equals the genre; with no match nothing is chosen and the label keeps
     * its old text.
     */
    static void chooseGenre(HomeFragment home, String genre) {
        home.allGenresText.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < menu.getMenu().size(); i++)
            if (menu.getMenu().getItem(i).getTitle().equals(genre)) shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
    }

    @Test
    public void homeShowsTheHeroPagerAndOneRowPerService() throws Exception {
        HomeFragment home = Screens.homeFragment(Screens.home(this));
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/yfa/app/json/free_access_landing.json")));
        // heroPager is read as a static field, not from the fragment instance.
        assertEquals(3, HomeFragment.heroPager.getAdapter().getCount());
        assertEquals(4, home.homeRecycler.getAdapter().getItemCount());
        // Of Orbit's four results the adult title is dropped, leaving two titles and the provider
        // tile.
        assertEquals(3, Screens.row(home.homeRecycler, "Orbit TV").getAdapter().getItemCount());
        assertEquals(2, Screens.row(home.homeRecycler, "Reel Shorts").getAdapter().getItemCount());
    }

    @Test
    public void theGenreMenuKeepsTheRowsTitlesOfThatGenreAndATitleOpensItsDetails() throws Exception {
        MainActivity main = Screens.home(this);
        HomeFragment home = Screens.homeFragment(main);
        chooseGenre(home, "Comedy");
        assertEquals("Comedy", home.allGenresText.getText().toString());
        // Under Comedy only two rows remain, one item each.
        assertEquals(2, home.homeRecycler.getAdapter().getItemCount());
        assertEquals(1, Screens.row(home.homeRecycler, "Orbit TV").getAdapter().getItemCount());
        assertEquals(1, Screens.row(home.homeRecycler, "Cinebox").getAdapter().getItemCount());
        // The row's only title stands last, at the place of the unfiltered row's first title.
        Screens.tap(Screens.row(home.homeRecycler, "Cinebox"), 0);
        Intent details = Screens.started(main);
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details intent carries the tapped title as a parcelable under "DATA".
        assertEquals("Midnight Diner", ((YondooResultModel) details.getParcelableExtra("DATA")).getTitle());
    }

    @Test
    public void theServicesTileEndsItsRowAfterAnAdultTitleIsDroppedAndOpensTheProvidersApp() throws Exception {
        MainActivity main = Screens.home(this);
        HomeFragment home = Screens.homeFragment(main);
        RecyclerView orbit = Screens.row(home.homeRecycler, "Orbit TV");
        // The last position in the row is the service tile; its intent is a VIEW of the provider's
        // deep link, limited to the provider's package.
        Screens.tap(orbit, orbit.getAdapter().getItemCount() - 1);
        Intent app = Screens.started(main);
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals(Uri.parse("orbittv://home"), app.getData());
        assertEquals("com.example.orbittv", app.getPackage());
        chooseGenre(home, "All");
        // After picking "All" from the menu, the Orbit row holds two items.
        assertEquals(2, Screens.row(home.homeRecycler, "Orbit TV").getAdapter().getItemCount());
    }

    @Test
    public void aRowsMoreArrowShowsItsTitlesAsAGridAndBackClosesIt() throws Exception {
        MainActivity main = Screens.home(this);
        // The more arrow replaces the home fragment in fragment_container with a MoreFragment
        // listing the row's three entries.
        Screens.rowView(Screens.homeFragment(main).homeRecycler, "Orbit TV").findViewById(R.id.itemMore).performClick();
        settle();
        Fragment more = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(more instanceof MoreFragment);
        assertEquals(3, ((RecyclerView) more.getView().findViewById(R.id.more_recycler)).getAdapter().getItemCount());
        // Back pops the grid and brings home back without finishing the activity.
        main.getOnBackPressedDispatcher().onBackPressed();
        settle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
        assertFalse(main.isFinishing());
    }

    @Test
    public void theProvidersFavouritesAreLoadedAndItsTilePlaysThemWithTheirRemoveButton() throws Exception {
        MainActivity main = Screens.home(this);
        // Loading home requests the NPR favourites list.
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("npr_favorites.json") && r.contains("action=fav_list")));
        RecyclerView npr = Screens.row(Screens.homeFragment(main).homeRecycler, "NPR");
        // NPR's tile stands last; it starts PlaybackActivity with isFavoriteList, and playback
        // begins at the first favourite, m-npr-1, with its remove button shown.
        Screens.tap(npr, npr.getAdapter().getItemCount() - 1);
        Intent playback = Screens.started(main);
        assertEquals(PlaybackActivity.class.getName(), playback.getComponent().getClassName());
        assertTrue(playback.getBooleanExtra("isFavoriteList", false));
        Screens.Playback favourites = Screens.playback(playback);
        assertEquals("m-npr-1", favourites.service().player.getCurrentMediaItem().mediaId);
        assertEquals(View.VISIBLE, favourites.screen().findViewById(R.id.remove_myList).getVisibility());
    }

    @Test
    public void aProviderRowWithOnlyItsTileStillPlaysTheFavourites() throws Exception {
        MainActivity main = Screens.home(this);
        RecyclerView npr = Screens.row(Screens.homeFragment(main).homeRecycler, "NPR");
        // With this test's data NPR has no titles, so position 0 is the tile itself.
        assertEquals(1, npr.getAdapter().getItemCount());
        Screens.tap(npr, 0);
        Intent playback = Screens.started(main);
        assertEquals(PlaybackActivity.class.getName(), playback.getComponent().getClassName());
        assertTrue(playback.getBooleanExtra("isFavoriteList", false));
    }

    @Test
    public void backTwiceLeavesTheAppButOncePromptsFirst() throws Exception {
        MainActivity main = Screens.home(this);
        // Order: back, settle, back, back. The first back only shows the prompt, the back after
        // settle still does not finish, and only the back that directly follows it does.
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
