package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** The item animator of the details "more" grid: RecyclerView's default animations. */
public class DetailsItemAnimator extends DefaultItemAnimator {
}
