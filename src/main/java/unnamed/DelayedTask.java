package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.mobile.adapter.ChannelAdapter;

/**
 * A task the guide runs after a delay; kind selects it. Kind 2 (2 s after the guide was reset):
 * the program rows on screen, rebound meanwhile, are collected again as the rows that scroll
 * together.
 */
public final class DelayedTask implements Runnable {
    public final int kind;

    public DelayedTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        RecyclerView guide = EpgFragment.epgGuideRecycler;
        if (kind != 2 || guide == null) {
            return;
        }
        try {
            ChannelAdapter.attachedViews.clear();
            for (int i = 0; i < guide.getChildCount(); i++) {
                View view = guide.getChildAt(i);
                if (view.getTag() == null) {
                    continue;
                }
                // Row n's program list has the id n * 20000.
                RecyclerView row = view.findViewById((int) view.getTag() * 20000);
                if (row != null) {
                    ChannelAdapter.attachedViews.add(row);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }
    }
}
