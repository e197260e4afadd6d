package unnamed;

/**
 * Stand-in for the unidentified appcompat type of PanelState's behavior field.
 */
public class Behavior {
}
