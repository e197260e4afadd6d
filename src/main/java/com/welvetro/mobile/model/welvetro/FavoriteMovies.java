/*
 * Represents one favourite movie from JSON and can turn itself into a PlaylistMetadata, copying
 * each of its nine string values across. Every getter passes its field through
 * MasterActivity.checkStringIsNull. Because the conversion reads through those getters, the
 * metadata receives the normalised values rather than the raw fields. As a Parcelable it is stored
 * in MyFavorites' list, and writeToParcel and the Parcel constructor handle the nine fields in one
 * shared order.
 */
package com.welvetro.mobile.model.welvetro;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class FavoriteMovies implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("poster_path")
    private String posterPath;
    @SerializedName("provider")
    private String provider;
    /**
     * The Java field is named video, but Gson binds it to the "video_hls" key. The getter and
     * PlaylistMetadata.setVideo carry the value under the shorter name.
     */
    @SerializedName("video_hls")
    private String video;
    @SerializedName("title")
    private String title;
    @SerializedName("caption")
    private String caption;
    @SerializedName("overview")
    private String overview;
    @SerializedName("release_date")
    private String release_date;
    /**
     * genres is a single string here, not a list, so whatever form the JSON delivers is kept as it
     * is.
     */
    @SerializedName("genres")
    private String genres;

    public FavoriteMovies() {
    }

    /**
     * Builds a new PlaylistMetadata on every call, so later changes to the result do not write
     * back into this object. A field added to this class must also be copied here, or it is absent
     * from the converted metadata.
     */
    public PlaylistMetadata convertToPlaylistMetadata() {
        PlaylistMetadata metadata = new PlaylistMetadata();
        metadata.setId(getId());
        metadata.setPosterPath(getPosterPath());
        metadata.setProvider(getProvider());
        metadata.setVideo(getVideo());
        metadata.setTitle(getTitle());
        metadata.setCaption(getCaption());
        metadata.setOverview(getOverview());
        metadata.setRelease_date(getRelease_date());
        metadata.setGenres(getGenres());

        return metadata;
    }

    public String getId() {
        return MasterActivity.checkStringIsNull(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPosterPath() {
        return MasterActivity.checkStringIsNull(posterPath);
    }

    public void setPosterPath(String posterPath) {
        this.posterPath = posterPath;
    }

    public String getProvider() {
        return MasterActivity.checkStringIsNull(provider);
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getVideo() {
        return MasterActivity.checkStringIsNull(video);
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getTitle() {
        return MasterActivity.checkStringIsNull(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCaption() {
        return MasterActivity.checkStringIsNull(caption);
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getOverview() {
        return MasterActivity.checkStringIsNull(overview);
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public String getRelease_date() {
        return MasterActivity.checkStringIsNull(release_date);
    }

    public void setRelease_date(String release_date) {
        this.release_date = release_date;
    }

    public String getGenres() {
        return MasterActivity.checkStringIsNull(genres);
    }

    public void setGenres(String genres) {
        this.genres = genres;
    }

    /**
     * Reads id, posterPath, provider, video, title, caption, overview, release_date and genres,
     * matching writeToParcel. MyFavorites' readList reaches this constructor through CREATOR.
     */
    public FavoriteMovies(Parcel in) {
        this.id = ((String) in.readValue((String.class.getClassLoader())));
        this.posterPath = ((String) in.readValue((String.class.getClassLoader())));
        this.provider = ((String) in.readValue((String.class.getClassLoader())));
        this.video = ((String) in.readValue((String.class.getClassLoader())));
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        this.caption = ((String) in.readValue((String.class.getClassLoader())));
        this.overview = ((String) in.readValue((String.class.getClassLoader())));
        this.release_date = ((String) in.readValue((String.class.getClassLoader())));
        this.genres = ((String) in.readValue((String.class.getClassLoader())));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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

    public static final Creator<FavoriteMovies> CREATOR = new Creator<FavoriteMovies>() {
        @Override
        public FavoriteMovies createFromParcel(Parcel in) {
            return new FavoriteMovies(in);
        }

        @Override
        public FavoriteMovies[] newArray(int size) {
            return new FavoriteMovies[size];
        }
    };
}
