package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.LiveTVFullPlayerActivity;
import com.welvetro.mobile.comman.OneShotClickListener;
import com.welvetro.mobile.model.livetv.LiveTVButton;

/**
 * A click listener that ignores a second tap within the single-click interval. Subclasses give
 * their own onClicked; the listeners built with a kind run that kind's body:
 * Kind 0 (Live TV fullscreen): the live stream in LiveTVFullPlayerActivity without controls.
 * Kind 1 (Live TV, first tile): the live player is released and the program guide opens.
 * Kind 2 (Live TV, other tiles): the tile's app is shown in poster mode.
 * Kind 3 (Live TV, description arrow): the app description expands or collapses to 5 lines.
 */
public class ClickListener extends OneShotClickListener {
    public final Object target;
    public final int kind;

    public ClickListener() {
        this(null, -1);
    }

    public ClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClicked(View view) {
        switch (kind) {
            case 0: {
                LiveTvFragment fragment = (LiveTvFragment) target;
                fragment.startActivity(new Intent(fragment.mainActivity, LiveTVFullPlayerActivity.class)
                        .putExtra("PLAYBACK_URL", LiveTvFragment.currentUrl).putExtra("isHideController", true));
                break;
            }
            case 1: {
                LiveTvFragment fragment = (LiveTvFragment) target;
                // Coming back from the guide resumes the live player, not a poster.
                fragment.castView = null;
                fragment.releasePlayer();
                fragment.mainActivity.addFragment(new EpgFragment());
                break;
            }
            case 2: {
                LiveTvFragment fragment = (LiveTvFragment) target;
                fragment.castView = view;
                fragment.showAppDetails((LiveTVButton) view.getTag());
                break;
            }
            case 3: {
                LiveTvFragment fragment = (LiveTvFragment) target;
                if (fragment.appInfo.getMaxLines() == 5) {
                    fragment.aImgExpand.setImageResource(R.drawable.ic_action_up);
                    fragment.appInfo.setMaxLines(Integer.MAX_VALUE);
                    fragment.appInfo.setEllipsize(null);
                } else {
                    fragment.aImgExpand.setImageResource(R.drawable.ic_action_down);
                    fragment.appInfo.setMaxLines(5);
                    fragment.appInfo.setEllipsize(TextUtils.TruncateAt.END);
                }
                break;
            }
            default:
                break;
        }
    }
}
