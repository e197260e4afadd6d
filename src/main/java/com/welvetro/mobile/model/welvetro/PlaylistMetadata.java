/*
 * Holds one playlist entry's metadata, filled by Gson from JSON keys such as video_hls,
 * poster_path and release_date, and passed between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel move all nine string fields in one shared order, and CREATOR
 * relies on that order to rebuild instances. convertToFavorite copies the entry into a new
 * FavoriteMovies object through the getters. As a result, eight of the nine values go through
 * MasterActivity.checkStringIsNull on the way, and genres is copied as stored.
 */
package com.welvetro.mobile.model.welvetro;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class PlaylistMetadata implements Parcelable {
    @SerializedName("provider")
    private String provider;
    /**
     * The JSON key is video_hls, while the field and its accessors use the name video.
     */
    @SerializedName("video_hls")
    private String video;
    @SerializedName("caption")
    private String caption;
    @SerializedName("poster_path")
    private String posterPath;
    @SerializedName("title")
    private String title;
    @SerializedName("id")
    private String id;
    @SerializedName("overview")
    private String overview;
    @SerializedName("release_date")
    private String release_date;
    @SerializedName("genres")
    private String genres;


    /**
     * Reads values in exactly the order writeToParcel wrote them: id, posterPath, provider, video,
     * title, caption, overview, release_date, genres. Changing one side without the other would
     * shift every later value, for example putting the poster path into id. readValue copes with a
     * null field because writeValue tags each value's type.
     */
    public PlaylistMetadata(Parcel in) {
        id = (String) in.readValue(String.class.getClassLoader());
        posterPath = (String) in.readValue(String.class.getClassLoader());
        provider = (String) in.readValue(String.class.getClassLoader());
        video = (String) in.readValue(String.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
        caption = (String) in.readValue(String.class.getClassLoader());
        overview = (String) in.readValue(String.class.getClassLoader());
        release_date = (String) in.readValue(String.class.getClassLoader());
        genres = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Parcelable.Creator<PlaylistMetadata> CREATOR = new Parcelable.Creator<PlaylistMetadata>() {
        @Override
        public PlaylistMetadata createFromParcel(Parcel in) {
            return new PlaylistMetadata(in);
        }

        @Override
        public PlaylistMetadata[] newArray(int size) {
            return new PlaylistMetadata[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order differs from the field declaration order. It is the order the Parcel
        // constructor reads, so both lists must change together.
        dest.writeValue(id);
        dest.writeValue(posterPath);
        dest.writeValue(provider);
        dest.writeValue(video);
        dest.writeValue(title);
        dest.writeValue(caption);
        dest.writeValue(overview);
        dest.writeValue(release_date);
        dest.writeValue(genres);
    }

    /**
     * No-argument constructor, which Gson uses to create an instance before it sets the annotated
     * fields.
     */
    public PlaylistMetadata() {
    }

    /**
     * Builds a fresh FavoriteMovies carrying the same nine values. They are read through the
     * getters rather than the fields, so the checkStringIsNull step applies to all of them except
     * genres.
     */
    public FavoriteMovies convertToFavorite() {
        FavoriteMovies favoriteMovies = new FavoriteMovies();
        favoriteMovies.setId(getId());
        favoriteMovies.setPosterPath(getPosterPath());
        favoriteMovies.setProvider(getProvider());
        favoriteMovies.setVideo(getVideo());
        favoriteMovies.setTitle(getTitle());
        favoriteMovies.setCaption(getCaption());
        favoriteMovies.setOverview(getOverview());
        favoriteMovies.setRelease_date(getRelease_date());
        favoriteMovies.setGenres(getGenres());
        return favoriteMovies;
    }

    public String getCaption() {
        return MasterActivity.checkStringIsNull(caption);
    }

    /**
     * Unlike the other getters, genres is returned without passing through checkStringIsNull.
     */
    public String getGenres() {
        return genres;
    }

    public String getId() {
        return MasterActivity.checkStringIsNull(id);
    }

    public String getOverview() {
        return MasterActivity.checkStringIsNull(overview);
    }

    public String getPosterPath() {
        return MasterActivity.checkStringIsNull(posterPath);
    }

    public String getProvider() {
        return MasterActivity.checkStringIsNull(provider);
    }

    public String getRelease_date() {
        return MasterActivity.checkStringIsNull(release_date);
    }

    public String getTitle() {
        return MasterActivity.checkStringIsNull(title);
    }

    public String getVideo() {
        return MasterActivity.checkStringIsNull(video);
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setGenres(String genres) {
        this.genres = genres;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public void setPosterPath(String posterPath) {
        this.posterPath = posterPath;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setRelease_date(String release_date) {
        this.release_date = release_date;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
