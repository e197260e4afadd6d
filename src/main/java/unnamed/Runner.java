package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.media3.ui.CaptionStyleCompat;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;

import com.welvetro.mobile.R;

/**
 * The player's closed caption style panel: size (Small, Medium, Large) and style (Drop Shadow,
 * Dark, Contrast, Light) rows, kept under KEY_CC_SIZE and KEY_CC_STYLE. A row click
 * (DispatchClickListener action 5) stores the choice and applies it; the panel hides itself 15 s
 * after it was shown or last used (DispatchRunnable kind 5 runs execute), and onHide then restores
 * the player's controls.
 */
public final class Runner {
    private static final int[] SIZE_ROWS = {R.id.linearSmall, R.id.linearMedium, R.id.linearLarge};
    private static final String[] SIZES = {"Small", "Medium", "Large"};
    private static final int[] STYLE_ROWS = {R.id.linearDropShadow, R.id.linearDark, R.id.linearContrast, R.id.linearLight};
    private static final String[] STYLES = {"Drop Shadow", "Dark", "Contrast", "Light"};

    public final PlayerView playerView;
    public final SubtitleView subtitleView;
    public final View styleView;
    public final View controllerView;
    public final View epgControllerView;
    public final Handler hideHandler = new Handler(Looper.getMainLooper());
    public final Runnable onHide;

    public Runner(PlayerView playerView, SubtitleView subtitleView, View styleView, View controllerView, View epgControllerView, Runnable onHide) {
        this.playerView = playerView;
        this.subtitleView = subtitleView;
        this.styleView = styleView;
        this.controllerView = controllerView;
        this.epgControllerView = epgControllerView;
        this.onHide = onHide;
        DispatchClickListener listener = new DispatchClickListener(this, 5);
        for (int id : SIZE_ROWS) {
            styleView.findViewById(id).setOnClickListener(listener);
        }
        for (int id : STYLE_ROWS) {
            styleView.findViewById(id).setOnClickListener(listener);
        }
        setCaptionSize(subtitleView, stored("KEY_CC_SIZE", "Small"));
        setCaptionStyle(subtitleView, stored("KEY_CC_STYLE", "Drop Shadow"));
    }

    public void setCaptionSize(SubtitleView view, String size) {
        float fraction = SubtitleView.DEFAULT_TEXT_SIZE_FRACTION;
        if (size.equalsIgnoreCase("Medium")) {
            fraction = 0.07f;
        } else if (size.equalsIgnoreCase("Large")) {
            fraction = 0.09f;
        }
        view.setFractionalTextSize(fraction);
    }

    public void setCaptionStyle(SubtitleView view, String style) {
        CaptionStyleCompat captionStyle;
        if (style.equalsIgnoreCase("Dark")) {
            captionStyle = new CaptionStyleCompat(Color.WHITE, Color.BLACK, Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_NONE, Color.TRANSPARENT, Typeface.DEFAULT);
        } else if (style.equalsIgnoreCase("Contrast")) {
            captionStyle = new CaptionStyleCompat(Color.YELLOW, Color.BLACK, Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_OUTLINE, Color.BLACK, Typeface.DEFAULT_BOLD);
        } else if (style.equalsIgnoreCase("Light")) {
            captionStyle = new CaptionStyleCompat(Color.BLACK, Color.WHITE, Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_NONE, Color.TRANSPARENT, Typeface.DEFAULT);
        } else {
            captionStyle = new CaptionStyleCompat(Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW, Color.BLACK, Typeface.DEFAULT);
        }
        view.setStyle(captionStyle);
    }

    /** After a choice: the rows show it and the panel stays up another 15 s. */
    public void applyChanges() {
        refreshSelection();
        hideHandler.removeCallbacksAndMessages(null);
        hideHandler.postDelayed(new DispatchRunnable(this, 5), 15000);
    }

    /** Marks the stored size and style rows as selected. */
    public void refreshSelection() {
        String size = stored("KEY_CC_SIZE", "Small");
        String style = stored("KEY_CC_STYLE", "Drop Shadow");
        for (int i = 0; i < SIZE_ROWS.length; i++) {
            styleView.findViewById(SIZE_ROWS[i]).setSelected(SIZES[i].equalsIgnoreCase(size));
        }
        for (int i = 0; i < STYLE_ROWS.length; i++) {
            styleView.findViewById(STYLE_ROWS[i]).setSelected(STYLES[i].equalsIgnoreCase(style));
        }
    }

    public void hideStyleController() {
        hideHandler.removeCallbacksAndMessages(null);
        styleView.setVisibility(View.GONE);
        onHide.run();
    }

    private static String stored(String key, String fallback) {
        String value = AppPreferences.getString2(key);
        return value == null || value.isEmpty() ? fallback : value;
    }

    /** The 15 s timer ran out. */
    public void execute() {
        hideStyleController();
    }
}
