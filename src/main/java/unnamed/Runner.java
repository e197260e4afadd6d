package unnamed;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.media3.ui.CaptionStyleCompat;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;

import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.MasterActivity;

/**
 * The live player's caption style panel (styleView): the caption size (Small, Medium, Large) and
 * style (Drop Shadow, Dark, Contrast, Light) rows, stored as KEY_CC_SIZE and KEY_CC_STYLE and
 * applied to the subtitle view. The panel hides itself when execute runs (posted 15 s after it
 * opens) and then runs onHide.
 */
public final class Runner {

    public final PlayerView playerView;
    public final SubtitleView subtitleView;
    public final View styleView;
    public final View controllerView;
    public final View epgControllerView;
    public final Handler hideHandler = new Handler(Looper.getMainLooper());
    final Runnable onHide;

    public Runner(PlayerView playerView, SubtitleView subtitleView, View styleView, View controllerView,
                  View epgControllerView, Runnable onHide) {
        this.playerView = playerView;
        this.subtitleView = subtitleView;
        this.styleView = styleView;
        this.controllerView = controllerView;
        this.epgControllerView = epgControllerView;
        this.onHide = onHide;
        DispatchClickListener clickListener = new DispatchClickListener(this, 5);
        for (int id : new int[]{R.id.linearSmall, R.id.linearMedium, R.id.linearLarge, R.id.linearDropShadow,
                R.id.linearDark, R.id.linearContrast, R.id.linearLight}) {
            styleView.findViewById(id).setOnClickListener(clickListener);
        }
        setCaptionSize(subtitleView, captionSize());
        setCaptionStyle(subtitleView, captionStyle());
    }

    static String captionSize() {
        return MasterActivity.checkStringIsNull(AppPreferences.getString2("KEY_CC_SIZE"), "Small");
    }

    static String captionStyle() {
        return MasterActivity.checkStringIsNull(AppPreferences.getString2("KEY_CC_STYLE"), "Drop Shadow");
    }

    /** Hides the panel now, as the 15 s timer would. */
    public void execute() {
        hideStyleController();
    }

    public void hideStyleController() {
        hideHandler.removeCallbacksAndMessages(null);
        styleView.setVisibility(View.GONE);
        controllerView.setVisibility(View.VISIBLE);
        onHide.run();
    }

    /** Marks the rows of the stored size and style as selected. */
    public void refreshSelection() {
        String size = captionSize();
        String style = captionStyle();
        styleView.findViewById(R.id.linearSmall).setSelected(size.equalsIgnoreCase("Small"));
        styleView.findViewById(R.id.linearMedium).setSelected(size.equalsIgnoreCase("Medium"));
        styleView.findViewById(R.id.linearLarge).setSelected(size.equalsIgnoreCase("Large"));
        styleView.findViewById(R.id.linearDropShadow).setSelected(style.equalsIgnoreCase("Drop Shadow"));
        styleView.findViewById(R.id.linearDark).setSelected(style.equalsIgnoreCase("Dark"));
        styleView.findViewById(R.id.linearContrast).setSelected(style.equalsIgnoreCase("Contrast"));
        styleView.findViewById(R.id.linearLight).setSelected(style.equalsIgnoreCase("Light"));
    }

    /** Small is the subtitle view's default size; Medium and Large are 1.25 and 1.5 times it. */
    public void setCaptionSize(SubtitleView view, String size) {
        float scale = size.equalsIgnoreCase("Large") ? 1.5f : size.equalsIgnoreCase("Medium") ? 1.25f : 1.0f;
        view.setFractionalTextSize(SubtitleView.DEFAULT_TEXT_SIZE_FRACTION * scale);
    }

    public void setCaptionStyle(SubtitleView view, String style) {
        CaptionStyleCompat captionStyle;
        if (style.equalsIgnoreCase("Dark")) {
            captionStyle = new CaptionStyleCompat(Color.WHITE, Color.BLACK, Color.TRANSPARENT,
                    CaptionStyleCompat.EDGE_TYPE_NONE, Color.TRANSPARENT, null);
        } else if (style.equalsIgnoreCase("Contrast")) {
            captionStyle = new CaptionStyleCompat(Color.YELLOW, Color.BLACK, Color.TRANSPARENT,
                    CaptionStyleCompat.EDGE_TYPE_OUTLINE, Color.BLACK, null);
        } else if (style.equalsIgnoreCase("Light")) {
            captionStyle = new CaptionStyleCompat(Color.BLACK, Color.WHITE, Color.TRANSPARENT,
                    CaptionStyleCompat.EDGE_TYPE_NONE, Color.TRANSPARENT, null);
        } else {
            captionStyle = new CaptionStyleCompat(Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT,
                    CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW, Color.BLACK, null);
        }
        view.setStyle(captionStyle);
    }

    /** After a row is chosen: the selection marks follow, and the panel stays up another 15 s. */
    public void applyChanges() {
        refreshSelection();
        hideHandler.removeCallbacksAndMessages(null);
        hideHandler.postDelayed(new DispatchRunnable(this, 5), 15000);
    }
}
