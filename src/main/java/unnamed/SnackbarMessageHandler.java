/*
 * A Handler callback whose kind selects its job. Kind 0 drives a snackbar record: message 0
 * attaches and shows its view, and message 1 hides it, either with an animation or at once. Each
 * message carries the record in obj; a hide message also carries an event code in arg1, which goes
 * to the animation listener. Any other kind dispatches the MessageTarget in obj for message 1.
 * Returning true marks a message as handled; false leaves it to the Handler's own handleMessage.
 */
package unnamed;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.snackbar.BaseTransientBottomBar$Behavior;

import java.util.List;

public final class SnackbarMessageHandler implements Handler.Callback {
    public final int kind;

    public SnackbarMessageHandler(final int kind) {
        this.kind = kind;
    }

    public final boolean handleMessage(final Message message) {
        final int kind = this.kind;
        switch (kind) {
            case 0: {
                switch (message.what) {
                    case 0: {
                        final SnackbarRecord snackbarRecord = (SnackbarRecord)message.obj;
                        final SnackbarView view = snackbarRecord.view;
                        final ViewGroup targetParent = snackbarRecord.targetParent;
                        // Attaches only when the view has no parent yet, so a repeated show
                        // message does not add it twice.
                        if (view.getParent() == null) {
                            final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                            if (layoutParams instanceof androidx.coordinatorlayout.widget.c) {
                                final androidx.coordinatorlayout.widget.c params = (androidx.coordinatorlayout.widget.c)layoutParams;
                                // Each attach gets a fresh behavior, tied to the record's manager
                                // callback and to a dismiss callback for this record.
                                final BaseTransientBottomBar$Behavior behavior = new BaseTransientBottomBar$Behavior();
                                final kk5 delegate = behavior.J;
                                delegate.getClass();
                                delegate.b = snackbarRecord.managerCallback;
                                behavior.b = new DismissCallback(snackbarRecord, 6);
                                params.b(behavior);
                                if (snackbarRecord.getAnchorView() == null) {
                                    params.g = 80;
                                }
                            }
                            // The flag is true only for the duration of addView.
                            view.addingToTargetParent = true;
                            targetParent.addView(view);
                            view.addingToTargetParent = false;
                            // The bottom margin for an anchor is the distance from the anchor's
                            // top to the parent's bottom. Parent top 100, parent height 1000 and
                            // anchor top 900 give 200; with no anchor it is 0.
                            int height = 0;
                            if (snackbarRecord.getAnchorView() != null) {
                                final int[] array = new int[2];
                                snackbarRecord.getAnchorView().getLocationOnScreen(array);
                                final int anchorY = array[1];
                                final int[] array2 = new int[2];
                                targetParent.getLocationOnScreen(array2);
                                height = array2[1] + targetParent.getHeight() - anchorY;
                            }
                            snackbarRecord.anchorBottomMargin = height;
                            snackbarRecord.updateMargins();
                            // Invisible, so the bar takes part in layout but is not
                            // drawn before its show animation.
                            view.setVisibility(View.INVISIBLE);
                        }
                        // A laid-out view is shown now; otherwise the show is deferred by setting
                        // pendingShowAnimation.
                        if (view.isLaidOut()) {
                            snackbarRecord.showView();
                            break;
                        }
                        snackbarRecord.pendingShowAnimation = true;
                        break;
                    }
                    case 1: {
                        final SnackbarRecord snackbarRecord2 = (SnackbarRecord)message.obj;
                        // arg1 is forwarded unchanged to the animation listeners on both animated
                        // paths.
                        final int arg1 = message.arg1;
                        final SnackbarView view2 = snackbarRecord2.view;
                        final AccessibilityManager accessibilityManager = snackbarRecord2.accessibilityManager;
                        // Without an enabled accessibility service, a visible bar is hidden with an animation
                        tryAnimate: {
                            // A null manager counts as having no services; a null or non-empty
                            // service list skips the animation and hides the bar at once.
                            if (accessibilityManager != null) {
                                final List<AccessibilityServiceInfo> enabledAccessibilityServiceList = accessibilityManager.getEnabledAccessibilityServiceList(1);
                                if (enabledAccessibilityServiceList == null || !enabledAccessibilityServiceList.isEmpty()) {
                                    break tryAnimate;
                                }
                            }
                            if (view2.getVisibility() == 0) {
                                // Animation mode 1 animates a float from 1 to 0 over fadeDuration.
                                if (view2.getAnimationMode() == 1) {
                                    final ValueAnimator ofFloat2 = ValueAnimator.ofFloat(new float[] { 1.0f, 0.0f });
                                    ofFloat2.setInterpolator(snackbarRecord2.fadeInterpolator);
                                    ofFloat2.addUpdateListener(new SnackbarUpdateListener(snackbarRecord2, 0));
                                    ofFloat2.setDuration(snackbarRecord2.fadeDuration);
                                    ofFloat2.addListener(new SnackbarAnimatorListener(snackbarRecord2, arg1, 0));
                                    ofFloat2.start();
                                    return true;
                                }
                                final ValueAnimator valueAnimator = new ValueAnimator();
                                final SnackbarRecord snackbarRecord3 = snackbarRecord2;
                                final View snackbarView = snackbarRecord3.view;
                                // The slide distance is the height plus any bottom margin, so
                                // height 48 and margin 16 animate from 0 to 64.
                                int height2 = snackbarView.getHeight();
                                final ViewGroup.LayoutParams layoutParams2 = snackbarView.getLayoutParams();
                                if (layoutParams2 instanceof ViewGroup.MarginLayoutParams) {
                                    height2 += ((ViewGroup.MarginLayoutParams)layoutParams2).bottomMargin;
                                }
                                valueAnimator.setIntValues(new int[] { 0, height2 });
                                valueAnimator.setInterpolator(snackbarRecord3.slideInterpolator);
                                valueAnimator.setDuration(snackbarRecord3.slideDuration);
                                valueAnimator.addListener(new SnackbarAnimatorListener(snackbarRecord3, arg1, 2));
                                valueAnimator.addUpdateListener(new SnackbarUpdateListener(snackbarRecord3, 3));
                                valueAnimator.start();
                                return true;
                            }
                        }
                        // Reached when the animation is skipped or the view is not visible; the
                        // record is told at once that it is hidden.
                        snackbarRecord2.onViewHidden();
                        return true;
                    }
                    default: {
                        return false;
                    }
                }
                // Both show paths break here and fall through to return true.
                break;
            }
            default: {
                // Other kinds react only to message 1.
                if (message.what == 1) {
                    ((MessageTarget)message.obj).dispatch();
                    return true;
                }
                return false;
            }
        }
        return true;
    }
}
