/*
 * Robolectric tests that open a title's details screen through the Screens helpers and check its
 * text, its strips and grids, and the requests the server logged. Each details call names a
 * service row and a position in it. The later screens are reached by taking the intent the current
 * screen started and building the activity it names. The last test toggles the favourite heart
 * twice and checks the request, the toast, the heart's tag and the play-favourites button after
 * each click.
 */
package com.welvetro.mobile;

import static com.welvetro.mobile.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.mobile.activities.CastDetailsActivity;
import com.welvetro.mobile.activities.DetailsActivity;
import com.welvetro.mobile.activities.DetailsMoreActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A title's details (from movie_more_info), its "more" grids, a cast member's page and the favourite heart. */
public class DetailsTest extends ServerTest {


    @Test
    public void detailsShowTheTitleItsCastSimilarTitlesAndRecommendations() throws Exception {
        DetailsActivity details = Screens.details(this, "Orbit TV", 0);
        // Requests are matched as substrings, so the order of query parameters does not matter;
        // only the file name and the title's id must both appear.
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("movie_more_info.json") && r.contains("movie_id=m-orbit-1")));
        assertEquals("The Long Harbor", text(details, R.id.content_name));
        assertEquals("2019", text(details, R.id.content_other));
        // Genre, cast and crew are compared after trim, so padding around the text cannot fail
        // them; Feature On is not trimmed and must match exactly, including the casing of "Tv".
        assertEquals("Genre: Drama, Thriller", text(details, R.id.content_genre).trim());
        assertEquals("Cast: Ada Marsh, Tom Reyes", text(details, R.id.content_cast).trim());
        assertEquals("Crew: June Park", text(details, R.id.content_crew).trim());
        assertEquals("Feature On: Orbit Tv", text(details, R.id.content_featuredOn));
        RecyclerView strips = details.findViewById(R.id.detail_recycler);
        // Three strips in all, each then found by its heading and counted on its own.
        assertEquals(3, strips.getAdapter().getItemCount());
        assertEquals(2, Screens.row(strips, "Top Billed Cast").getAdapter().getItemCount());
        assertEquals(2, Screens.row(strips, "More Like This").getAdapter().getItemCount());
        assertEquals(1, Screens.row(strips, "Recommendations").getAdapter().getItemCount());
    }

    @Test
    public void theCastGridOpensAMemberWhoseFilmsOpenTheirDetails() throws Exception {
        DetailsActivity details = Screens.details(this, "Orbit TV", 0);
        // The more arrow on the cast strip starts the grid screen; Screens.started(details) yields
        // that intent and Screens.open builds the activity from it.
        Screens.rowView(details.findViewById(R.id.detail_recycler), "Top Billed Cast").findViewById(R.id.itemMore).performClick();
        DetailsMoreActivity more = Screens.open(DetailsMoreActivity.class, Screens.started(details));
        assertEquals("Top Billed Cast", text(more, R.id.txtFreeAccess));
        RecyclerView grid = more.findViewById(R.id.more_recycler);
        // The grid is laid out before it is counted and tapped, so its children exist to be
        // clicked.
        Screens.layout(grid);
        assertEquals(2, grid.getAdapter().getItemCount());

        // The first cast member is the one whose request must carry cast_id=c-1.
        Screens.tap(grid, 0);
        CastDetailsActivity cast = Screens.open(CastDetailsActivity.class, Screens.started(more));
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("cast_more_info.json") && r.contains("cast_id=c-1")));
        assertEquals("Ada Marsh", text(cast, R.id.cast_name));
        assertTrue(text(cast, R.id.cast_info).startsWith("Ada Marsh grew up"));
        RecyclerView films = cast.findViewById(R.id.cast_recycler);
        Screens.layout(films);
        assertEquals(2, films.getAdapter().getItemCount());

        // Position 1 of the member's films is the second film, which opens as Midnight Diner.
        Screens.tap(films, 1);
        DetailsActivity film = Screens.open(DetailsActivity.class, Screens.started(cast));
        assertEquals("Midnight Diner", text(film, R.id.content_name));
        assertEquals(View.VISIBLE, film.findViewById(R.id.noTrailer).getVisibility()); // it has no trailer key
    }

    @Test
    public void aTitleWithoutCastOrRecommendationsSaysSo() throws Exception {
        DetailsActivity details = Screens.details(this, "Reel Shorts", 0);
        assertEquals("Lantern Walk", text(details, R.id.content_name));
        // The toast is compared with the string resource rather than literal text, so a change of
        // wording does not break the check.
        assertEquals(details.getString(R.string.we_couldn_t_find_any_information_about_this_movie), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, details.findViewById(R.id.container).getVisibility());
    }

    @Test
    public void theHeartAddsAndRemovesTheTitleFromTheProvidersFavourites() throws Exception {
        DetailsActivity details = Screens.details(this, "NPR", 0);
        View heart = details.findViewById(R.id.btnFavorite);
        // The tag names what the next click does: "Remove" means the title is already a favourite,
        // and the play-favourites button shows only in that state.
        assertEquals("Remove", heart.getTag());
        assertEquals(View.VISIBLE, details.findViewById(R.id.btnPlayFavorites).getVisibility());

        heart.performClick();
        // settle lets the favourite request and its reply run before the request log and toast are
        // read.
        settle();
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("npr_favorites.json") && r.contains("action=fav_remove") && r.contains("npr_id=m-npr-1")));
        assertEquals(details.getString(R.string.removed_from_favorites), ShadowToast.getTextOfLatestToast());
        assertEquals("Add", heart.getTag());
        assertEquals(View.GONE, details.findViewById(R.id.btnPlayFavorites).getVisibility());

        // The second click reverses the first, sending fav_add for the same id and restoring the
        // "Remove" tag and the button.
        heart.performClick();
        settle();
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("action=fav_add") && r.contains("npr_id=m-npr-1")));
        assertEquals(details.getString(R.string.added_to_favorites), ShadowToast.getTextOfLatestToast());
        assertEquals("Remove", heart.getTag());
        assertEquals(View.VISIBLE, details.findViewById(R.id.btnPlayFavorites).getVisibility());
    }
}
