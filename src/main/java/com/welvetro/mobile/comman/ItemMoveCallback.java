package com.welvetro.mobile.comman;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.mobile.adapter.AppChildAdapter;

/**
 * Drag-to-reorder for a list of app cards. A drag is started by the list itself (StartDragListener),
 * not by a long press; the card moves in any direction, and the contract hears each move, when a
 * card is picked up and when it is dropped. Swiping is off.
 */
public class ItemMoveCallback extends ItemTouchHelper.Callback {
    private final ItemTouchHelperContract mAdapter;

    public ItemMoveCallback(ItemTouchHelperContract adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        mAdapter.onRowMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof AppChildAdapter.CustomViewHolder) {
            mAdapter.onRowSelected((AppChildAdapter.CustomViewHolder) viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof AppChildAdapter.CustomViewHolder) {
            mAdapter.onRowClear((AppChildAdapter.CustomViewHolder) viewHolder);
        }
    }

    /** What a reorderable list does when a card moves, is picked up and is dropped. */
    public interface ItemTouchHelperContract {
        void onRowMoved(int fromPosition, int toPosition);

        void onRowSelected(AppChildAdapter.CustomViewHolder myViewHolder);

        void onRowClear(AppChildAdapter.CustomViewHolder myViewHolder);
    }
}
