package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The program guide's channel-row helpers; the live player uses its placeholder programme for a
 * channel with no guide data (as adapter/ChannelAdapter.createDummyEvent does for the older
 * guide).
 */
public final class ChannelGuideAdapter {

    private ChannelGuideAdapter() {
    }

    /**
     * A one-hour filler programme from minute zero of startTime's hour, titled "<channel name>
     * Programming", with event id -1 (no database row).
     */
    public static ProgramEvent createPlaceholderEvent(ChannelMaster channel, long startTime) {
        ProgramEvent event = new ProgramEvent();
        event.channelNumber = channel.channelNumber;
        event.channelId = channel.channelId;
        event.title = channel.channelName + " " + "Programming";
        event.description = "No program found";
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        calendar.clear(Calendar.MINUTE);
        int minutes = (int) TimeUnit.MINUTES.convert(Math.abs(calendar.getTimeInMillis() - startTime), TimeUnit.MILLISECONDS);
        event.duration = 60 - minutes;
        event.startTime = calendar.getTimeInMillis();
        calendar.add(Calendar.MINUTE, 60);
        event.endTime = calendar.getTimeInMillis();
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH);
        event.programStart = format.format(event.startTime);
        event.programEnd = format.format(event.endTime);
        event.poster = "";
        event.shortName = "";
        event.scheduled = false;
        event.eventId = -1;
        event.eventRating = "";
        event.eventCredits = "[]";
        return event;
    }
}
