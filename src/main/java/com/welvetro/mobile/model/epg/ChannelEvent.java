/*
 * Represents one program in a channel guide as parsed by Gson, with its credits and categories,
 * and carries it between Android components as a Parcelable. Start and end come from the
 * programstart and programend strings parsed with DATE_FORMAT, while isCurrent instead uses the
 * public startTime and duration in seconds. The public fields channelNumber, startTime,
 * channelIndex, programIndex and channelId have no JSON key and are not parcelled, so callers set
 * them directly. toEventMaster flattens the event into a ProgramEvent, joining categories into one
 * string and credits into a JSON array string.
 */
package com.welvetro.mobile.model.epg;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

import unnamed.CrashReporter;
import unnamed.ProgramEvent;
import com.google.gson.annotations.SerializedName;

public class ChannelEvent implements Parcelable {
    /**
     * Month/day/year with 24-hour time; getStart and getEnd parse with it in the device default
     * time zone.
     */
    public static final String DATE_FORMAT = "MM/dd/yyyy HH:mm:ss";
    public static final Creator<ChannelEvent> CREATOR = new Creator<ChannelEvent>() {
        @Override
        public ChannelEvent createFromParcel(Parcel in) {
            return new ChannelEvent(in);
        }

        @Override
        public ChannelEvent[] newArray(int size) {
            return new ChannelEvent[size];
        }
    };
    public String channelNumber;
    /**
     * Start in seconds since the epoch, since isCurrent multiplies it by 1000; it is 0 until a
     * caller sets it.
     */
    public int startTime = 0;
    public int channelIndex = 0;
    public int programIndex = 0;
    /**
     * Stays -1 until a caller assigns a channel, and is copied unchanged into
     * ProgramEvent.channelId.
     */
    public int channelId = -1;
    @SerializedName("year")
    private String year = "";
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("shortname")
    private String shortname;
    /**
     * Nullable so that a missing key stays null; getScheduled reports null as true.
     */
    @SerializedName("scheduled")
    private Boolean scheduled;
    @SerializedName("programstart")
    private String programstart;
    @SerializedName("programend")
    private String programend;
    @SerializedName("duration")
    private Integer duration;
    @SerializedName("poster")
    private String poster;
    /**
     * Left null when the key is absent; the getter returns a fresh empty list in that case.
     */
    @SerializedName("event_category")
    private List<String> eventCategory = null;
    @SerializedName("event_rating")
    private String eventRating;
    @SerializedName("event_credits")
    private List<ChannelEventCredit> eventCredits = null;

    public ChannelEvent() {
    }

    /**
     * Reads in the same order writeToParcel writes; the public fields are not read and keep their
     * defaults, so channelId stays -1.
     */
    public ChannelEvent(Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        shortname = in.readString();
        // 0 = null, 1 = true, anything else = false
        byte tmpScheduled = in.readByte();
        scheduled = tmpScheduled == 0 ? null : tmpScheduled == 1;
        programstart = in.readString();
        programend = in.readString();
        duration = in.readInt();
        poster = in.readString();
        eventCategory = in.createStringArrayList();
        eventRating = in.readString();
        eventCredits = in.createTypedArrayList(ChannelEventCredit.CREATOR);
        year = in.readString();
    }


    public String getDescription() {
        return MasterActivity.checkStringIsNull(description);
    }

    public Integer getDuration() {
        return duration;
    }

    /**
     * Parses programend with DATE_FORMAT into epoch milliseconds; when parsing fails, for example
     * on an empty string, it returns the current time, so a bad end time reads as now.
     */
    public long getEnd() {
        String mEnd = getProgramend();
        try {
            Date date = new SimpleDateFormat(DATE_FORMAT).parse(mEnd);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return (Calendar.getInstance().getTime()).getTime();
        }
    }

    /**
     * The empty list returned for null is not stored, so adding to it does not change this event.
     */
    public List<String> getEventCategory() {
        if (this.eventCategory == null) {
            return new ArrayList<>();
        }
        return eventCategory;
    }

    public List<ChannelEventCredit> getEventCredits() {
        if (this.eventCredits == null) {
            return new ArrayList<>();
        }
        return eventCredits;
    }

    public String getEventRating() {
        return MasterActivity.checkStringIsNull(eventRating);
    }

    public String getId() {
        return MasterActivity.checkStringIsNull(id);
    }

    public String getPoster() {
        return MasterActivity.checkStringIsNull(poster);
    }

    public String getProgramend() {
        return MasterActivity.checkStringIsNull(programend);
    }

    public String getProgramstart() {
        return MasterActivity.checkStringIsNull(programstart);
    }

    public Boolean getScheduled() {
        if (this.scheduled == null) {
            return true;
        }
        return scheduled;
    }

    public String getShortname() {
        return MasterActivity.checkStringIsNull(shortname);
    }

    /**
     * Same parsing and current-time fallback as getEnd, applied to programstart.
     */
    public long getStart() {
        String mStart = getProgramstart();
        try {
            return new SimpleDateFormat(DATE_FORMAT).parse(mStart).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return (Calendar.getInstance().getTime()).getTime();
        }
    }

