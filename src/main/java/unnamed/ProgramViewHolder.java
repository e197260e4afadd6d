/*
 * Looks up a program cell's container and title views once when the holder is created, so binding
 * code reuses them instead of searching the item's view tree each time.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.mobile.R;

/**
 * Holder of one program cell of the guide (tv_guide_program_item).
 */
public final class ProgramViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout eventLayout;
    public final TextView titleText;

    public ProgramViewHolder(View itemView) {
        super(itemView);
        eventLayout = itemView.findViewById(R.id.programContainer);
        titleText = itemView.findViewById(R.id.txtProgramName);
    }
}
