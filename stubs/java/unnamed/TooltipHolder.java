package unnamed;

import android.view.View;

/**
 * Stand-in for the tooltip popup a merged library task positions: its view.
 */
public class TooltipHolder {
    public View view;
}
