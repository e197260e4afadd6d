package androidx.mediarouter.app;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for mediarouter's group volume header row of the dynamic route dialog under its
 * obfuscated name: its view (a) and its expanded height (z).
 */
public class f extends RecyclerView.ViewHolder {
    public final View a;
    public final int z;

    public f(View itemView, int height) {
        super(itemView);
        this.a = itemView;
        this.z = height;
    }
}
