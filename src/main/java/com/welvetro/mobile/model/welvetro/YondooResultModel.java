/*
 * Holds one title entry, filled by Gson from the JSON keys in the annotations or through the
 * setters, and is a RecyclerViewItem. Most String getters pass the stored value through
 * MasterActivity.checkStringIsNull before returning it, while getId, getProvider and getPosterCDN
 * return the raw field. Instances also move through Parcelable. writeToParcel and the Parcel
 * constructor must write and read the same fields in the same order, or every later field shifts.
 */
package com.welvetro.mobile.model.welvetro;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.model.RecyclerViewItem;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class YondooResultModel extends RecyclerViewItem implements Parcelable {

    @SerializedName("video")
    private String video;

    @SerializedName("rating")
    private String rating;

    @SerializedName("runtime")
    private String runtime;

    @SerializedName("duration")
    private String duration;


    @SerializedName("poster_path")
    private String posterPath;

    @SerializedName("id")
    private String id;

    @SerializedName("adult")
    private Boolean adult;

    @SerializedName("backdrop_path")
    private String backdropPath;

    @SerializedName("title")
    private String title;

    @SerializedName("overview")
    private String overview;

    @SerializedName("release_date")
    private String releaseDate;

    /**
     * Starts as an empty list, so isGenreMatched gives false when the JSON has no genre_ids key.
     * It is not written to the parcel, so a copy rebuilt from a Parcel keeps this empty list.
     */
    @SerializedName("genre_ids")
    private List<Integer> genreIds = new ArrayList<>();

    @SerializedName("youtube_key")
    private String youtubeKey;

    private String serviceTitle;


    private String posterCDN;

    @SerializedName("genres")
    private String genres;

    /**
     * Defaults to the empty string, and getProvider returns it without the checkStringIsNull
     * wrapper the other text getters use.
     */
    private String provider = "";

    public void setProvider(String provider) {
        this.provider = provider;
    }


    /**
     * Set only through setFavorite. The parcel carries it as the text true or false.
     */
    boolean isFavorite = false; //no need of parsing

    public boolean isFavorite() {
        return isFavorite;
    }

    public int getPrimaryIndex() {
        return primaryIndex;
    }

    public void setPrimaryIndex(int primaryIndex) {
        this.primaryIndex = primaryIndex;
    }

    /**
     * Not written to the parcel, so a copy rebuilt from a Parcel has 0 here.
     */
    private int primaryIndex;

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setServiceTitle(String serviceTitle) {
        this.serviceTitle = serviceTitle;
    }

    @SerializedName("google_package")
    private String googlePackage;


    boolean isDirectPlay = false;

    public void setDirectPlay(boolean directPlay) {
        isDirectPlay = directPlay;
    }


    public String getPosterCDN() {
        return posterCDN;
    }

    public void setPosterCDN(String posterCDN) {
        this.posterCDN = posterCDN;
    }

    /**
     * Android uses this to rebuild instances from a Parcel; newArray only allocates an empty typed
     * array.
     */
    public static final Parcelable.Creator<YondooResultModel> CREATOR =
            new Parcelable.Creator<YondooResultModel>() {

        @Override public YondooResultModel createFromParcel(Parcel in) {
            return new YondooResultModel(in);
        }

        @Override public YondooResultModel[] newArray(int size) {
            return new YondooResultModel[size];
        }
    };

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(video);
        dest.writeString(rating);
        dest.writeString(runtime);
        dest.writeString(duration);
        dest.writeString(posterPath);
        dest.writeString(id);
        // Encodes the three states of the Boolean in one byte: null as 0, true as 1, false as 2.
        // The Parcel constructor maps 0 back to null and any other byte to the test value == 1, so
        // 2 becomes false.
        dest.writeByte((byte) (adult == null ? 0 : adult ? 1 : 2));
        dest.writeString(backdropPath);
        dest.writeString(title);
        dest.writeString(overview);
        dest.writeString(releaseDate);
        dest.writeString(youtubeKey);

        dest.writeString(serviceTitle);
        dest.writeString(posterCDN);
        dest.writeString(genres);
        dest.writeString(provider);
        // Booleans go out as the strings true or false. The reader compares with equals("true"),
        // so both sides must change together.
        dest.writeString(isFavorite + "");
        dest.writeString(isDirectPlay + "");
        // A null web_view is written as 0 just like false, so after a round trip through a Parcel
        // it reads back as false rather than null.
        dest.writeByte((byte) (web_view == null || !web_view ? 0 : 1));
        dest.writeString(googlePackage);


    }

    /**
     * Parcel data is positional, so these reads must follow writeToParcel field for field; one out
     * of place corrupts all that follow.
     */
    public YondooResultModel(Parcel source) {
        video = source.readString();
        rating = source.readString();
        runtime = source.readString();
        duration = source.readString();
        posterPath = source.readString();
        id = source.readString();
        byte tmpAdult = source.readByte();
        adult = tmpAdult == 0 ? null : tmpAdult == 1;
        backdropPath = source.readString();
        title = source.readString();
        overview = source.readString();
        releaseDate = source.readString();
        youtubeKey = source.readString();

        serviceTitle = source.readString();
        posterCDN = source.readString();
        genres = source.readString();
        provider = source.readString();
        // Calling equals on the read value needs a non-null string, which holds for any parcel
        // made by writeToParcel because isFavorite + "" is never null.
        isFavorite = source.readString().equals("true");
        isDirectPlay = source.readString().equals("true");
        web_view = source.readByte() == 1;
        googlePackage = source.readString();

    }

    public YondooResultModel() {
    }

    public String getVideo() {
        return MasterActivity.checkStringIsNull(video);
    }

    public String getRating() {
        return MasterActivity.checkStringIsNull(rating);
    }

    public String getRuntime() {
        return MasterActivity.checkStringIsNull(runtime);
    }

    public String getDuration() {
        return MasterActivity.checkStringIsNull(duration);
    }

    public String getPosterPath() {
        return MasterActivity.checkStringIsNull(posterPath);
    }

    public String getId() {
        return id;
    }

    public Boolean getAdult() {
        return adult;
    }

    public String getBackdropPath() {
        return MasterActivity.checkStringIsNull(backdropPath);
    }

    public String getTitle() {
        return MasterActivity.checkStringIsNull(title);
    }

    public String getOverview() {
        return MasterActivity.checkStringIsNull(overview);
    }

    public String getReleaseDate() {
        return MasterActivity.checkStringIsNull(releaseDate);
    }

    public List<Integer> getGenreIds() {
        return genreIds;
    }

    /**
     * Stops at the first equal id. Example: with genreIds [28, 12] and genre 12, the loop matches
     * on the second element and returns true; with genre 5 it runs out and returns false.
     */
    public boolean isGenreMatched(int genre) {

        //locates a genre from given list, returns true if exists
        boolean is = false;

        for (int ids : genreIds) {
            if (ids == genre) {
                is = true;
                break;
            }
        }

        return is;
    }

    public String getYoutubeKey() {
        return MasterActivity.checkStringIsNull(youtubeKey);
    }

    public String getServiceTitle() {
        return MasterActivity.checkStringIsNull(serviceTitle);
    }

    public String getProvider() {
        return provider;
    }

    public String getGenres() {
        return MasterActivity.checkStringIsNull(genres);
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setPosterPath(String posterPath) {
        this.posterPath = posterPath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAdult(Boolean adult) {
        this.adult = adult;
    }

    public void setBackdropPath(String backdropPath) {
        this.backdropPath = backdropPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setGenreIds(List<Integer> genreIds) {
        this.genreIds = genreIds;
    }

    public void setYoutubeKey(String youtubeKey) {
        this.youtubeKey = youtubeKey;
    }

    public void setGenres(String genres) {
        this.genres = genres;
    }

    public String getGooglePackage() {
        return MasterActivity.checkStringIsNull(googlePackage);
    }

    public void setGooglePackage(String googlePackage) {
        this.googlePackage = googlePackage;
    }

    public boolean isDirectPlay() {
        return isDirectPlay;
    }

    @SerializedName("web_view")
    private Boolean web_view;
    public void setWeb_view(Boolean web_view) { this.web_view = web_view; }
    /**
     * Treats a missing web_view key as false, the same value a parceled copy would hold.
     */
    public Boolean getWeb_view() {
        return web_view != null ? web_view : false;
    }
}
