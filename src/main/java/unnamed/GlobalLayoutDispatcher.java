/*
 * Handles one global-layout callback in one of several ways, chosen by a kind code fixed at
 * construction and applied to the target object, which each case casts to the type it expects.
 * Several cases keep an anchored popup in step with its anchor on each layout pass: they reshow it
 * to reposition it while the anchor is visible and dismiss it once the anchor is gone. Cases 1 and
 * 4 remove this listener on their first pass; the others stay registered. Private members of
 * library views are reached by name through LibraryInternals.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.appcompat.widget.ActivityChooserView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.HashSet;

public final class GlobalLayoutDispatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * target must be of the type the chosen case casts to, otherwise onGlobalLayout throws
     * ClassCastException. Codes above 5 fall to the default case.
     */
    public final int kind;
    public final Object target;

    public GlobalLayoutDispatcher(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {

        switch (kind) {
            case 0:
                ActivityChooserView chooserView = (ActivityChooserView) target;

                // Acts only while the chooser's popup is showing. It dismisses the list popup when
                // the chooser is no longer shown; otherwise it reshows the popup to follow the new
                // layout and reports the open submenu to the presenter's menu callback, stopping
                // quietly at any null link.
                if (chooserView.isShowingPopup()) {

                    if (!chooserView.isShown()) {
                        LibraryInternals.<ListPopupWindow>call(chooserView, "getListPopupWindow").dismiss();
                        return;
                    }

                    LibraryInternals.<ListPopupWindow>call(chooserView, "getListPopupWindow").show();
                    androidx.core.view.ActionProvider actionProvider = LibraryInternals.get(chooserView, "mProvider");

                    if (actionProvider != null) {
                        androidx.appcompat.view.menu.BaseMenuPresenter presenter = LibraryInternals.get(actionProvider, "mSubUiVisibilityListener");

                        if (presenter != null) {
                            androidx.appcompat.view.menu.MenuPresenter.Callback callback = presenter.getCallback();

                            if (callback != null) {
                                callback.onOpenSubMenu(LibraryInternals.get(presenter, "mMenu"));
                            }
                        }
                    }

                    return;
                }

                return;
            case 1:
                AppCompatSpinner spinner = (AppCompatSpinner) target;

                // Shows the spinner's popup with the spinner's text direction and alignment if it
                // is not already showing, then unregisters, so this happens once.
                if (!LibraryInternals.<Boolean>call(LibraryInternals.get(spinner, "mPopup"), "isShowing")) {
                    LibraryInternals.call(LibraryInternals.get(spinner, "mPopup"), "show", spinner.getTextDirection(), spinner.getTextAlignment());
                }

                ViewTreeObserver viewTreeObserver = spinner.getViewTreeObserver();

                if (viewTreeObserver != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                }

                return;
            case 2:
                SpinnerDropdownPopup dropdownPopup = (SpinnerDropdownPopup) target;
                View ownerView = dropdownPopup.ownerView;

                // Dismisses the dropdown when its owner is detached or has no visible area on
                // screen, which also fills visibleRect. Otherwise it recomputes the content width,
                // then calls f.
                if (!ownerView.isAttachedToWindow() || !ownerView.getGlobalVisibleRect(dropdownPopup.visibleRect)) {
                    dropdownPopup.dismiss();
                    return;
                }

                dropdownPopup.computeContentWidth();
                dropdownPopup.f();
                return;
            case 3:
                CascadingPopup cascadingPopup = (CascadingPopup) target;
                ArrayList showingMenus = cascadingPopup.showingMenus;

                // Nothing is done when the cascade is not showing, has no menus, or its first
                // window is modal.
                if (!cascadingPopup.isShowing() || showingMenus.size() <= 0
                        || ((CascadingMenuEntry) showingMenus.get(0)).window.isModal()) {
                    return;
                }

                View anchorView = cascadingPopup.shownAnchorView;

                // While the anchor is shown, every cascaded window is reshown to reposition it;
                // once the anchor is hidden or gone, the whole cascade is dismissed.
                if (anchorView != null && anchorView.isShown()) {
                    for (Object entry : showingMenus) {
                        ((CascadingMenuEntry) entry).window.show();
                    }
                    return;
                }

                cascadingPopup.dismiss();
                return;
            case 4:
                androidx.mediarouter.app.d routeDialog = (androidx.mediarouter.app.d) target;
                // Removes itself first, so this runs once per registration.
                routeDialog.f0.getViewTreeObserver().
                        removeGlobalOnLayoutListener(this);
                HashSet animatingRoutes = routeDialog.i0;

                // For each visible child of f0, the item in g0 is found by offsetting with the
                // first visible position (first visible 5, child 2 gives item 7). Children whose
                // item is in i0 fade in over J0 ms and keep the end state. When i0 is null or
                // empty, i(true) is called instead.
                if (animatingRoutes != null && animatingRoutes.size() != 0) {
                    RouteAnimationListener animationListener = new RouteAnimationListener(routeDialog, 0);
                    int firstVisiblePosition = routeDialog.f0.getFirstVisiblePosition();
                    boolean listenerSet = false;

                    for (int i = 0; i < routeDialog.f0.getChildCount(); i++) {
                        final View childAt = routeDialog.f0.getChildAt(i);
                        androidx.mediarouter.media.MediaRouter.RouteInfo route = (androidx.mediarouter.media.MediaRouter.RouteInfo) routeDialog.g0.getItem(firstVisiblePosition + i);
                        if (routeDialog.i0.contains(route)) {
                            Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                            alphaAnimation.setDuration(routeDialog.J0);
                            alphaAnimation.setFillEnabled(true);
                            alphaAnimation.setFillAfter(true);

                            // Only the first fading item reports the end of the animation
                            if (!listenerSet) {
                                alphaAnimation.setAnimationListener(animationListener);
                                listenerSet = true;
                            }

                            childAt.clearAnimation();
                            childAt.startAnimation(alphaAnimation);
                        }
                    }

                    return;
                }

                routeDialog.i(true);
                return;
            case 5:
                NavigationView navigationView = (NavigationView) target;
                // A y of 0 means the drawer starts at the top of the screen, under the status bar.
                // The menu gets its top padding only there and only when the header is empty.
                int[] location = LibraryInternals.get(navigationView, "tmpLocation");
                navigationView.getLocationOnScreen(location);
                boolean atTop = location[1] == 0;
                NavigationMenuHolder menuHolder = NavigationMenuHolder.of(navigationView);

                if (menuHolder.behindStatusBar != atTop) {
                    menuHolder.behindStatusBar = atTop;
                    int topPadding = (menuHolder.headerLayout.getChildCount() > 0 || !menuHolder.behindStatusBar)
                            ? 0 : menuHolder.topPadding;
                    View menuView = menuHolder.menuView;
                    menuView.setPadding(0, topPadding, 0, menuView.getPaddingBottom());
                }

                navigationView.setDrawTopInsetForeground(atTop && navigationView.isTopInsetScrimEnabled());
                boolean isRtl = navigationView.getLayoutDirection() == 1;
                int left = location[0];
                // The left scrim is drawn when the left edge is at 0 or the view lies fully off
                // the left edge (width + x == 0). In RTL the end-scrim flag controls this side,
                // and a missing flag counts as enabled.
                navigationView.setDrawLeftInsetForeground((left == 0 || navigationView.getWidth() + left == 0)
                        && (isRtl ? LibraryInternals.getOr(navigationView, "endInsetScrimEnabled", true) : LibraryInternals.getOr(navigationView, "startInsetScrimEnabled", true)));
                Activity activity = com.google.android.material.internal.ContextUtils.getActivity(navigationView.getContext());

                if (activity != null) {
                    Rect bounds = com.google.android.material.internal.WindowUtils.getCurrentWindowBounds(activity);
                    // At the bottom means the view's top plus its height equals the window height.
                    boolean atBottom = bounds.height() - navigationView.getHeight() == location[1];
                    Window window = activity.getWindow();
                    // The navigation bar counts as visible when its color has nonzero alpha. From
                    // API 35 the color is not read and counts as transparent, so no bottom scrim
                    // is drawn.
                    boolean navigationBarVisible = Color.alpha(Build.VERSION.SDK_INT < 35
                            ? window.getNavigationBarColor() : 0) != 0;
                    navigationView.setDrawBottomInsetForeground(atBottom && navigationBarVisible
                            && navigationView.isBottomInsetScrimEnabled());
                    // The right scrim is drawn when the view starts at the window's right edge or
                    // ends exactly on it, using the start flag in RTL.
                    navigationView.setDrawRightInsetForeground((bounds.width() == location[0]
                            || bounds.width() - navigationView.getWidth() == location[0])
                            && (isRtl ? LibraryInternals.getOr(navigationView, "startInsetScrimEnabled", true) : LibraryInternals.getOr(navigationView, "endInsetScrimEnabled", true)));
                }

                return;
            default:
                StandardPopup standardPopup = (StandardPopup) target;
                ListPopupWindow listPopupWindow = standardPopup.popup;

                // The same rule as case 3 applies to a single ListPopupWindow: a hidden or modal
                // popup is left alone, it is reshown while the anchor is shown, and it is
                // dismissed otherwise.
                if (!standardPopup.isShowing() || listPopupWindow.isModal()) {
                    return;
                }

                View popupAnchor = standardPopup.shownAnchorView;

                if (popupAnchor != null && popupAnchor.isShown()) {
                    listPopupWindow.show();
                    return;
                }

                standardPopup.dismiss();
        }

    }
}
