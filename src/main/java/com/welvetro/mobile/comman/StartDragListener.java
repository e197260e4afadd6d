/*
 * Declares one callback that receives the RecyclerView.ViewHolder a drag is requested for.
 */
package com.welvetro.mobile.comman;

import androidx.recyclerview.widget.RecyclerView;

public interface StartDragListener {
    void requestDrag(RecyclerView.ViewHolder viewHolder);
}
