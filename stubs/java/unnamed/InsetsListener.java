package unnamed;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/** Stand-in for material's ViewUtils.OnApplyWindowInsetsListener (insets with the view's padding). */
public interface InsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, Padding initialPadding);
}
