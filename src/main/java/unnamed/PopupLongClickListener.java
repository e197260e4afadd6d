/*
 * Shows a small popup menu next to a long-pressed app item, offering download, an optional
 * open-link entry and a favorite toggle. The favorite entry's icon, text and tag depend on whether
 * the app's id is already in AppAdapter.favoriteList. The popup is placed below the anchor when
 * the anchor's top is in the upper half of the screen and above it otherwise. It is shifted
 * horizontally to stay on screen, and the matching arrow is offset so that it points at the
 * anchor's center.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvetro.mobile.R;
import com.welvetro.mobile.adapter.AppAdapter;
import com.welvetro.mobile.adapter.AppChildAdapter;
import com.welvetro.mobile.model.application.ApplicationAppModel;

public final class PopupLongClickListener implements View.OnLongClickListener {

    public final AppChildAdapter owner;
    public final ApplicationAppModel app;
    public final AppChildAdapter.CustomViewHolder callback;

    public PopupLongClickListener(AppChildAdapter controller, ApplicationAppModel app, AppChildAdapter.CustomViewHolder callback) {
        this.owner = controller;
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final boolean onLongClick(View v) {
        View inflate = owner.mContext.getLayoutInflater().inflate(R.layout.pop_layout, null);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the window sizes itself to the inflated
        // content.
        PopupWindow popupWindow = new PopupWindow(inflate, -2, -2);
        TextView download_text = (TextView) inflate.findViewById(R.id.txt1);
        TextView open_link_text = (TextView) inflate.findViewById(R.id.txt2);
        TextView fav_text = (TextView) inflate.findViewById(R.id.txt3);
        ImageView arrowUp = (ImageView) inflate.findViewById(R.id.arrow_up);
        ImageView arrowDown = (ImageView) inflate.findViewById(R.id.arrow_down);
        open_link_text.setVisibility(View.GONE);
        // The open-link entry is shown only when the owner's mPPosition is 0.
        if (owner.mPPosition == 0) {
            open_link_text.setVisibility(View.VISIBLE);
        }
        // Starts in the add state; the loop switches it to remove on the first favorite with the
        // same app id and then stops.
        fav_text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_favorite_off, 0, 0, 0);
        fav_text.setText("Add to favorites");
        fav_text.setTag("add");
        for (Object item : AppAdapter.favoriteList) {
            ApplicationAppModel tv_items = (ApplicationAppModel) item;
            if (tv_items.getAppId().equals(app.getAppId())) {
                fav_text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_favorite, 0, 0, 0);
                fav_text.setText("Remove from favorites");
                fav_text.setTag("remove");
                break;
            }
        }
        download_text.setOnClickListener(new ItemClickListener(owner, app, popupWindow, 0));
        open_link_text.setOnClickListener(new ItemClickListener(owner, callback, popupWindow, 1));
        fav_text.setOnClickListener(new FavoriteClickListener(owner, fav_text, app, popupWindow));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The popup can be dismissed by a touch outside it and takes focus, with an empty
        // ColorDrawable as its background.
        popupWindow.setBackgroundDrawable( new ColorDrawable());

        // Function to calculate position of Popup
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        Rect anchorRect = new Rect(location[0], location[1], location[0] + v.getWidth(), location[1] + v.getHeight());

        // Measure popup
        inflate.measure(-2, -2);
        // The content is measured before it is shown so that its width and height are known for
        // the placement math below.
        int popupHeight = inflate.getMeasuredHeight();
        int popupWidth = inflate.getMeasuredWidth();

        // Measure screen size
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

        // Decide whether popup should go above or below
        int y = anchorRect.top - popupHeight; // dropPositionY Above
        // For example, with a screen height of 2000, an anchor top of 700 is below 1000, so the
        // popup drops below at anchorRect.bottom. An anchor top of 1200 places it above at top
        // minus popupHeight.
        boolean dropDown = anchorRect.top < screenHeight / 2;
        if (dropDown) {
            y = anchorRect.bottom; // dropPositionY Below
        }

        int arrowPos = dropDown ? R.id.arrow_up : R.id.arrow_down;
        int arrowCenterX = anchorRect.centerX();
        View showArrow = (arrowPos == R.id.arrow_up) ? arrowUp : arrowDown;
        View hideArrow = (arrowPos == R.id.arrow_up) ? arrowDown : arrowUp;
        // Read after the content has been measured, so the arrow's measured width is available.
        int arrowWidth = showArrow.getMeasuredWidth();

        // Show the correct arrow
        showArrow.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) showArrow.getLayoutParams();
        hideArrow.setVisibility(View.INVISIBLE);

        // Check if popup goes out of screen
        int x = anchorRect.left;
        // For example, with screenWidth 1080 and popupWidth 400: left 800 overflows (1200 > 1080)
        // and x becomes 680. Left 300 passes 300 - 200 >= 0 and is centered on the anchor. Left
        // 100 fails both tests and stays at 100.
        if (x + popupWidth > screenWidth) {
            x = screenWidth - popupWidth; // dropPositionX
        } else if (x - popupWidth / 2 >= 0) {
            x = anchorRect.centerX() - popupWidth / 2;
        }
        // Move the arrow to point at the center of the anchor view
        param.leftMargin = arrowCenterX - x - arrowWidth / 2;
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, x, y);
        // Returning false reports the long click as not consumed.
        return false;
    }
}
