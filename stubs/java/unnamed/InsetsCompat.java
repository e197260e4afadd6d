package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

/** Stand-in for androidx ViewCompat's window-insets listener setter. */
public final class InsetsCompat {

    private InsetsCompat() {
    }

    /**
     * Any object that is not an OnApplyWindowInsetsListener is passed on as null, which clears the
     * view's listener.
     */
    public static void setListener(View view, Object listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view,
                listener instanceof OnApplyWindowInsetsListener ? (OnApplyWindowInsetsListener) listener : null);
    }
}
