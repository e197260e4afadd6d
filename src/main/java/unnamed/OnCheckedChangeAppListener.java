package unnamed;

import android.view.View;

import java.lang.reflect.Method;

/**
 * The listener behind a ToggleButtonBase's app:onCheckedChanged attribute: it names a public
 * method (ToggleButtonBase, boolean) on the view's context or one of its fragments. The button
 * looks the method up on first use and keeps it here with the object it belongs to.
 */
public final class OnCheckedChangeAppListener implements OnCheckedChangeListener {

    public final View view;
    public final String methodName;
    public Method method;
    public Object target;

    public OnCheckedChangeAppListener(View view, String methodName) {
        this.view = view;
        this.methodName = methodName;
    }
}
