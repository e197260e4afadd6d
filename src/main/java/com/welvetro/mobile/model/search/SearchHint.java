/*
 * Holds one hint string that Gson fills from the "hint" JSON key and that Android can pass between
 * components as a Parcelable. The parcel carries only that one value, written with writeValue and
 * read back with readValue, so a null hint survives the round trip as null.
 */
package com.welvetro.mobile.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class SearchHint implements Parcelable
{

    @SerializedName("hint")
    private String hint;
    public final static Parcelable.Creator<SearchHint> CREATOR = new Parcelable.Creator<SearchHint>() {


        @Override
        public SearchHint createFromParcel(Parcel in) {
            return new SearchHint(in);
        }

        @Override
        public SearchHint[] newArray(int size) {
            return (new SearchHint[size]);
        }

    }
            ;

    public SearchHint(Parcel in) {
        this.hint = ((String) in.readValue((String.class.getClassLoader())));
    }

    public SearchHint() {
    }

    /**
     *
     * @return
     * The hint
     */
    public String getHint() {
        // Passes the raw field through MasterActivity.checkStringIsNull rather than returning it
        // directly, so what callers get depends on that helper; setHint stores its argument
        // unchanged.
        return MasterActivity.checkStringIsNull(hint);
    }

    /**
     *
     * @param hint
     * The hint
     */
    public void setHint(String hint) {
        this.hint = hint;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(hint);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
