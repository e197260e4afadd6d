package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** The item animator of the cast screen's "appears in" grid: RecyclerView's default animations. */
public class CastItemAnimator extends DefaultItemAnimator {
}
