/*
 * Holds one program-guide event as a plain serializable record: channel number and event id,
 * display text such as title, short name, description, poster, rating, category, year and credits,
 * a DRM platform string, a scheduled flag, and the event's timing. Timing is kept twice, as
 * numeric start and end values and as separate start and end strings, plus a duration. Each field
 * has only a plain getter and setter with no conversion, so whoever fills the object must keep
 * these forms in step. Serializable lets an instance go through Java serialization, and toString
 * writes out every field for logging.
 */
package com.welvetro.mobile.database;

import com.welvetro.mobile.model.epg.ChannelEvent;

import java.io.Serializable;

public class EventMaster implements Serializable {

    public EventMaster(ChannelEvent model) {

    }

    /**
     * The capitalised name is kept as it stands; setEventId assigns it without this. because its
     * parameter differs only in the case of the first letter.
     */
    private int EventId;
    private int channelNumber;
    private String title;
    private String poster;
    /**
     * Exposed as isScheduled rather than getScheduled, following the JavaBeans form for a boolean
     * property.
     */
    private boolean scheduled;
    private String shortname;
    private String description;
    /**
     * Stored on its own; nothing here derives it from eventStart and eventEnd or the reverse.
     */
    private int duration;
    private long eventStart;
    private long eventEnd;
    /**
     * Text forms of the start and end, set and returned unchanged with no parsing against
     * eventStart and eventEnd.
     */
    private String programstart;
    private String programend;
    private String event_rating;
    private String drm_platform;
    private String event_category;
    private String year;
    private String event_credits;

    /**
     * Leaves every field at its Java default (0, false or null), so the object is filled through
     * the setters one field at a time.
     */
    public EventMaster() {

    }

    public int getEventId() {
        return EventId;
    }

    public void setEventId(int eventId) {
        EventId = eventId;
    }

    public int getChannelNumber() {
        return channelNumber;
    }

    public void setChannelNumber(int channelNumber) {
        this.channelNumber = channelNumber;
    }

    public long getEventStart() {
        return eventStart;
    }

    public void setEventStart(long eventStart) {
        this.eventStart = eventStart;
    }

    public long getEventEnd() {
        return eventEnd;
    }

    public void setEventEnd(long eventEnd) {
        this.eventEnd = eventEnd;
    }

    public String getProgramstart() {
        return programstart;
    }

    public void setProgramstart(String programstart) {
        this.programstart = programstart;
    }

    public String getProgramend() {
        return programend;
    }

    public void setProgramend(String programend) {
        this.programend = programend;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public boolean isScheduled() {
        return scheduled;
    }

    public void setScheduled(boolean scheduled) {
        this.scheduled = scheduled;
    }

    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getEvent_rating() {
        return event_rating;
    }

    public void setEvent_rating(String event_rating) {
        this.event_rating = event_rating;
    }

    public String getDrm_platform() {
        return drm_platform;
    }

    public void setDrm_platform(String drm_platform) {
        this.drm_platform = drm_platform;
    }

    public String getEvent_category() {
        return event_category;
    }

    public void setEvent_category(String event_category) {
        this.event_category = event_category;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getEvent_credits() {
        return event_credits;
    }

    public void setEvent_credits(String event_credits) {
        this.event_credits = event_credits;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not; a null title prints as
        // title='null', so an unset value still shows in the log line.
        return "EventMaster{" +
                "EventId=" + EventId +
                ", channelNumber=" + channelNumber +
                ", title='" + title + '\'' +
                ", poster='" + poster + '\'' +
                ", scheduled=" + scheduled +
                ", shortname='" + shortname + '\'' +
                ", description='" + description + '\'' +
                ", duration=" + duration +
                ", eventStart=" + eventStart +
                ", eventEnd=" + eventEnd +
                ", programstart='" + programstart + '\'' +
                ", programend='" + programend + '\'' +
                ", event_rating='" + event_rating + '\'' +
                ", drm_platform='" + drm_platform + '\'' +
                ", event_category='" + event_category + '\'' +
                ", year='" + year + '\'' +
                ", event_credits='" + event_credits + '\'' +
                '}';
    }
}
