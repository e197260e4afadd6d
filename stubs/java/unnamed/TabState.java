package unnamed;

/**
 * Stand-in for the unidentified appcompat type of PanelState's tabState field.
 */
public class TabState {
}
