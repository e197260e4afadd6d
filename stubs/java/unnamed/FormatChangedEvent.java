package unnamed;

import androidx.media3.common.Format;

/** Stand-in for the media3 analytics event of an input format change (1009 audio, 1017 video). */
public class FormatChangedEvent {
    public final EventTimeInfo eventTime;
    public final Format format;
    public final DecoderReuseInfo reuseInfo;
    public final int trackType;

    public FormatChangedEvent(EventTimeInfo eventTime, Format format, DecoderReuseInfo reuseInfo, int trackType) {
        this.eventTime = eventTime;
        this.format = format;
        this.reuseInfo = reuseInfo;
        this.trackType = trackType;
    }
}
