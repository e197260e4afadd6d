package unnamed;

/**
 * Stand-in for the unidentified library marker interface AbstractMessageBase implements.
 */
public interface MessageMarker {
}
