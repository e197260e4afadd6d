package unnamed;

import android.view.View;
import android.view.Window;

import androidx.activity.SystemBarStyle;

/**
 * Stand-in for androidx.activity's EdgeToEdgeImpl interface (package-private in activity 1.8): sets
 * a window up to draw behind the status and navigation bars.
 */
public interface EdgeToEdgeStrategy {
    void apply(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view,
               boolean statusBarDark, boolean navigationBarDark);
}
