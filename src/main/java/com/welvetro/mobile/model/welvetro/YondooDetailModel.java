/*
 * Holds one title's details as Gson maps them from the details answer, lets the details screen
 * fill a few fields with setters, and sits in mixed list rows as a RecyclerViewItem. writeToParcel
 * and the Parcel constructor share one fixed order: nineteen strings, the favourites and
 * direct-play flags as one byte each, then the cast-crew, similar, recommendation and playlist
 * lists. Any field added must be written and read at the same position on both sides, or every
 * later field takes a neighbour's value. String getters go through
 * MasterActivity.checkStringIsNull.
 */
package com.welvetro.mobile.model.welvetro;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.model.RecyclerViewItem;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * A title's details (movie_more_info): its texts and pictures, the trailer template, what "watch"
 * opens, whether its provider keeps favourites or plays in the app, its cast and crew, similar
 * titles, recommendations and the provider's playlist. The details screen puts it in its list rows
 * and hands it to the player screens as a Parcelable. String getters never return null; the
 * lists are empty when the answer has none.
 */
public class YondooDetailModel extends RecyclerViewItem implements Parcelable {
	@SerializedName("id")
	private String id;
	@SerializedName("title")
	private String title;
	@SerializedName("overview")
	private String overview;
	@SerializedName("tagline")
	private String tagline;
	@SerializedName("poster_path")
	private String posterPath;
	@SerializedName("backdrop_path")
	private String backdropPath;
	@SerializedName("poster_cdn")
	private String posterCDN;
	@SerializedName("trailer_uri")
	private String trailerURL;
	@SerializedName("release_date")
	private String releaseDate;
	@SerializedName("runtime")
	private String runtime;
	@SerializedName("rating")
	private String rating;
	@SerializedName("genres")
	private String genres;
	/**
	 * genre_ids is held here as a single String, unlike SearchResult's list of Integers.
	 */
	@SerializedName("genre_ids")
	private String genreIds;
	@SerializedName("youtube_key")
	private String youtubeKey;
	@SerializedName("video")
	private String video;
	@SerializedName("video_hls")
	private String video_hls;
	@SerializedName("google_package")
	private String google_package;
	@SerializedName("provider")
	private String provider;
	@SerializedName("selected_provider")
	private String selected_provider;
	/**
	 * Primitive flags, so a key missing from the answer leaves them false.
	 */
	@SerializedName("has_favorites")
	private boolean favorite;
	@SerializedName("direct_play")
	private boolean directPlay;
	/**
	 * Each list starts empty so the Parcel constructor can read into it; Gson replaces it with the
	 * answer's list, or with null for an explicit null.
	 */
	@SerializedName("cast_crew")
	private List<YondooDetailCastCrew> castCrew = new ArrayList<>();
	@SerializedName("similar")
	private ArrayList<YondooDetailSimilar> similar = new ArrayList<>();
	@SerializedName("recommendations")
	private ArrayList<YondooDetailRecommendation> recommendations = new ArrayList<>();
	@SerializedName("playlist")
	private ArrayList<PlaylistMetadata> playlist = new ArrayList<>();

	/**
	 * Gson calls this when deserializing, so the list initializers run before the fields are
	 * filled.
	 */
	public YondooDetailModel() {
	}

	/** Reads the fields in the order writeToParcel writes them. */
	public YondooDetailModel(Parcel in) {
		id = in.readString();
		title = in.readString();
		overview = in.readString();
		tagline = in.readString();
		posterPath = in.readString();
		backdropPath = in.readString();
		posterCDN = in.readString();
		trailerURL = in.readString();
		releaseDate = in.readString();
		runtime = in.readString();
		rating = in.readString();
		genres = in.readString();
		genreIds = in.readString();
		youtubeKey = in.readString();
		video = in.readString();
		video_hls = in.readString();
		google_package = in.readString();
		provider = in.readString();
		selected_provider = in.readString();
		// Any nonzero byte, such as the 1 written for true, gives true, and 0 gives false.
		favorite = in.readByte() != 0;
		directPlay = in.readByte() != 0;
		// readList appends to the lists the field initializers created; each element type's class
		// loader lets Parcel find and rebuild elements of that class.
		in.readList(castCrew, YondooDetailCastCrew.class.getClassLoader());
		in.readList(similar, YondooDetailSimilar.class.getClassLoader());
		in.readList(recommendations, YondooDetailRecommendation.class.getClassLoader());
		in.readList(playlist, PlaylistMetadata.class.getClassLoader());
	}

