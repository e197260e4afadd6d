package com.welvetro.mobile.model.search;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * One title of a search answer or of the default search list.
 */
public class SearchResult implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("poster_path")
    private String posterPath = "";
    @SerializedName("overview")
    private String overview;
    @SerializedName("year")
    private String year;
    @SerializedName("popularity")
    private String popularity;
    @SerializedName("poster_cdn")
    private String poster_cdn;
    @SerializedName("rating")
    private String rating;
    @SerializedName("runtime")
    private String runtime;
    @SerializedName("genre_ids")
    private List<Integer> genreIds;
    @SerializedName("provider")
    private String provider;
    @SerializedName("provider_id")
    private String providerId;
    @SerializedName("youtube_key")
    private String youtube_key;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPosterPath() { return posterPath == null ? "" : posterPath; }
    public void setPosterPath(String posterPath) { this.posterPath = posterPath; }
    public String getOverview() { return overview; }
    public void setOverview(String overview) { this.overview = overview; }
    public String getYear() { return year; }
    public void setYear(String year) { this.year = year; }
    public String getPopularity() { return popularity; }
    public void setPopularity(String popularity) { this.popularity = popularity; }
    public String getPoster_cdn() { return poster_cdn; }
    public void setPoster_cdn(String poster_cdn) { this.poster_cdn = poster_cdn; }
    public String getRating() { return rating; }
    public void setRating(String rating) { this.rating = rating; }
    public String getRuntime() { return runtime; }
    public void setRuntime(String runtime) { this.runtime = runtime; }
    public List<Integer> getGenreIds() { return genreIds; }
    public void setGenreIds(List<Integer> genreIds) { this.genreIds = genreIds; }
    public String getProvider() { return provider; }
    public void setProvider(String provider) { this.provider = provider; }
    public String getProviderId() { return providerId; }
    public void setProviderId(String providerId) { this.providerId = providerId; }
    public String getYoutube_key() { return youtube_key; }
    public void setYoutube_key(String youtube_key) { this.youtube_key = youtube_key; }
}
