package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.mobile.R;

/**
 * Item decoration for the app's lists and rails: a small, even gap around every item.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = (int) view.getResources().getDimension(R.dimen.spacing);
        outRect.set(space, space, space, space);
    }
}
