/*
 * Carries one search title between Gson, the search screen and other screens. Gson fills the
 * fields from the answer's keys, setters let the search screen fill them from home-row items, and
 * the Parcelable pair copies them across screens. writeToParcel and the Parcel constructor keep
 * one field order (thirteen strings, the genre id list, then the trailer key) and must change
 * together. String getters pass every value through MasterActivity.checkStringIsNull, while the
 * genre list is returned as held.
 */
package com.welvetro.mobile.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * One title of a search answer (also the answer's "error" entry). The search screen also builds
 * these from the home rows, so the fields the home items carry can be set as well.
 */
public class SearchResult implements Parcelable {

    /**
     * Every value, year, rating and popularity included, is held as a String; Gson's string
     * reading also accepts a JSON number and keeps its text.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("poster_path")
    private String posterPath;
    @SerializedName("backdrop_path")
    private String backdropPath;
    @SerializedName("provider")
    private String provider;
    @SerializedName("provider_id")
    private String providerId;
    @SerializedName("release_date")
    private String releaseDate;
    @SerializedName("year")
    private String year;
    @SerializedName("overview")
    private String overview;
    @SerializedName("popularity")
    private String popularity;
    @SerializedName("poster_cdn")
    private String poster_cdn;
    @SerializedName("rating")
    private String rating;
    @SerializedName("runtime")
    private String runtime;
    /**
     * Starts as an empty list so the Parcel constructor can read into it; Gson or setGenreIds may
     * replace it, with null too.
     */
    @SerializedName("genre_ids")
    private List<Integer> genreIds = new ArrayList<>();
    @SerializedName("youtube_key")
    private String youtube_key;

    /**
     * Android finds this field by name to rebuild SearchResult objects from a parcel; newArray
     * only allocates an empty array of the size asked.
     */
    public final static Parcelable.Creator<SearchResult> CREATOR = new Parcelable.Creator<SearchResult>() {
        @Override
        public SearchResult createFromParcel(Parcel in) {
            return new SearchResult(in);
        }

        @Override
        public SearchResult[] newArray(int size) {
            return new SearchResult[size];
        }
    };

    /**
     * Gson calls this when deserializing, so the field initializers run and genreIds starts empty.
     */
    public SearchResult() {
    }

    /** Reads the fields in the order writeToParcel writes them. */
    protected SearchResult(Parcel in) {
        id = in.readString();
        title = in.readString();
        posterPath = in.readString();
        backdropPath = in.readString();
        provider = in.readString();
        providerId = in.readString();
        releaseDate = in.readString();
        year = in.readString();
        overview = in.readString();
        popularity = in.readString();
        poster_cdn = in.readString();
        rating = in.readString();
        runtime = in.readString();
        // readList appends to the list the initializer created. Reading fields out of step, say
        // rating before poster_cdn, would give each the other's text.
        in.readList(genreIds, Integer.class.getClassLoader());
        youtube_key = in.readString();
    }

    /**
     * Writes thirteen strings, the genre list and the trailer key; the Parcel constructor must
     * read them in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(posterPath);
        dest.writeString(backdropPath);
        dest.writeString(provider);
        dest.writeString(providerId);
        dest.writeString(releaseDate);
        dest.writeString(year);
        dest.writeString(overview);
        dest.writeString(popularity);
        dest.writeString(poster_cdn);
        dest.writeString(rating);
        dest.writeString(runtime);
        dest.writeList(genreIds);
        dest.writeString(youtube_key);
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each string getter returns its field through MasterActivity.checkStringIsNull rather than
     * the raw value; setters store what they get, null included.
     */
    public String getId() {
        return MasterActivity.checkStringIsNull(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return MasterActivity.checkStringIsNull(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPosterPath() {
        return MasterActivity.checkStringIsNull(posterPath);
    }

    public void setPosterPath(String posterPath) {
        this.posterPath = posterPath;
    }

    public String getBackdropPath() {
        return MasterActivity.checkStringIsNull(backdropPath);
    }

    public void setBackdropPath(String backdropPath) {
        this.backdropPath = backdropPath;
    }

    public String getProvider() {
        return MasterActivity.checkStringIsNull(provider);
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getProviderId() {
        return MasterActivity.checkStringIsNull(providerId);
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public String getReleaseDate() {
        return MasterActivity.checkStringIsNull(releaseDate);
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getYear() {
        return MasterActivity.checkStringIsNull(year);
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getOverview() {
        return MasterActivity.checkStringIsNull(overview);
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public String getPopularity() {
        return MasterActivity.checkStringIsNull(popularity);
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    public String getPoster_cdn() {
        return MasterActivity.checkStringIsNull(poster_cdn);
    }

    public void setPoster_cdn(String poster_cdn) {
        this.poster_cdn = poster_cdn;
    }

    public String getRating() {
        return MasterActivity.checkStringIsNull(rating);
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRuntime() {
        return MasterActivity.checkStringIsNull(runtime);
    }

    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }

    /**
     * Returned as held, with no null check and no copy, so the caller's changes alter this result,
     * and null comes back if Gson or setGenreIds stored null.
     */
    public List<Integer> getGenreIds() {
        return genreIds;
    }

    /**
     * Stores the caller's list itself; a later writeToParcel writes whatever it then holds.
     */
    public void setGenreIds(List<Integer> genreIds) {
        this.genreIds = genreIds;
    }

    public String getYoutube_key() {
        return MasterActivity.checkStringIsNull(youtube_key);
    }

    public void setYoutube_key(String youtube_key) {
        this.youtube_key = youtube_key;
    }
}
