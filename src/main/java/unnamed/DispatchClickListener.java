/*
 * Routes a single click to one of many behaviours, chosen once by the integer given at
 * construction. One listener class serves dialogs, lists, pickers, media routing, navigation
 * menus, caption settings and track selection. onClick switches on action and casts target to the
 * type that branch expects. Many branches also read the clicked view's tag as a list position or a
 * data object. Each branch returns on its own, and the two locals declared before the switch are
 * used only by the menu branches. An action outside 0 to 21 falls into the default branch, which
 * expects an item-click holder as target and an Integer tag on the view.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.media3.ui.SubtitleView;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.whisperlink.devicepicker.android.DeviceListButton;
import com.google.android.material.internal.NavigationMenuItemView;
import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.DetailsActivity;
import com.welvetro.mobile.activities.LoginActivity;
import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.model.application.ApplicationAppModel;
import com.welvetro.mobile.model.device.MyDeviceModelData;
import com.welvetro.mobile.model.welvetro.YondooDetailRecommendation;
import com.welvetro.mobile.model.welvetro.YondooDetailSimilar;
import com.welvetro.mobile.model.welvetro.YondooResultModel;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Click listener that runs the behaviour selected by {@code action} on the wrapped target.
 */
public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Branch selector read on every click. Values 0 to 21 have their own case, and any other value
     * runs the default branch.
     */
    public final int action;
    /**
     * Object the chosen branch acts on. Its runtime type must match the cast in the branch for
     * action, or the click throws ClassCastException.
     */
    public final Object target;

    public DispatchClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Shared by two menu branches. The navigation branch stores the clicked menu item here,
        // and the toolbar branch assigns it inside its null check.
        MenuItemImpl item = null;
        boolean closed = false;
        switch (this.action) {
            case 0:
                ((PendingAction) this.target).run();
                return;
            case 1:
                // The clicked view is matched against the three buttons by identity. A button
                // whose stored message is null sends nothing of its own.
                ButtonMessageHolder buttonHolder = (ButtonMessageHolder) this.target;
                Message msg = null;
                if (view == buttonHolder.firstButton && buttonHolder.firstMessage != null) {
                    // Message.obtain copies the stored message, so the template itself is never
                    // sent and can serve later clicks, since a Message already sent cannot be sent
                    // again.
                    msg = Message.obtain(buttonHolder.firstMessage);
                } else if (view == buttonHolder.secondButton && buttonHolder.secondMessage != null) {
                    msg = Message.obtain(buttonHolder.secondMessage);
                } else if (view == buttonHolder.thirdButton && buttonHolder.thirdMessage != null) {
                    msg = Message.obtain(buttonHolder.thirdMessage);
                }
                if (msg != null) {
                    msg.sendToTarget();
                }
                // Runs after the button's own message, and also when no button matched, so the
                // handler receives what 1 carrying the payload on every click.
                buttonHolder.handler.obtainMessage(1, buttonHolder.payload).sendToTarget();
                return;
            case 2:
                AppsFragment appsFragment = (AppsFragment) this.target;
                // When canExpand is true the text shows every line with no ellipsis. Otherwise it
                // is cut back to maxLine with a trailing ellipsis. The flag flips afterwards,
                // so the next click reverses this.
                if (appsFragment.canExpand) {
                    AppsFragment.expandImage.setImageResource(R.drawable.ic_action_up);
                    AppsFragment.infoView.setMaxLines(Integer.MAX_VALUE);
                    AppsFragment.infoView.setEllipsize(null);
                } else {
                    AppsFragment.expandImage.setImageResource(R.drawable.ic_action_down);
                    AppsFragment.infoView.setMaxLines(appsFragment.maxLine);
                    AppsFragment.infoView.setEllipsize(TextUtils.TruncateAt.END);
                }
                appsFragment.canExpand = !appsFragment.canExpand;
                return;
            case 3:
                // The activity is read from a static field and can be null, in which case the
                // click does nothing.
                MasterActivity mainActivity = AppsFragment.mainActivity;
                if (mainActivity != null) {
                    mainActivity.openApplication((ApplicationAppModel) this.target);
                    return;
                }
                return;
            case 4:
                ((Dialog) this.target).dismiss();
                return;
            case 5:
                // Each id is tested on its own rather than with else-if. A view has one id, so at
                // most one size or style is applied and stored per click. applyChanges runs even
                // when no id matched. The stored string is the same label passed to the runner,
                // kept under KEY_CC_SIZE or KEY_CC_STYLE.
                Runner runner = (Runner) this.target;
                SubtitleView subtitleView = runner.subtitleView;
                AppLog.debug("closedCaptionStyleClickListener -> " + view);
                if (view.getId() == R.id.linearSmall) {
                    runner.setCaptionSize(subtitleView, "Small");
                    AppPreferences.putValue("Small", "KEY_CC_SIZE");
                }
                if (view.getId() == R.id.linearMedium) {
                    runner.setCaptionSize(subtitleView, "Medium");
                    AppPreferences.putValue("Medium", "KEY_CC_SIZE");
                }
                if (view.getId() == R.id.linearLarge) {
                    runner.setCaptionSize(subtitleView, "Large");
                    AppPreferences.putValue("Large", "KEY_CC_SIZE");
                }
                if (view.getId() == R.id.linearDropShadow) {
                    runner.setCaptionStyle(subtitleView, "Drop Shadow");
                    AppPreferences.putValue("Drop Shadow", "KEY_CC_STYLE");
                }
                if (view.getId() == R.id.linearDark) {
                    runner.setCaptionStyle(subtitleView, "Dark");
                    AppPreferences.putValue("Dark", "KEY_CC_STYLE");
                }
                if (view.getId() == R.id.linearContrast) {
                    runner.setCaptionStyle(subtitleView, "Contrast");
                    AppPreferences.putValue("Contrast", "KEY_CC_STYLE");
                }
                if (view.getId() == R.id.linearLight) {
                    runner.setCaptionStyle(subtitleView, "Light");
                    AppPreferences.putValue("Light", "KEY_CC_STYLE");
                }
                runner.applyChanges();
                return;
            case 6:
                // The view's tag carries its adapter position, and a missing or non-Integer tag
                // throws. The range is read before the highlights change.
                int position = ((Integer) view.getTag()).intValue();
                RecyclerAdapter adapter = (RecyclerAdapter) this.target;
                DateRange data = (DateRange) ((ArrayList) adapter.items).get(position);
                Iterator itemIterator = ((ArrayList) adapter.items).iterator();
                // Clears the highlight on every range first, so exactly one range, the clicked
                // one, ends up highlighted.
                while (itemIterator.hasNext()) {
                    ((DateRange) itemIterator.next()).highlighted = false;
                }
                ((DateRange) ((ArrayList) adapter.items).get(position)).highlighted = true;
                // An IllegalStateException from refresh is only printed, so the time slots below
                // still load for the chosen range.
                try {
                    adapter.refresh();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                // The adapter's model is cast to the fragment. When it is null, only the highlight
                // changes.
                EpgFragment epgFragment = (EpgFragment) adapter.model;
                if (epgFragment != null) {
                    epgFragment.loadTimeSlots(data.start, data.end);
                    return;
                }
                return;
            case 7:
                // The tag holds the clicked recommendation. Only its id and provider are copied
                // into a fresh result model.
                YondooDetailRecommendation yondooDetailRecommendation = (YondooDetailRecommendation) view.getTag();
                Bundle bundle = new Bundle();
                ResultHolder resultHolder = (ResultHolder) this.target;
                // The poster CDN comes from the result currently shown, not from the
                // recommendation, so the details screen opens with the same poster base.
                String posterCDN = ((YondooResultModel) resultHolder.result).getPosterCDN();
                YondooResultModel yondooResultModel = new YondooResultModel();
                // String concatenation turns the id into text; for example, a numeric id 42
                // becomes "42".
                yondooResultModel.setId("" + yondooDetailRecommendation.getId());
                yondooResultModel.setServiceTitle(yondooDetailRecommendation.getProvider());
                yondooResultModel.setPosterCDN(posterCDN);
                // DetailsActivity receives the model under the "DATA" key of its extras.
                bundle.putParcelable("DATA", yondooResultModel);
                resultHolder.activity.startActivity(new Intent(resultHolder.activity, DetailsActivity.class).putExtras(bundle));
                return;
            case 8:
                // Same flow as the recommendation branch, but the tag holds a similar-title entry
                // instead.
                YondooDetailSimilar yondooDetailSimilar = (YondooDetailSimilar) view.getTag();
                Bundle bundle2 = new Bundle();
                ResultHolder similarHolder = (ResultHolder) this.target;
                String posterCDN2 = ((YondooResultModel) similarHolder.result).getPosterCDN();
                YondooResultModel yondooResultModel2 = new YondooResultModel();
                yondooResultModel2.setId("" + yondooDetailSimilar.getId());
                yondooResultModel2.setServiceTitle(yondooDetailSimilar.getProvider());
                yondooResultModel2.setPosterCDN(posterCDN2);
                bundle2.putParcelable("DATA", yondooResultModel2);
                similarHolder.activity.startActivity(new Intent(similarHolder.activity, DetailsActivity.class).putExtras(bundle2));
                return;
            case 9:
                // The tag holds the device chosen for replacement. When the adapter's model holds
                // no dialog state, the click is ignored.
                MyDeviceModelData deviceModel = (MyDeviceModelData) view.getTag();
                DeviceDialogState deviceDialogState = (DeviceDialogState) ((RecyclerAdapter) this.target).model;
                if (deviceDialogState != null) {
                    MasterActivity.handleDeviceReplace((LoginActivity.DualLoginCallback) deviceDialogState.callback, (Dialog) deviceDialogState.dialog, deviceModel);
                    return;
                }
                return;
            case 10:
                Logger2.log("DeviceListArrayAdapter", "ClickListener:onClick:" + view, null);
                ((DevicePickerController) this.target).selectDevice((DeviceEntry) view.getTag());
                return;
            case 11:
                DeviceListButton button = (DeviceListButton) this.target;
                DevicePickerState pickerState = button.a;
                pickerState.currentButton = button;
                Logger2.log("DevicePicker", "invokeDeviceDialog", null);
                AtomicHelper atomicHelper = pickerState.helper;
                // The dialog is requested only when there is no helper or the helper reports it is
                // unsupported. Otherwise the click only records the button in the picker state.
                if (atomicHelper == null || !atomicHelper.isSupported()) {
                    // Open the device dialog on the main thread
                    new Handler(Looper.getMainLooper()).post(new DispatchRunnable(pickerState, 9));
                }
                return;
            case 12:
                com.google.android.material.datepicker.k datePicker = (com.google.android.material.datepicker.k) this.target;
                // Value 2 leads to a0(1) and value 1 leads to a0(2). Any other value skips that
                // call, while b0 runs with h0 in every case.
                int inputMode = datePicker.D0;
                if (inputMode == 2) {
                    datePicker.a0(1);
                } else if (inputMode == 1) {
                    datePicker.a0(2);
                }
                datePicker.b0(datePicker.h0);
                return;
            case 13:
                ((SheetDialog) this.target).dismiss();
                return;
            case 14:
                androidx.mediarouter.app.e volumeItem = (androidx.mediarouter.app.e) this.target;
                RouteDialogState routeDialogState = volumeItem.x;
                // When an earlier route is still pending, its queued message 2 is removed, so only
                // the delayed message sent below stays queued.
                if (routeDialogState.pendingRoute != null) {
                    routeDialogState.handler.removeMessages(2);
                }
                MemberRoute memberRoute = volumeItem.u;
                routeDialogState.pendingRoute = memberRoute;
                boolean isActivated = view.isActivated();
                // An activated view yields the volume stored for this route, but never less than
                // 1; an inactive view yields 0. For example, a stored 0 gives 1, a stored 7 gives
                // 7, and no entry gives 1.
                int volume = 0;
                if (isActivated) {
                    Integer num = (Integer) routeDialogState.volumeMap.get(memberRoute.key);
                    if (num == null) {
                        volume = 1;
                    } else {
                        volume = Math.max(1, num.intValue());
                    }
                }
                volumeItem.t(!isActivated);
                volumeItem.w.setProgress(volume);
                volumeItem.u.setVolume(volume);
                // Message 2 is queued 500 ms later. Because of the removal above, rapid clicks
                // leave only the last pending route's message waiting.
                routeDialogState.handler.sendEmptyMessageDelayed(2, 500L);
                return;
            case 15:
                MediaRouteViewHolder routeViewHolder = (MediaRouteViewHolder) this.target;
                // Transfers the clicked route into the selected group. A refused transfer is only
                // logged, and the click then ends the same way a success does.
                MediaRouterCore mediaRouterCore = routeViewHolder.owner.state.core;
                MemberRoute route = routeViewHolder.route;
                mediaRouterCore.getClass();
                if (route != null) {
                    MediaRouterCore.ensureInitialized();
                    RouterInstance mediaRouterInstance = MediaRouterCore.getRouter();
                    RouteGroup selectedGroup = mediaRouterInstance.selector.selectedGroup();
                    if (selectedGroup == null) {
                        Log.w("AxMediaRouter", "Ignoring attempt to transfer for a selected non-group route");
                    } else {
                        // The route is wrapped in a one-element list. It is kept only if the
                        // selected group holds a member entry for its key marked transferable.
                        Iterator<MemberRoute> routeIterator = Collections.singletonList(route).iterator();
                        ArrayList<String> updateRouteIds = new ArrayList<>();
                        while (routeIterator.hasNext()) {
                            MemberRoute currentRoute = routeIterator.next();
                            RouteInfo member = (RouteInfo) selectedGroup.routeInfos.get(currentRoute.key);
                            if (member == null || !member.transferable) {
                                Log.w("AxMediaRouter", "Ignoring attempt to update the group with a non-transferable route: " + currentRoute);
                            } else {
                                updateRouteIds.add(currentRoute.routeId);
                            }
                        }
                        if (updateRouteIds.isEmpty()) {
                            Log.w("AxMediaRouter", "Ignoring attempt to update the group with non-transferable routes");
                        } else if (selectedGroup.isDynamic()) {
                            // A dynamic group needs the current controller to be a Request.
                            // Otherwise reportError runs and the branch returns before the views
                            // below change.
                            RouteController routeController = mediaRouterInstance.controller;
                            if (routeController instanceof Request) {
                                Request dynController = (Request) routeController;
                                dynController.transferRoutes(updateRouteIds);
                            } else {
                                ArgumentChecks.reportError("There is no currently selected dynamic group route.");
                                return;
                            }
                        } else if (selectedGroup.isConnected()) {
                            // A connected group that is not dynamic has its controller released,
                            // and the update is skipped.
                            mediaRouterInstance.releaseController();
                            Log.w("AxMediaRouter", "Ignoring attempt to update routes for a non-available connected route: " + selectedGroup);
                        } else {
                            Log.w("AxMediaRouter", "Ignoring attempt to update routes for an unsupported group route:" + selectedGroup);
                        }
                    }
                    // Reached on every outcome except the missing-controller error and a null
                    // route. The container is hidden but keeps its layout space, while the
                    // indicator shows.
                    routeViewHolder.container.setVisibility(View.INVISIBLE);
                    routeViewHolder.indicator.setVisibility(View.VISIBLE);
                    return;
                }
                // A null route reaches requireNonNull with only a message, and the branch returns
                // without touching the views.
                ArgumentChecks.requireNonNull("route must not be null");
                return;
            case 16:
                androidx.mediarouter.app.g groupItem = (androidx.mediarouter.app.g) this.target;
                // isSelected picks the direction: false adds the route to the selected group, and
                // true removes it. isChecked is the state the item moves to.
                boolean isSelected = groupItem.u(groupItem.u);
                boolean isChecked = !isSelected;
                boolean isGroup = groupItem.u.isGroup();
                RouteDialogOwner routeOwner = groupItem.H;
                if (!isSelected) {
                    MediaRouterCore mediaRouterCore2 = routeOwner.state.core;
                    MemberRoute route2 = groupItem.u;
                    mediaRouterCore2.getClass();
                    if (route2 != null) {
                        MediaRouterCore.ensureInitialized();
                        RouterInstance mediaRouterInstance2 = MediaRouterCore.getRouter();
                        RouteGroup selectedGroup2 = mediaRouterInstance2.selector.selectedGroup();
                        // Adding is skipped with a log when there is no selected group, when the
                        // group cannot take the route, or when the route is already a member.
                        // Otherwise a dynamic group adds it through its Request controller, and a
                        // connected group only has its controller released.
                        if (selectedGroup2 == null) {
                            Log.w("AxMediaRouter", "Ignoring attempt to add a member route to a selected non-group route");
                        } else if (!selectedGroup2.canGroup(route2)) {
                            Log.w("AxMediaRouter", "Ignoring attempt to add a non-groupable member route: " + route2);
                        } else if (DesugarCollections.unmodifiableList(selectedGroup2.members).contains(route2)) {
                            Log.w("AxMediaRouter", "Ignoring attempt to add an existing member route: " + route2);
                        } else if (selectedGroup2.isDynamic()) {
                            RouteController routeController2 = mediaRouterInstance2.controller;
                            if (routeController2 instanceof Request) {
                                Request dynController2 = (Request) routeController2;
                                dynController2.addMember(route2.routeId);
                            } else {
                                ArgumentChecks.reportError("There is no currently selected dynamic group route.");
                                return;
                            }
                        } else if (selectedGroup2.isConnected()) {
                            mediaRouterInstance2.releaseController();
                            Log.w("AxMediaRouter", "Ignoring attempt to add a route to a non-available connected route: " + selectedGroup2);
                        } else {
                            Log.w("AxMediaRouter", "Ignoring attempt to add a route to an unsupported group route:" + selectedGroup2);
                        }
                    } else {
                        ArgumentChecks.requireNonNull("route must not be null");
                        return;
                    }
                } else {
                    MediaRouterCore mediaRouterCore3 = routeOwner.state.core;
                    MemberRoute route3 = groupItem.u;
                    mediaRouterCore3.getClass();
                    if (route3 != null) {
                        MediaRouterCore.ensureInitialized();
                        RouterInstance mediaRouterInstance3 = MediaRouterCore.getRouter();
                        RouteGroup selectedGroup3 = mediaRouterInstance3.selector.selectedGroup();
                        if (selectedGroup3 == null) {
                            Log.w("AxMediaRouter", "Ignoring attempt to remove a member route from a selected non-group route");
                        } else {
                            // Removal also needs the route's member entry to be removable, the
                            // route to be in the group, and the group to hold at least two
                            // members, so the last member is never removed.
                            RouteInfo member2 = (RouteInfo) selectedGroup3.routeInfos.get(route3.key);
                            if (member2 == null || !member2.removable) {
                                Log.w("AxMediaRouter", "Ignoring attempt to remove a non-unselectable member route: " + route3);
                            } else if (!DesugarCollections.unmodifiableList(selectedGroup3.members).contains(route3)) {
                                Log.w("AxMediaRouter", "Ignoring attempt to remove a non-in-group member route: " + route3);
                            } else if (DesugarCollections.unmodifiableList(selectedGroup3.members).size() <= 1) {
                                Log.w("AxMediaRouter", "Ignoring attempt to remove the last member route.");
                            } else if (selectedGroup3.isDynamic()) {
                                RouteController routeController3 = mediaRouterInstance3.controller;
                                if (routeController3 instanceof Request) {
                                    Request dynController3 = (Request) routeController3;
                                    dynController3.removeMember(route3.routeId);
                                } else {
                                    ArgumentChecks.reportError("There is no currently selected dynamic group route.");
                                    return;
                                }
                            } else if (selectedGroup3.isConnected()) {
                                mediaRouterInstance3.releaseController();
                                Log.w("AxMediaRouter", "Ignoring attempt to update routes for a non-available connected route: " + selectedGroup3);
                            } else {
                                Log.w("AxMediaRouter", "Ignoring attempt to remove a route from an unsupported group route:" + selectedGroup3);
                            }
                        }
                    } else {
                        ArgumentChecks.requireNonNull("route must not be null");
                        return;
                    }
                }
                // The views are updated from here on whether or not the router accepted the
                // change, because the warnings above do not return.
                groupItem.v(isChecked, !isGroup);
                // For a group route, each member whose membership in the selected group differs
                // from isChecked also has its own view updated, when that view is of type g.
                if (isGroup) {
                    List updatedMembers = DesugarCollections.unmodifiableList(routeOwner.state.selectedGroup.members);
                    for (Iterator memberIterator = DesugarCollections.unmodifiableList(groupItem.u.members).iterator(); memberIterator.hasNext();) {
                        MemberRoute groupMember = (MemberRoute) memberIterator.next();
                        if (updatedMembers.contains(groupMember) != isChecked) {
                            androidx.mediarouter.app.e routeItem = (androidx.mediarouter.app.e) routeOwner.state.viewsByRoute.get(groupMember.key);
                            if (routeItem instanceof androidx.mediarouter.app.g) {
                                ((androidx.mediarouter.app.g) routeItem).v(isChecked, true);
                            }
                        }
                    }
                }
                // Work out the member count after this change to decide whether the group volume header shows
                RouteDialogState dialogState = routeOwner.state;
                MemberRoute changedRoute = groupItem.u;
                List selectedMembers = DesugarCollections.unmodifiableList(dialogState.selectedGroup.members);
                // memberCount predicts the selected group's size after this click. It starts from
                // the current size, at least 1, and moves one step per affected route. For
                // example, removing a single route from a two-member group gives 2 - 1 = 1. Adding
                // a three-member group route, one of whose members is already selected, adds 2.
                int memberCount = Math.max(1, selectedMembers.size());
                if (changedRoute.isGroup()) {
                    for (Iterator changedIterator = DesugarCollections.unmodifiableList(changedRoute.members).iterator(); changedIterator.hasNext();) {
                        MemberRoute changedMember = (MemberRoute) changedIterator.next();
                        if (selectedMembers.contains(changedMember) != isChecked) {
                            memberCount += !isSelected ? 1 : -1;
                        }
                    }
                } else {
                    memberCount += !isSelected ? 1 : -1;
                }
                // The header is resized only when its show state flips. For example, with group
                // volume enabled, going from two members to one sets its height to 0.
                boolean wasGroupVolumeShown = dialogState.groupVolumeEnabled && DesugarCollections.unmodifiableList(dialogState.selectedGroup.members).size() > 1;
                boolean showGroupVolume = dialogState.groupVolumeEnabled && memberCount >= 2;
                if (wasGroupVolumeShown != showGroupVolume) {
                    // The resize happens only when the holder at position 0 exists and is of type
                    // f. An unbound position returns null, and the resize is skipped.
                    RecyclerView.ViewHolder headerCandidate = dialogState.recyclerView.findViewHolderForAdapterPosition(0);
                    if (headerCandidate instanceof androidx.mediarouter.app.f) {
                        androidx.mediarouter.app.f header = (androidx.mediarouter.app.f) headerCandidate;
                        routeOwner.setViewHeight(header.a, showGroupVolume ? header.z : 0);
                    }
                }
                return;
            case 17:
                // The clicked view is a menu item view, and its item is kept in the shared local.
                item = ((MenuView.ItemView) view).getItemData();
                NavigationMenuHost navigationMenuHost = (NavigationMenuHost) this.target;
                boolean allPreviousItemsSelected = navigationMenuHost.presenter.menu.performItemAction(item, navigationMenuHost.menuCallback, 0);
                // A checkable item is marked checked when performItemAction returned false or when
                // the item is already checked.
                if (item != null && item.isCheckable() && (!allPreviousItemsSelected || item.isChecked())) {
                    navigationMenuHost.setCheckedItem(item);
                    return;
                }
                return;
            case 18:
                MenuItemImpl itemData = ((NavigationMenuItemView) view).getItemData();
                NavigationMenuCallbacks navigationMenuCallbacks = (NavigationMenuCallbacks) this.target;
                OutputProtocol outputProtocol = navigationMenuCallbacks.presenterState;
                if (outputProtocol != null) {
                    // updating is true only while performItemAction runs and is reset afterwards.
                    // A null presenter state skips both writes.
                    outputProtocol.updating = true;
                }
                boolean allPreviousItemsSelected2 = navigationMenuCallbacks.menu.performItemAction(itemData, navigationMenuCallbacks, 0);
                boolean updateNeeded = true;
                // Only a checkable item whose action returned true is selected, and only then does
                // updateMenu(false) run.
                if (itemData == null || !itemData.isCheckable() || !allPreviousItemsSelected2) {
                    updateNeeded = false;
                } else {
                    navigationMenuCallbacks.presenterState.selectItem(itemData);
                }
                OutputProtocol outputProtocol2 = navigationMenuCallbacks.presenterState;
                if (outputProtocol2 != null) {
                    outputProtocol2.updating = false;
                }
                if (updateNeeded) {
                    navigationMenuCallbacks.updateMenu(false);
                    return;
                }
                return;
            case 19:
                ((Preference) this.target).performClick();
                return;
            case 20:
                // closed becomes true only when the presenter exists and the item read from its b
                // field is non-null. item is assigned inside that condition, so collapseActionView
                // runs only on a non-null item.
                androidx.appcompat.widget.k toolbarPresenter = androidx.appcompat.widget.k.of((Toolbar) this.target);
                if (!(toolbarPresenter == null || (item = toolbarPresenter.b) == null)) {
                    closed = true;
                }
                if (closed) {
                    item.collapseActionView();
                    return;
                }
                return;
            case 21:
                TrackSelectionView trackView = (TrackSelectionView) this.target;
                // The overrides map is edited in place, and trackView.b() below runs on every
                // path, including a click that changed nothing.
                HashMap<TrackGroupKey, TrackOverride> overridesMap = trackView.H;
                // Clicking the view in field c or in field d clears all overrides, setting M to
                // true or to false respectively. Any other view is treated as a track row.
                if (view == trackView.c) {
                    trackView.M = true;
                    overridesMap.clear();
                } else if (view == trackView.d) {
                    trackView.M = false;
                    overridesMap.clear();
                } else {
                    trackView.M = false;
                    Object tagObject = view.getTag();
                    // A track row without a tag throws here rather than failing later in the cast.
                    Objects.requireNonNull(tagObject);
                    TrackTag tag = (TrackTag) tagObject;
                    TrackGroupKey trackGroupKey = tag.groupInfo.groupKey;
                    int trackIndex = tag.trackIndex;
                    TrackOverride override = overridesMap.get(trackGroupKey);
                    // With no override for this group, a single-track override is added. When J is
                    // false, overrides for other groups are cleared first, leaving one entry.
                    if (override == null) {
                        if (!trackView.J && !overridesMap.isEmpty()) {
                            overridesMap.clear();
                        }
                        overridesMap.put(trackGroupKey, new TrackOverride(trackGroupKey, DrmLicenseResolver.singletonOf(Integer.valueOf(trackIndex))));
                    } else {
                        // The track list is copied, so the stored override is replaced rather than
                        // changed. Removal needs either the adaptive case or J with more than one
                        // entry in f. For example, with tracks [0, 2], clicking checked track 2
                        // leaves [0], and then clicking track 0 drops the whole entry.
                        List<Integer> overrideList = new ArrayList<>(override.tracks);
                        boolean isCurrentlySelected = ((CheckedTextView) view).isChecked();
                        boolean adaptiveAllowed = trackView.I && tag.groupInfo.adaptive;
                        boolean removalAllowed = adaptiveAllowed || (trackView.J && trackView.f.size() > 1);
                        if (isCurrentlySelected && removalAllowed) {
                            // Integer.valueOf makes this call remove(Object), so the track index
                            // is removed by value rather than by position.
                            overrideList.remove(Integer.valueOf(trackIndex));
                            if (overrideList.isEmpty()) {
                                overridesMap.remove(trackGroupKey);
                            } else {
                                overridesMap.put(trackGroupKey, new TrackOverride(trackGroupKey, overrideList));
                            }
                        } else if (!isCurrentlySelected) {
                            // An unchecked track is appended when adaptive selection is allowed;
                            // otherwise it replaces the list on its own. A checked track that
                            // cannot be removed leaves the map unchanged.
                            if (adaptiveAllowed) {
                                overrideList.add(Integer.valueOf(trackIndex));
                                overridesMap.put(trackGroupKey, new TrackOverride(trackGroupKey, overrideList));
                            } else {
                                overridesMap.put(trackGroupKey, new TrackOverride(trackGroupKey, DrmLicenseResolver.singletonOf(Integer.valueOf(trackIndex))));
                            }
                        }
                    }
                }
                trackView.b();
                // After each click, the listener's disabled and overrides fields are overwritten
                // with the view's current values.
                TrackSelectionDialog.Listener listener = trackView.O;
                if (listener != null) {
                    boolean isDisabled = trackView.getIsDisabled();
                    Map<TrackGroupKey, TrackOverride> currentOverrides = trackView.getOverrides();
                    listener.disabled = isDisabled;
                    listener.overrides = currentOverrides;
                    return;
                }
                return;
            default:
                // For any unlisted action, the tag gives the position passed to the callback. A
                // null callback makes the click a no-op.
                int clickedPosition = ((Integer) view.getTag()).intValue();
                ClickCallback clickCallback = ((ItemClickHolder) this.target).callback;
                if (clickCallback != null) {
                    clickCallback.onClick(clickedPosition);
                    return;
                }
                return;
        }
    }
}
