package unnamed;

import android.view.View;

/**
 * The seek overlay's animation steps: kind 0 ends a pulse (back to normal size), kind 2 fades the
 * overlay out and forgets the repeated presses.
 */
public final class OverlayRunnable implements Runnable {

    final TooltipHolder overlay;
    final int kind;

    public OverlayRunnable(TooltipHolder overlay, int kind) {
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public void run() {
        final View view = overlay.overlayView;
        if (kind == 0) {
            view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100).start();
        } else if (kind == 2) {
            view.animate().alpha(0.0f).setDuration(180).withEndAction(() -> {
                view.setVisibility(View.GONE);
                overlay.seekCount = 0;
                overlay.lastSeekType = -1;
            }).start();
        }
    }
}
