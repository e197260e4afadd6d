package unnamed;

import android.view.View;

import com.welvetro.mobile.activities.CastDetailsActivity;
import com.welvetro.mobile.model.welvetro.CastInfoModel;

/**
 * Click listener of the cast screen's expand icon (kind 0): opens the dialog with the whole
 * biography.
 */
public final class ExpandClickListener implements View.OnClickListener {

    final CastDetailsActivity activity;
    final CastInfoModel castInfoModel;
    final int kind;

    public ExpandClickListener(CastDetailsActivity activity, CastInfoModel castInfoModel, int kind) {
        this.activity = activity;
        this.castInfoModel = castInfoModel;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        CastDetailsActivity.forwardConfigureDialog(activity, castInfoModel, view);
    }
}
