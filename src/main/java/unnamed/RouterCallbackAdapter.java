/*
 * One MediaRouter callback class serves several UI targets. The int kind chosen at construction
 * selects both how target is cast and what each event does. Kind 0 drives a MediaRouteButton, 1 a
 * RouteChooserDialog, 2 an androidx.mediarouter.app.d, 3 a DynamicChooserDialog and 4 a
 * DynamicControllerDialog. Each override switches on kind, and events a kind does not handle fall
 * through to a no-op. A kind that does not match the target's real class fails with
 * ClassCastException at the cast.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.mediarouter.app.MediaRouteButton;

import j$.util.DesugarCollections;

import java.util.Iterator;

public final class RouterCallbackAdapter extends RouterCallback {
   /**
    * Must match the runtime class of target, as listed in the overview.
    */
   public final int kind;
   public final KeyEvent.Callback target;

   public RouterCallbackAdapter(KeyEvent.Callback target, int kind) {
      super();
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void onRefresh() {
      // Only kind 0 reacts. The fall-through into the empty default has no effect.
      switch (this.kind) {
         case 0:
            ((MediaRouteButton)this.target).b();
         default:
      }
   }

   @Override
   public void onDetach() {
      switch (this.kind) {
         case 0:
            ((MediaRouteButton)this.target).b();
         default:
      }
   }

   @Override
   public void onStop() {
      switch (this.kind) {
         case 0:
            ((MediaRouteButton)this.target).b();
         default:
      }
   }

   @Override
   public void onSelect(Router router, RouteEntry route) {
      int kind = this.kind;
      KeyEvent.Callback target = this.target;
      switch (kind) {
         case 0:
            ((MediaRouteButton)target).b();
            return;
         case 1:
            ((RouteChooserDialog)target).refreshRoutes();
            return;
         case 3:
            ((DynamicChooserDialog)target).refreshRoutes();
            return;
         case 4:
            ((DynamicControllerDialog)target).updateRoutes();
            return;
         default:
            return;
      }
   }

   @Override
   public final void onUnselect(Router router, RouteEntry route) {
      int kind = this.kind;
      KeyEvent.Callback target = this.target;
      switch (kind) {
         case 0:
            ((MediaRouteButton)target).b();
            return;
         case 1:
            ((RouteChooserDialog)target).refreshRoutes();
            return;
         case 2:
            ((androidx.mediarouter.app.d)target).o(true);
            return;
         case 3:
            ((DynamicChooserDialog)target).refreshRoutes();
            return;
         // Reached for kind 4 and for any kind above 3. The target is cast to
         // DynamicControllerDialog without checking.
         default: {
            DynamicControllerDialog dialog = (DynamicControllerDialog)target;
            // The extra check runs only when the affected route is the dialog's selected route and
            // RouteEntry.groupController() is non-null. Otherwise the method falls through to a
            // plain updateRoutes.
            if (route == dialog.selectedRoute && RouteEntry.groupController() != null) {
               RouteProvider provider = route.provider;
               Router.checkThread();
               // Scans the routes of the same provider. The first candidate that is not already a
               // member, can be added by the selected route's dynamic controller, and is absent
               // from knownRoutes triggers a full reload and view refresh, then returns early. In
               // that case updateRoutes is skipped.
               for (Iterator iterator = DesugarCollections.unmodifiableList(provider.routes).iterator(); iterator.hasNext();) {
                  RouteEntry candidate = (RouteEntry)iterator.next();
                  if (DesugarCollections.unmodifiableList(dialog.selectedRoute.memberRoutes).contains(candidate)) {
                     continue;
                  }

                  RouteController controller = dialog.selectedRoute.dynamicController();
                  if (controller == null || !controller.canAdd(candidate) || dialog.knownRoutes.contains(candidate)) {
                     continue;
                  }

                  dialog.reloadGroupRoutes();
                  dialog.refreshViews();
                  return;
               }
            }

            // Used when no qualifying candidate exists or the early check did not apply.
            dialog.updateRoutes();
            return;
         }
      }
   }

   @Override
   public void onRoutesChanged(Router router, RouteEntry route) {
      int kind = this.kind;
      KeyEvent.Callback target = this.target;
      switch (kind) {
         case 0:
            ((MediaRouteButton)target).b();
            return;
         case 1:
            ((RouteChooserDialog)target).refreshRoutes();
            return;
         case 3:
            ((DynamicChooserDialog)target).refreshRoutes();
            return;
         case 4:
            ((DynamicControllerDialog)target).updateRoutes();
            return;
         default:
            return;
      }
   }

   @Override
   public void onRouteRemoved(RouteEntry route) {
      int kind = this.kind;
      KeyEvent.Callback target = this.target;
      switch (kind) {
         case 0:
            ((MediaRouteButton)target).b();
            return;
         case 1:
            ((RouteChooserDialog)target).dismiss();
            return;
         case 3:
            ((DynamicChooserDialog)target).dismiss();
            return;
         case 4: {
            DynamicControllerDialog dialog = (DynamicControllerDialog)target;
            // Assigned before reloadGroupRoutes, so the reload and refreshViews see the new route.
            dialog.selectedRoute = route;
            dialog.reloadGroupRoutes();
            dialog.refreshViews();
            return;
         }
         default:
            return;
      }
   }

   @Override
   public void onFinish() {
      int kind = this.kind;
      KeyEvent.Callback target = this.target;
      switch (kind) {
         case 0:
            ((MediaRouteButton)target).b();
            return;
         case 2:
            ((androidx.mediarouter.app.d)target).o(false);
            return;
         case 4:
            ((DynamicControllerDialog)target).updateRoutes();
            return;
         default:
            return;
      }
   }

   @Override
   public void onRouteProgress(RouteEntry route) {
      int kind = this.kind;
      KeyEvent.Callback target = this.target;
      switch (kind) {
         case 2: {
            androidx.mediarouter.app.d dialog = (androidx.mediarouter.app.d)target;
            ProgressBar bar = (SeekBar)dialog.s0.get(route);
            int volume = route.volume;
            int i = androidx.mediarouter.app.d.Q0;
            // A missing bar means there is nothing to update.
            if (bar != null && dialog.n0 != route) {
               bar.setProgress(volume);
            }
            return;
         }
         case 4: {
            int defaultState = DynamicControllerDialog.DEFAULT_STATE;
            DynamicControllerDialog dialog = (DynamicControllerDialog)target;
            if (dialog.draggedRoute != route) {
               androidx.mediarouter.app.e routeView = (androidx.mediarouter.app.e)dialog.routeViews.get(route.id);
               if (routeView != null) {
                  int volume = routeView.u.volume;
                  // Passes whether the volume is zero before setting the row's progress to that
                  // volume.
                  routeView.t(volume == 0);
                  routeView.w.setProgress(volume);
               }
            }
            return;
         }
         default:
            return;
      }
   }

   @Override
   public void onParamsChanged(RouterParams params) {
      switch (this.kind) {
         case 0:
            boolean fixedIcon = false;
            if (params != null) {
               fixedIcon = params.extras.getBoolean("androidx.mediarouter.media.MediaRouterParams.FIXED_CAST_ICON");
            }

            MediaRouteButton button = (MediaRouteButton)this.target;
            // Writes the flag and refreshes the drawable state only when it changes, so repeated
            // identical params cause no redraw.
            if (button.f != fixedIcon) {
               button.f = fixedIcon;
               button.refreshDrawableState();
            }
         default:
      }
   }
}
