package unnamed;

/** Stand-in for media3's MediaSourceList.ForwardingEventListener: forwards a child source's events. */
public class SourceEventForwarder {
    public final SourceList sourceList;

    public SourceEventForwarder(SourceList sourceList) {
        this.sourceList = sourceList;
    }

    /** The media source list and the listener its events go to. */
    public static class SourceList {
        public Object eventListener;
    }
}
