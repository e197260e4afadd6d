/*
 * Keeps a guide programme in public fields and overrides each shown EventMaster getter and setter
 * to read and write those same fields, so code using either naming sees the same values.
 * getCredits parses the JSON in eventCredits again on every call. channelId has no accessor here.
 * toString prints only a subset of the fields.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvetro.mobile.database.EventMaster;
import com.welvetro.mobile.model.epg.ChannelEventCredit;

import java.util.ArrayList;

/**
 * One programme of the guide: a row of the eventmaster table. It is the database's EventMaster
 * under the names the guide, the player and ChannelEvent.toEventMaster use: the public fields hold
 * the values, and EventMaster's accessors (which the committed DAO binds and reads) are answered
 * from them. startTime/endTime are the eventStart/eventEnd columns (epoch ms); duration is in
 * minutes.
 */
public class ProgramEvent extends EventMaster {
    public int eventId;
    public int channelNumber;
    /**
     * Starts at -1 rather than 0. No EventMaster accessor here maps to it, so it changes only
     * through direct field access.
     */
    public int channelId = -1;
    public String title;
    public String poster;
    public String shortName;
    public String description;
    public boolean scheduled;
    /**
     * Nothing here keeps this in step with startTime and endTime. A 30-minute show starting at 0
     * would need endTime set to 1800000 separately.
     */
    public int duration;
    public long startTime;
    public long endTime;
    public String programStart;
    public String programEnd;
    public String eventRating;
    public String eventCategory;
    public String eventCredits;

    public ProgramEvent() {
        super();
    }

    /** The credits stored as JSON in eventCredits; an empty list when there are none. */
    public ArrayList<ChannelEventCredit> getCredits() {
        try {
            // Gson returns null for a null eventCredits, and the next line turns that into an
            // empty list. Malformed JSON throws JsonSyntaxException, a RuntimeException, which is
            // caught below.
            ArrayList<ChannelEventCredit> credits = new Gson().fromJson(eventCredits,
                    new TypeToken<ArrayList<ChannelEventCredit>>() {
                    }.getType());
            // A fresh list is built on each call, and edits to it are not written back to
            // eventCredits.
            return credits == null ? new ArrayList<>() : credits;
        } catch (RuntimeException e) {
            // A parse failure looks the same to the caller as having no credits at all.
            return new ArrayList<>();
        }
    }

    @Override
    public int getEventId() {
        return eventId;
    }

    @Override
    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    @Override
    public int getChannelNumber() {
        return channelNumber;
    }

    @Override
    public void setChannelNumber(int channelNumber) {
        this.channelNumber = channelNumber;
    }

    @Override
    public long getEventStart() {
        // The eventStart column and startTime are one value: a write through either name is seen
        // by the other.
        return startTime;
    }

    @Override
    public void setEventStart(long eventStart) {
        this.startTime = eventStart;
    }

    @Override
    public long getEventEnd() {
        return endTime;
    }

    @Override
    public void setEventEnd(long eventEnd) {
        this.endTime = eventEnd;
    }

    @Override
    public String getProgramstart() {
        // programStart is a string column separate from startTime. Nothing here derives one from
        // the other.
        return programStart;
    }

    @Override
    public void setProgramstart(String programstart) {
        this.programStart = programstart;
    }

    @Override
    public String getProgramend() {
        return programEnd;
    }

    @Override
    public void setProgramend(String programend) {
        this.programEnd = programend;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getPoster() {
        return poster;
    }

    @Override
    public void setPoster(String poster) {
        this.poster = poster;
    }

    @Override
    public boolean isScheduled() {
        return scheduled;
    }

    @Override
    public void setScheduled(boolean scheduled) {
        this.scheduled = scheduled;
    }

    @Override
    public String getShortname() {
        // The column accessor is spelled getShortname, while the field is shortName. Both reach
        // the same value.
        return shortName;
    }

    @Override
    public void setShortname(String shortname) {
        this.shortName = shortname;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public String getEvent_rating() {
        return eventRating;
    }

    @Override
    public void setEvent_rating(String event_rating) {
        this.eventRating = event_rating;
    }

    @Override
    public String getEvent_category() {
        return eventCategory;
    }

    @Override
    public void setEvent_category(String event_category) {
        this.eventCategory = event_category;
    }

    @Override
    public String getEvent_credits() {
        return eventCredits;
    }

    @Override
    public void setEvent_credits(String event_credits) {
        this.eventCredits = event_credits;
    }

    @Override
    public String toString() {
        // Leaves out poster, shortName, description, scheduled, rating, category and credits.
        return "ProgramEvent{eventId=" + eventId + ", channelNumber=" + channelNumber + ", channelId=" + channelId
                + ", title='" + title + "', programStart='" + programStart + "', programEnd='" + programEnd
                + "', startTime=" + startTime + ", endTime=" + endTime + ", duration=" + duration + '}';
    }
}
