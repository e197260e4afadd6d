package unnamed;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvetro.mobile.R;
import com.welvetro.mobile.adapter.AppChildAdapter;
import com.welvetro.mobile.model.application.ApplicationAppModel;

/**
 * The app popup's favourite item (PopupLongClickListener): its tag says whether the app is added
 * to or removed from the favourites on the server; the icon shows the new state and the popup
 * closes.
 */
public final class FavoriteClickListener implements View.OnClickListener {
    public final AppChildAdapter owner;
    public final TextView favText;
    public final ApplicationAppModel app;
    public final PopupWindow popupWindow;

    public FavoriteClickListener(AppChildAdapter owner, TextView favText, ApplicationAppModel app, PopupWindow popupWindow) {
        this.owner = owner;
        this.favText = favText;
        this.app = app;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag().toString().equals("remove")) {
            favText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_favorite_off, 0, 0, 0);
            owner.requestAPI(app, "fav_remove", "");
        } else {
            favText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_favorite, 0, 0, 0);
            owner.requestAPI(app, "fav_add", "");
        }
        popupWindow.dismiss();
    }
}
