/*
 * Holds a parsed search response: result and hint lists, a kind string, an error object, a message
 * and a poster CDN string, each mapped by Gson from the JSON key in its annotation. The same
 * fields are flattened into a Parcel by writeToParcel and rebuilt by the Parcel constructor, which
 * must read them in the exact order they were written: kind, results, hints, error, message,
 * poster_cdn. The getters for kind and message go through MasterActivity.checkStringIsNull, while
 * the lists, error and poster_cdn are returned as stored.
 */
package com.welvetro.mobile.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SearchModel implements Parcelable
{

    @SerializedName("results")
    private List<SearchResult> results = null;
    @SerializedName("hints")
    private List<SearchHint> hints = null;
    @SerializedName("kind")
    private String kind;
    @SerializedName("error")
    private SearchResult error;
    @SerializedName("message")
    private String message;
    @SerializedName("poster_cdn")
    private String poster_cdn;
    public final static Parcelable.Creator<SearchModel> CREATOR = new Parcelable.Creator<SearchModel>() {


        @Override
        public SearchModel createFromParcel(Parcel in) {
            return new SearchModel(in);
        }

        @Override
        public SearchModel[] newArray(int size) {
            return (new SearchModel[size]);
        }

    }
            ;

    public SearchModel(Parcel in) {
        this.kind = ((String) in.readValue((String.class.getClassLoader())));
        // readList fills an existing list, so the lists must exist before reading
        this.results = new ArrayList<SearchResult>();
        // A list that writeList wrote as null reads back here with nothing added, so after a
        // parcel round trip results is an empty list rather than null.
        in.readList(this.results, (SearchResult.class.getClassLoader()));
        this.hints = new ArrayList<SearchHint>();
        in.readList(this.hints, (com.welvetro.mobile.model.search.SearchHint.class.getClassLoader()));
        this.error = ((SearchResult) in.readValue((com.welvetro.mobile.model.search.SearchModel.class.getClassLoader())));
        this.message = ((String) in.readValue((String.class.getClassLoader())));
        this.poster_cdn = ((String) in.readValue((String.class.getClassLoader())));
    }

    public SearchModel() {
    }

    /**
     *
     * @return
     * The results
     */
    public List<SearchResult> getResults() {
        // Returns the stored list itself, not a copy, so changes made by the caller show up in
        // this model and in its next writeToParcel.
        return results;
    }

    /**
     *
     * @param results
     * The results
     */
    public void setResults(List<SearchResult> results) {
        this.results = results;
    }

    /**
     *
     * @return
     * The hints
     */
    public List<SearchHint> getHints() {
        return hints;
    }

    public String getPoster_cdn() {
        return poster_cdn;
    }

    public void setPoster_cdn(String poster_cdn) {
        this.poster_cdn = poster_cdn;
    }

    /**
     *
     * @param hints
     * The hints
     */
    public void setHints(List<SearchHint> hints) {
        this.hints = hints;
    }

    /**
     *
     * @return
     * The kind
     */
    public String getKind() {
        return MasterActivity.checkStringIsNull(kind);
    }

    /**
     *
     * @param kind
     * The kind
     */
    public void setKind(String kind) {
        this.kind = kind;
    }

    public SearchResult getError() {
        return error;
    }

    public void setError(SearchResult error) {
        this.error = error;
    }

    public String getMessage() {
        return MasterActivity.checkStringIsNull(message);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(kind);
        dest.writeList(results);
        dest.writeList(hints);
        dest.writeValue(error);
        dest.writeValue(message);
        dest.writeValue(poster_cdn);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
