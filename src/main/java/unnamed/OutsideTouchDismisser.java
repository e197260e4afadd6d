/*
 * Touch listener that passes touches landing outside a dialog's content bounds to the dialog as a
 * copied event, and leaves touches inside unhandled.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchDismisser implements View.OnTouchListener {
  public final Dialog dialog;
  public final int rectLeft;
  public final int rectTop;
  public final int touchSlop;

  public OutsideTouchDismisser(Dialog dialog, Rect rect) {
    this.dialog = dialog;
    this.rectLeft = rect.left;
    this.rectTop = rect.top;
    this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    RectF bounds;
    View contentView = v.findViewById(android.R.id.content);
    // The bounds are the content view's own box, shifted by the left and top of the Rect given at
    // construction.
    int left = contentView.getLeft() + rectLeft;
    int right = left + contentView.getWidth();
    int top = contentView.getTop() + rectTop;
    int bottom = top + contentView.getHeight();
    bounds = new RectF(left, top, right, bottom);

    if (!bounds.contains(event.getX(), event.getY())) {
      MotionEvent duplicate = MotionEvent.obtain(event);
      // Action 1 is ACTION_UP; it becomes ACTION_OUTSIDE (4) on the copy, and the original event
      // is left unchanged.
      if (event.getAction() == 1) {
        duplicate.setAction(4);
      }

      // Older platforms need the event moved clearly outside the window.
      if (Build.VERSION.SDK_INT < 28) {
        duplicate.setAction(0);
        // With a slop of 8, the copy becomes a down event (action 0) at (-9, -9), one pixel past
        // the slop.
        int outside = -touchSlop - 1;
        duplicate.setLocation(outside, outside);
      }

      v.performClick();
      return dialog.onTouchEvent(duplicate);
    }
    // Returning false lets touches inside the content reach their usual handlers.
    return false;
  }
}
