/*
 * Holds a cast member's detail screen: nine JSON strings plus a list of CastInfoAppearsIn entries,
 * mapped by Gson and passed between components as a Parcelable. Every string getter routes through
 * MasterActivity.checkStringIsNull, while getAppearsIn returns the stored list as it is.
 * writeToParcel writes the nine strings and then the list, and the Parcel constructor must read
 * them back in that same order. The list elements are rebuilt through CastInfoAppearsIn.CREATOR,
 * which is found through that class's class loader.
 */
package com.welvetro.mobile.model.welvetro;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CastInfoModel implements Parcelable {

    @SerializedName("screen")
    private String screen;
    @SerializedName("id")
    private String id;
    /**
     * adult, gender and popularity are held as strings. Gson's String handling also accepts JSON
     * numbers and booleans for such fields and stores their text form.
     */
    @SerializedName("adult")
    private String adult;
    @SerializedName("gender")
    private String gender;
    @SerializedName("known_for_department")
    private String knownForDepartment;
    @SerializedName("name")
    private String name;
    @SerializedName("popularity")
    private String popularity;
    @SerializedName("biography")
    private String biography;
    @SerializedName("profile_path")
    private String profilePath;
    @SerializedName("appears_in")
    private List<CastInfoAppearsIn> appearsIn = null;

    public CastInfoModel() {
    }

    public String getScreen() {
        return MasterActivity.checkStringIsNull(screen);
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getId() {
        return MasterActivity.checkStringIsNull(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAdult() {
        return MasterActivity.checkStringIsNull(adult);
    }

    public void setAdult(String adult) {
        this.adult = adult;
    }

    public String getGender() {
        return MasterActivity.checkStringIsNull(gender);
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getKnownForDepartment() {
        return MasterActivity.checkStringIsNull(knownForDepartment);
    }

    public void setKnownForDepartment(String knownForDepartment) {
        this.knownForDepartment = knownForDepartment;
    }

    public String getName() {
        return MasterActivity.checkStringIsNull(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPopularity() {
        return MasterActivity.checkStringIsNull(popularity);
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    public String getBiography() {
        return MasterActivity.checkStringIsNull(biography);
    }

    public void setBiography(String biography) {
        this.biography = biography;
    }

    public String getProfilePath() {
        return MasterActivity.checkStringIsNull(profilePath);
    }

    public void setProfilePath(String profilePath) {
        this.profilePath = profilePath;
    }

    /**
     * Returns the stored reference directly. It is null for a Gson-built object whose JSON has no
     * "appears_in" key, and non-null after unparcelling.
     */
    public List<CastInfoAppearsIn> getAppearsIn() {
        return appearsIn;
    }

    public void setAppearsIn(List<CastInfoAppearsIn> appearsIn) {
        this.appearsIn = appearsIn;
    }

    /**
     * The read order is screen, id, adult, gender, knownForDepartment, name, popularity,
     * biography, profilePath, and then the list. readList appends into a freshly created
     * ArrayList.
     */
    public CastInfoModel(Parcel in) {
        this.screen = ((String) in.readValue((String.class.getClassLoader())));
        this.id = ((String) in.readValue((String.class.getClassLoader())));
        this.adult = ((String) in.readValue((String.class.getClassLoader())));
        this.gender = ((String) in.readValue((String.class.getClassLoader())));
        this.knownForDepartment = ((String) in.readValue((String.class.getClassLoader())));
        this.name = ((String) in.readValue((String.class.getClassLoader())));
        this.popularity = ((String) in.readValue((String.class.getClassLoader())));
        this.biography = ((String) in.readValue((String.class.getClassLoader())));
        this.profilePath = ((String) in.readValue((String.class.getClassLoader())));
        this.appearsIn = new ArrayList<>();
        in.readList(this.appearsIn, CastInfoAppearsIn.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(screen);
        dest.writeValue(id);
        dest.writeValue(adult);
        dest.writeValue(gender);
        dest.writeValue(knownForDepartment);
        dest.writeValue(name);
        dest.writeValue(popularity);
        dest.writeValue(biography);
        dest.writeValue(profilePath);
        // The list is written last, after all the scalar values, which is where the constructor
        // reads it.
        dest.writeList(appearsIn);
    }

    public static final Creator<CastInfoModel> CREATOR = new Creator<CastInfoModel>() {
        @Override
        public CastInfoModel createFromParcel(Parcel in) {
            return new CastInfoModel(in);
        }

        @Override
        public CastInfoModel[] newArray(int size) {
            return new CastInfoModel[size];
        }
    };
}