	/**
	 * Android looks this field up by name when unparcelling; newArray only allocates an empty
	 * array of the size asked.
	 */
	public static final Parcelable.Creator<YondooDetailModel> CREATOR = new Parcelable.Creator<YondooDetailModel>() {
		@Override
		public YondooDetailModel createFromParcel(Parcel in) {
			return new YondooDetailModel(in);
		}

		@Override
		public YondooDetailModel[] newArray(int size) {
			return new YondooDetailModel[size];
		}
	};

	/**
	 * Returns 0 because no file descriptors are among the contents.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(title);
		dest.writeString(overview);
		dest.writeString(tagline);
		dest.writeString(posterPath);
		dest.writeString(backdropPath);
		dest.writeString(posterCDN);
		dest.writeString(trailerURL);
		dest.writeString(releaseDate);
		dest.writeString(runtime);
		dest.writeString(rating);
		dest.writeString(genres);
		dest.writeString(genreIds);
		dest.writeString(youtubeKey);
		dest.writeString(video);
		dest.writeString(video_hls);
		dest.writeString(google_package);
		dest.writeString(provider);
		dest.writeString(selected_provider);
		// Each flag travels as one byte, 1 for true and 0 for false, read back by the != 0 tests
		// in the Parcel constructor.
		dest.writeByte((byte) (favorite ? 1 : 0));
		dest.writeByte((byte) (directPlay ? 1 : 0));
		// The lists go last, in the order castCrew, similar, recommendations, playlist, matching
		// the four readList calls.
		dest.writeList(castCrew);
		dest.writeList(similar);
		dest.writeList(recommendations);
		dest.writeList(playlist);
	}

	/**
	 * Each string getter returns its field through MasterActivity.checkStringIsNull; the setters
	 * below store their argument as given.
	 */
	public String getId() {
		return MasterActivity.checkStringIsNull(id);
	}

	public String getTitle() {
		return MasterActivity.checkStringIsNull(title);
	}

	public String getOverview() {
		return MasterActivity.checkStringIsNull(overview);
	}

	public String getTagline() {
		return MasterActivity.checkStringIsNull(tagline);
	}

	public String getPosterPath() {
		return MasterActivity.checkStringIsNull(posterPath);
	}

	public String getBackdropPath() {
		return MasterActivity.checkStringIsNull(backdropPath);
	}

	public String getPosterCDN() {
		return MasterActivity.checkStringIsNull(posterCDN);
	}

	public String getTrailerURL() {
		return MasterActivity.checkStringIsNull(trailerURL);
	}

	public String getReleaseDate() {
		return MasterActivity.checkStringIsNull(releaseDate);
	}

	public String getRuntime() {
		return MasterActivity.checkStringIsNull(runtime);
	}

	public String getRating() {
		return MasterActivity.checkStringIsNull(rating);
	}

	public String getGenres() {
		return MasterActivity.checkStringIsNull(genres);
	}

	public String getGenreIds() {
		return MasterActivity.checkStringIsNull(genreIds);
	}

	public String getYoutubeKey() {
		return MasterActivity.checkStringIsNull(youtubeKey);
	}

	public String getVideo() {
		return MasterActivity.checkStringIsNull(video);
	}

	public String getVideo_hls() {
		return MasterActivity.checkStringIsNull(video_hls);
	}

	public String getGoogle_package() {
		return MasterActivity.checkStringIsNull(google_package);
	}

	public String getProvider() {
		return MasterActivity.checkStringIsNull(provider);
	}

	public String getSelected_provider() {
		return MasterActivity.checkStringIsNull(selected_provider);
	}

	/** True when the title's provider keeps a favourites list. */
	public boolean isFavorite() {
		// The value of has_favorites, or false when the key was missing or the parcel carried 0.
		return favorite;
	}

	/** True when the title plays in the app's own player rather than in the provider's app. */
	public boolean isDirectPlay() {
		return directPlay;
	}

	/**
	 * For a null field the getter returns a new empty list the model doesn't keep, so items added
	 * to it are lost; a non-null list is returned itself, so the caller's changes reach the model.
	 */
	public List<YondooDetailCastCrew> getCastCrew() {
		return castCrew == null ? new ArrayList<>() : castCrew;
	}

	public ArrayList<YondooDetailSimilar> getSimilar() {
		return similar == null ? new ArrayList<>() : similar;
	}

	public ArrayList<YondooDetailRecommendation> getRecommendations() {
		return recommendations == null ? new ArrayList<>() : recommendations;
	}

	public ArrayList<PlaylistMetadata> getPlaylist() {
		return playlist == null ? new ArrayList<>() : playlist;
	}

	/**
	 * Only id, title, provider and posterCDN have setters; the other fields come from Gson or a
	 * parcel.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public void setPosterCDN(String posterCDN) {
		this.posterCDN = posterCDN;
	}
}
