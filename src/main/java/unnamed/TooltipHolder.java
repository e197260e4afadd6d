package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvetro.mobile.R;

/**
 * The live player's seek overlay: shown above the button that was pressed, with an icon and the
 * total jump of repeated presses of the same button (for example "-1m 30s" after three presses
 * of the 30 s rewind). It hides 1.5 s after the last press.
 */
public final class TooltipHolder {

    public int seekCount;
    public Handler handler;
    public int lastSeekType;
    public View overlayView;
    public ImageView iconView;
    public TextView valueView;

    /** Places the overlay centred over the anchor button, once both are laid out. */
    public void anchorTo(final View anchor) {
        overlayView.post(() -> {
            View parent = (View) overlayView.getParent();
            int[] anchorLocation = new int[2];
            int[] parentLocation = new int[2];
            anchor.getLocationOnScreen(anchorLocation);
            parent.getLocationOnScreen(parentLocation);
            float density = overlayView.getResources().getDisplayMetrics().density;
            overlayView.setX(anchor.getWidth() / 2.0f + anchorLocation[0] - parentLocation[0]
                    - overlayView.getWidth() / 2.0f - (int) (5 * density));
            overlayView.setY(anchorLocation[1] - parentLocation[1] - overlayView.getHeight());
        });
    }

    /** type 4 is 30 s, 2 is 5 min, 3 is 1 h; forward jumps towards live, the others back. */
    public void showSeek(int type, boolean forward) {
        int key = forward ? type : -type;
        seekCount = key == lastSeekType ? seekCount + 1 : 1;
        lastSeekType = key;
        long seconds = seekCount * (type == 3 ? 3600L : type == 2 ? 300L : 30L);
        if (overlayView.getVisibility() != View.VISIBLE) {
            overlayView.setVisibility(View.VISIBLE);
            overlayView.setAlpha(0.0f);
            overlayView.setScaleX(0.8f);
            overlayView.setScaleY(0.8f);
            overlayView.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(180).start();
        } else {
            overlayView.animate().scaleX(1.15f).scaleY(1.15f).setDuration(100).withEndAction(new OverlayRunnable(this, 0)).start();
        }
        iconView.setImageResource(forward ? R.drawable.ic_action_forward : R.drawable.ic_action_backward);
        valueView.setText((forward ? "+" : "-") + format(seconds));
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new OverlayRunnable(this, 2), 1500);
    }

    static String format(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long rest = seconds % 60;
        StringBuilder text = new StringBuilder();
        if (hours > 0) text.append(hours).append("h ");
        if (minutes > 0) text.append(minutes).append("m ");
        if (rest > 0 || text.length() == 0) text.append(rest).append("s");
        return text.toString().trim();
    }
}
