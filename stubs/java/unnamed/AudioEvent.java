package unnamed;

/** Stand-in for the media3 analytics event of an audio change (event 1012: audio codec error or decoder release). */
public class AudioEvent {
    public final EventTime eventTime;
    public final String name;
    public final int kind;

    public AudioEvent(EventTime eventTime, String name, int kind) {
        this.eventTime = eventTime;
        this.name = name;
        this.kind = kind;
    }
}