    /**
     * Flattens the names from every credit into one list and returns its List.toString form.
     * Example: credits with names [A, B] and [C] give "[A, B, C]", an empty credit list gives
     * "[]", and a null credit list gives "".
     */
    public String getStringEventCredits() {
        String ret = "";
        if (this.eventCredits == null) {
            return ret;
        }
        List<String> mEventCredinone = new ArrayList<>();
        for (ChannelEventCredit credit : eventCredits) {
            mEventCredinone.addAll(credit.getName());
        }
        return mEventCredinone.toString();
    }

    public String getTitle() {
        return MasterActivity.checkStringIsNull(title);
    }

    public String getYear() {
        return MasterActivity.checkStringIsNull(year);
    }


    /**
     * Treats startTime and duration as seconds, with both bounds inclusive; duration must be set
     * because it is unboxed. Example: startTime 1000 and duration 1800 count as current from
     * 1,000,000 ms through 2,800,000 ms since the epoch.
     */
    public boolean isCurrent() {
        Date mNow = new Date();
        Date startTime = new Date(this.startTime * 1000L);
        if (startTime.getTime() <= mNow.getTime()) {
            Date endTime = new Date((this.startTime + this.getDuration()) * 1000L);
            if (mNow.getTime() <= endTime.getTime()) {
                return true;
            }
        }
        return false;
    }


    public void setDescription(String description) {
        this.description = description;
    }


    public void setDuration(Integer duration) {
        this.duration = duration;
    }


    public void setEventCategory(List<String> eventCategory) {
        this.eventCategory = eventCategory;
    }

    public void setEventCredits(List<ChannelEventCredit> eventCredits) {
        this.eventCredits = eventCredits;
    }

    public void setEventRating(String eventRating) {
        this.eventRating = eventRating;
    }


    public void setId(String id) {
        this.id = id;
    }


    public void setPoster(String poster) {
        this.poster = poster;
    }


    public void setProgramend(String programend) {
        this.programend = programend;
    }


    public void setProgramstart(String programstart) {
        this.programstart = programstart;
    }


    public void setScheduled(Boolean scheduled) {
        this.scheduled = scheduled;
    }


    public void setShortname(String shortname) {
        this.shortname = shortname;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Uses the getters, so strings pass the null check and start and end are converted to epoch
     * milliseconds before they are stored.
     */
    public ProgramEvent toEventMaster() {
        ProgramEvent event = new ProgramEvent();
        // A channelNumber that is null or not numeric is logged and leaves event.channelNumber
        // unassigned.
        try {
            event.channelNumber = Integer.parseInt(channelNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        event.title = getTitle();
        // An empty id leaves eventId unassigned, while a non-numeric id sets it to -1.
        try {
            if (getId().length() > 0)
                event.eventId = Integer.parseInt(getId());
        } catch (NumberFormatException mE) {
            mE.printStackTrace();
            event.eventId = -1;
        }
        event.channelId = channelId;
        event.poster = getPoster();
        event.shortName = getShortname();
        event.description = getDescription();
        event.scheduled = getScheduled();
        event.eventRating = getEventRating();

        event.startTime = getStart(); // get start and stop time
        event.endTime = getEnd();

        event.programStart = getProgramstart();
        event.programEnd = getProgramend();

        // Each credit becomes an object from ChannelEventCredit.toJSON. On any exception,
        // including a null credit list, the error is reported and the array built so far is
        // stored.
        JSONArray mJsonArray = new JSONArray();
        try {
            for (ChannelEventCredit credit : eventCredits) {
                mJsonArray.put(credit.toJSON());
            }
        } catch (Exception mE) {
            mE.printStackTrace();
            CrashReporter.report(mE);
        }
        event.eventCredits = mJsonArray.toString();

        // Example: categories News and Sports give "News,Sports", and an empty list gives an empty
        // string.
        try {
            Iterable<String> iterable = getEventCategory();
            StringBuilder stringBuilder = new StringBuilder();
            Iterator<String> iterator = iterable.iterator();

            // join the categories with commas
            if (iterator.hasNext()) {
                String str = iterator.next();
                while (true) {
                    stringBuilder.append(str);
                    if (!iterator.hasNext()) {
                        break;
                    }
                    stringBuilder.append(",");
                    str = iterator.next();
                }
            }
            event.eventCategory = stringBuilder.toString();
        } catch (Exception mE) {
            CrashReporter.report(mE);
            event.eventCategory = "";
        }
        return event;
    }

    @Override
    public String toString() {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        return "ChannelEvent{" +
                "programIndex='" + programIndex + '\'' +
                ",channelIndex='" + channelIndex + '\'' +
                ",id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", shortname='" + shortname + '\'' +
                ", scheduled=" + scheduled +
                ", programstart='" + programstart + '\'' +
                ", programend='" + programend + '\'' +
                ", duration=" + duration +
                ", poster='" + poster + '\'' +
                ", eventCategory=" + eventCategory +
                ", eventRating='" + eventRating + '\'' +
                ", eventCredits=" + eventCredits +
                ", year='" + year + '\'' +
                ", startTime='" + startTime + '\'' +
                '}';
    }


    /**
     * The scheduled flag is written as 0 for null, 1 for true and 2 for false, matching the
     * decoding in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(shortname);
        dest.writeByte((byte) (scheduled == null ? 0 : scheduled ? 1 : 2));
        dest.writeString(programstart);
        dest.writeString(programend);
        dest.writeInt(duration);
        dest.writeString(poster);
        dest.writeStringList(eventCategory);
        dest.writeString(eventRating);
        dest.writeTypedList(eventCredits);
        dest.writeString(year);
    }
}
