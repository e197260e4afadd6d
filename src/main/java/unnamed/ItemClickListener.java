package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.welvetro.mobile.adapter.AppChildAdapter;
import com.welvetro.mobile.model.application.ApplicationAppModel;

/**
 * The app popup's first two items (PopupLongClickListener): 0 opens the app; 1 (Drag, favourites
 * row only) arms the tile so that touching it starts dragging it within the row. Both close the
 * popup.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final AppChildAdapter owner;
    public final Object target;
    public final PopupWindow popupWindow;
    public final int action;

    public ItemClickListener(AppChildAdapter owner, Object target, PopupWindow popupWindow, int action) {
        this.owner = owner;
        this.target = target;
        this.popupWindow = popupWindow;
        this.action = action;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                owner.mContext.openApplication((ApplicationAppModel) target);
                break;
            default:
                AppChildAdapter.CustomViewHolder holder = (AppChildAdapter.CustomViewHolder) target;
                holder.itemView.setOnTouchListener((view, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        owner.mStartDragListener.requestDrag(holder);
                    }
                    return false;
                });
                break;
        }
        popupWindow.dismiss();
    }
}
