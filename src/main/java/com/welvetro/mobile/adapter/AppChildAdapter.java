/*
 * Shows one row of app posters in a RecyclerView and lets the user search it, drag to reorder it,
 * and add or remove favorites. Each bound row loads its poster with Glide. A long press goes to
 * PopupLongClickListener, a single tap shows the app's details and a double tap launches the app.
 * showPopup can arm a drag through mStartDragListener; ItemMoveCallback then drives onRowMoved and
 * onRowClear, and onRowClear sends the new order to the server. Server replies for reorder and
 * favorite changes are parsed and written into the static AppAdapter.favoriteList and
 * AppAdapter.appChildAdapter, which other code can also reach.
 */
package com.welvetro.mobile.adapter;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.MainActivity;
import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.comman.DoubleClick;
import com.welvetro.mobile.comman.DoubleClickListener;
import com.welvetro.mobile.comman.ItemMoveCallback;
import com.welvetro.mobile.comman.OneShotClickListener;
import com.welvetro.mobile.comman.StartDragListener;
import unnamed.AppsFragment;
import unnamed.PopupLongClickListener;
import com.welvetro.mobile.model.application.ApplicationAppModel;
import com.welvetro.mobile.model.application.ApplicationDefaultModel;
import com.welvetro.mobile.model.application.ApplicationFavoriteModel;
import com.welvetro.mobile.model.application.ApplicationModel;
import com.welvetro.mobile.model.style.StyleApps;
import com.welvetro.mobile.model.style.StyleModel;
import com.welvetro.mobile.network.APIClient;
import com.welvetro.mobile.network.APIInterface;
import com.welvetro.mobile.preferences.SharePreferenceManager;
import com.welvetro.mobile.utils.ExceptionHandler;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;

@SuppressWarnings({"FieldCanBeLocal", "unchecked", "rawtypes"})
public class AppChildAdapter extends RecyclerView.Adapter<AppChildAdapter.CustomViewHolder> implements Filterable,
        ItemMoveCallback.ItemTouchHelperContract {

    private static final String TAG = "AppChildAdapter";
    // Hosting activity, used for Glide, for the popup's inflater and for openApplication.
    public final MainActivity mContext;
    // Rows currently shown. updateData edits this list in place, while CustomFilter.publishResults
    // replaces the reference with the filter's result list.
    private List<ApplicationAppModel> mItems;
    private CustomFilter mFilter;
    // Only the value 0 makes showPopup show the Drag option.
    public final int mPPosition;
    // Asked to start a drag on a holder after the user picks Drag in the popup and then touches
    // the row.
    public final StartDragListener mStartDragListener;

    public AppChildAdapter(MainActivity context, List<ApplicationAppModel> item, int pPosition, StartDragListener startDragListener) {
        this.mContext = context;
        this.mItems = item;
        this.mPPosition = pPosition;
        this.mStartDragListener = startDragListener;
    }

    @Override
    public Filter getFilter() {
        // Built once, over the list mItems points to at that moment. Later filters always search
        // that same list, so clearing the constraint restores it.
        if (mFilter == null) {
            mFilter = new CustomFilter(mItems, this);
        }
        return mFilter;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, final int selectedItem) {
        // Inflated with no parent, so layout_ attributes on the layout's root are not applied. The
        // selectedItem parameter is the view type, which this adapter does not vary.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_app_list_child, null);
        return new CustomViewHolder(v);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull final CustomViewHolder customViewHolder, final int listPosition) {
        final ApplicationAppModel applicationAppModel = mItems.get(listPosition);

        // An empty button URL falls back to the style's default poster. If the style, its apps
        // section or a non-blank poster URL is missing, nothing is loaded.
        if (applicationAppModel.getAppButton().equalsIgnoreCase("")) {
            try {
                StyleModel styleModel = MyApplication.getStyleModel();
                if (styleModel != null) {
                    StyleApps styleApps = styleModel.getApps();
                    if (styleApps != null) {
                        String urlDefaultPoster = MasterActivity.checkStringIsNull(styleApps.getDefault_poster());
                        if (urlDefaultPoster.trim().length() > 0)
                            Glide.with(mContext).load(urlDefaultPoster).transition(GenericTransitionOptions.with(R.anim.fade_in)).into(customViewHolder.appImage);
                    }
                }
            } catch (Exception e) {
                // A failure while reading the style only prints the stack trace, and binding goes
                // on to set the listeners below.
                e.printStackTrace();
            }
        } else {
            Glide.with(mContext).load(applicationAppModel.getAppButton()).transition(GenericTransitionOptions.with(R.anim.fade_in)).into(customViewHolder.appImage);
        }
        // Clears the one-shot drag listener that showPopup's Drag option may have put on this
        // recycled item view.
        customViewHolder.itemView.setOnTouchListener(null);
        customViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns false, so the long press is reported as not consumed.
                new PopupLongClickListener(AppChildAdapter.this, applicationAppModel, customViewHolder).onLongClick(v);
                return false;
            }
        });
        // onSingleClick shows the app's details and onDoubleClick launches it through the
        // activity; DoubleClick decides which of the two a tap reaches.
        customViewHolder.itemView.setOnClickListener(new DoubleClick(new DoubleClickListener() {
            @Override
            public void onSingleClick(View view, int position) {
                new AppsFragment().showAppDetails(applicationAppModel);
            }

            @Override
            public void onDoubleClick(View view, int position) {
                mContext.openApplication(applicationAppModel);
            }

        }));
    }

    // Replaces the contents in place, so any other holder of the same list object sees the change,
    // then redraws every row.
    public void updateData(List<ApplicationAppModel> viewModels) {
        mItems.clear();
        mItems.addAll(viewModels);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (null != mItems ? mItems.size() : 0);
    }


    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
        // Moves one item by swapping it step by step with its neighbour, which shifts every item
        // in between. Example: [A,B,C,D] moved from 1 to 3 swaps 1-2, then 2-3, and gives
        // [A,C,D,B]. Moved from 3 to 1, it gives [A,D,B,C].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mItems, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mItems, i, i - 1);
            }
        }
        // A single move notification lets RecyclerView animate the row instead of rebinding the
        // whole list.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onRowSelected(CustomViewHolder myViewHolder) {
        // Tints the row being dragged with a translucent dark colour; onRowClear resets it.
        myViewHolder.itemView.setBackgroundColor(Color.parseColor("#30000000"));
    }

    @Override
    public void onRowClear(CustomViewHolder myViewHolder) {
        // Colour 0 is fully transparent, which removes the drag highlight.
        myViewHolder.itemView.setBackgroundColor(0);
        List<String> result = new ArrayList<>();
        // The order is read from the shared AppAdapter.appChildAdapter, not from this instance's
        // own list.
        for (ApplicationAppModel item : AppAdapter.appChildAdapter.mItems) {
            result.add(item.getAppId());
        }
        // List.toString gives "[12, 7, 30]", and stripping the brackets and spaces yields
        // "12,7,30". Spaces inside an id are removed as well.
        String newOrderList = result.toString().replace("[", "").replace("]", "").replace(" ", "");
        Log.d("newOrderList: ", newOrderList);
        // The reorder branch of requestAPI never reads appResult, so null is passed.
        requestAPI(null, "fav_reorder", newOrderList);
    }

    // Case-insensitive substring search over app names; publishResults then swaps the adapter's
    // list for the result.
    public class CustomFilter extends Filter {
        AppChildAdapter adapter;
        List<ApplicationAppModel> mFilterList;
        public CustomFilter(List<ApplicationAppModel> filterList, AppChildAdapter adapter) {
            this.adapter = adapter;
            this.mFilterList = filterList;
        }
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty constraint returns the source list itself, not a copy.
            if (constraint != null && constraint.length() > 0) {
                constraint = constraint.toString().toUpperCase();
                List<ApplicationAppModel> filteredMovies = new ArrayList<>();
                for (int i = 0; i < mFilterList.size(); i++) {
                    // Both sides are upper-cased, so "mov" matches "Movies Plus".
                    if (mFilterList.get(i).getAppName().toUpperCase().contains(constraint)) {
                        filteredMovies.add(mFilterList.get(i));
                    }
                }

                results.count = filteredMovies.size();
                results.values = filteredMovies;
            } else {
                results.count = mFilterList.size();
                results.values = mFilterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Assigns the outer adapter's field directly. Later updateData calls then edit the
            // filter's result list, or the source list when the constraint was empty.
            mItems = (List<ApplicationAppModel>) results.values;
            adapter.notifyDataSetChanged();
        }
    }

    // Holds the poster image and the card of one row.
    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        protected ImageView appImage;
        protected CardView appParent;

        public CustomViewHolder(final View view) {
            super(view);
            this.appParent = view.findViewById(R.id.itemParent);
            this.appImage = view.findViewById(R.id.itemImage);
        }
    }

    // Builds a small menu with Open, Drag and a favorite toggle, and shows it next to anchorView.
    // The popup is measured before it is shown, so it can be placed below or above the anchor,
    // kept on screen horizontally, and given an arrow that points at the anchor's centre.
    public void showPopup(View anchorView, ApplicationAppModel appResult, CustomViewHolder customViewHolder) {
        final View popupView = mContext.getLayoutInflater().inflate(R.layout.pop_layout, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final TextView appOpen = popupView.findViewById(R.id.txt1);
        final TextView txtDrag = popupView.findViewById(R.id.txt2);
        final TextView appRemove = popupView.findViewById(R.id.txt3);
        final ImageView arrowUp = popupView.findViewById(R.id.arrow_up);
        final ImageView arrowDown = popupView.findViewById(R.id.arrow_down);

        txtDrag.setVisibility(View.GONE);
        if (mPPosition == 0) {
            txtDrag.setVisibility(View.VISIBLE);
        }
        // Starts in the add state, and the loop switches to remove when the app's id appears in
        // AppAdapter.favoriteList. The tag carries that state to the click handler.
        appRemove.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_favorite_off, 0, 0, 0);
        appRemove.setText("Add to favorites");
        appRemove.setTag("add");
        for (ApplicationAppModel viewModel : AppAdapter.favoriteList) {
            Log.d("TAG", "showPopup: " + viewModel.getAppName());
            if (viewModel.getAppId().equals(appResult.getAppId())) {
                appRemove.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_favorite, 0, 0, 0);
                appRemove.setText("Remove from favorites");
                appRemove.setTag("remove");
                break;
            }
        }

        appOpen.setOnClickListener(new OneShotClickListener() {
            @Override
            public void onClicked(View v) {
                mContext.openApplication(appResult);
                popupWindow.dismiss();
            }
        });

        // Drag does not start at once. It arms a touch listener on the row, and the next
        // finger-down on that row requests the drag and removes the listener, so it fires once.
        txtDrag.setOnClickListener(new OneShotClickListener() {
            @Override
            public void onClicked(View v) {
                ((CustomViewHolder) (customViewHolder)).itemView.setOnTouchListener(new View.OnTouchListener() {
                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            mStartDragListener.requestDrag(customViewHolder);
                            v.setOnTouchListener(null);
                        }
                        // Returning false leaves the touch unconsumed for the item view's other
                        // handling.
                        return false;
                    }
                });
                popupWindow.dismiss();
            }
        });

        appRemove.setOnClickListener(new OneShotClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClicked(View v) {
                // The icon flips at once, while the list and the message follow only from the
                // server reply in requestAPI.
                if (v.getTag().toString().equals("remove")) {
                    appRemove.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_favorite_off, 0, 0, 0);
                    requestAPI(appResult, "fav_remove", "");
                } else {
                    appRemove.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_favorite, 0, 0, 0);
                    requestAPI(appResult, "fav_add", "");
                }
                popupWindow.dismiss();
            }
        });

        // Focusable together with outside-touchable lets a tap outside the popup or the back key
        // dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        // Anchor bounds in screen coordinates, which is what showAtLocation takes with NO_GRAVITY.
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        Rect anchorRect = new Rect(location[0], location[1], location[0]
                + anchorView.getWidth(), location[1] + anchorView.getHeight());

        // The popup is not laid out yet, so an unconstrained measure gives its natural size and
        // that of its arrows.
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupHeight = popupView.getMeasuredHeight();
        int popupWidth = popupView.getMeasuredWidth();
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

        int positionX = 0;
        int positionY = 0;

        // Show the popup below the anchor in the upper half of the screen, above it otherwise
        boolean onTop = true;
        int a = anchorRect.top - popupHeight;
        // Example on a 1920-pixel-high screen: an anchor with top 600 is above 960, so the popup
        // starts at the anchor's bottom. An anchor with top 1400 puts the popup's top at 1400
        // minus the popup's height.
        if (anchorRect.top < screenHeight / 2) {
            positionY = anchorRect.bottom;
            onTop = false;
        } else {
            positionY = a;
        }

        // A popup above the anchor points down with arrow_down, and one below points up with
        // arrow_up. The other arrow is INVISIBLE, so it still keeps its space.
        int rootViewId = onTop ? R.id.arrow_down : R.id.arrow_up;
        ImageView arrowView = rootViewId == R.id.arrow_up ? arrowUp : arrowDown;
        ImageView hideArrow = rootViewId == R.id.arrow_up ? arrowDown : arrowUp;
        // The arrow's measured width is what is used here to centre the arrow on the anchor.
        int arrowHeight = arrowView.getMeasuredWidth();
        int anchorCenter = anchorRect.centerX();
        arrowView.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) arrowView
                .getLayoutParams();
        hideArrow.setVisibility(View.INVISIBLE);

        // If the popup fits from the anchor's left edge, it is centred on the anchor, unless the
        // anchor's left minus half the popup width is negative, in which case it aligns with the
        // anchor's left. If it does not fit, it goes flush with the right screen edge. Example:
        // screen 1080, popup 300, anchor left 900 reaches 1200, so x is 780. Anchor left 50 gives
        // 50 - 150 < 0, so x is 50.
        if (anchorRect.left + popupWidth <= screenWidth) {
            if (anchorRect.left - (popupWidth / 2) < 0) {
                positionX = anchorRect.left;
            } else {
                positionX = anchorRect.centerX() - popupWidth / 2;
            }
        } else {
            positionX = screenWidth - popupWidth;
        }
        // Shifts the arrow so its centre sits under the anchor's centre, measured from the popup's
        // left edge. Continuing the first example, an anchor 160 wide (centre 980) and an arrow 40
        // wide give 980 - 780 - 20 = 180.
        param.leftMargin = (anchorCenter - positionX) - arrowHeight / 2;
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, positionX, positionY);
    }

    // Sends a favorite change to the server through Retrofit and, on success, rebuilds the
    // favorites from the reply. "fav_reorder" posts the comma-joined id order and ignores
    // appResult. Any other appType posts appResult's id with that type, so appResult must not be
    // null there. Each call reads the control endpoint, region, user and device ids from
    // SharePreferenceManager, and the token from MyApplication.
    public void requestAPI(ApplicationAppModel appResult, String appType, String newOrderList) {
        if (appType.equalsIgnoreCase("fav_reorder")) {
            APIInterface apii = APIClient.getClient(SharePreferenceManager.loadProvision().getControl()).create(APIInterface.class);
            String deviceId = SharePreferenceManager.getUserData().getDeviceId();
            String userId = SharePreferenceManager.getUserData().getUserId();
            final Call<String> movieCall = apii.postFavoriteReorder(MyApplication.loadToken(), userId, deviceId, newOrderList, appType, SharePreferenceManager.loadProvision().getRegionId(), "androidmobile");
            APIClient.callAPI(movieCall, new APIClient.APICallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        // The reply must hold at least three defaults: index 0 with favorites, 1
                        // with categories and 2 with all apps. Missing entries or nulls throw and
                        // are handled by the generic catch below.
                        ApplicationModel mResponse = new Gson().fromJson(new StringReader(response), ApplicationModel.class);
                        ArrayList<ApplicationAppModel> appModel = new ArrayList<>();
                        if (mResponse.getDefaults().get(1).getCategories().size() > 0) {
                            if (mResponse.getDefaults().get(0).getFavorites().size() > 0) {
                                // Favorites are matched to full app records by case-insensitive
                                // id, keeping the favorites' order. Each match is labelled with
                                // the reply's favorites text.
                                for (ApplicationFavoriteModel item : mResponse.getDefaults().get(0).getFavorites()) {
                                    for (ApplicationAppModel innerItem : mResponse.getDefaults().get(2).getApps()) {
                                        if (innerItem.getAppId().equalsIgnoreCase(item.getAppId())) {
                                            innerItem.setAppCategoryName(mResponse.getFavoritesText());
                                            appModel.add(innerItem);
                                        }
                                    }
                                }
                                // After a reorder, the shared state is updated only when the
                                // favorites list is non-empty.
                                updateFavoriteList(appModel);
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        // A parse error is recorded under the request URL, with the raw reply
                        // appended.
                        ExceptionHandler.recordResponseException(movieCall.request().url().toString(), new Exception(e.getMessage() + " Res:" + response));
                    } catch (Exception e) {
                        ExceptionHandler.recordResponseException(movieCall.request().url().toString(), e);
                    }
                }

                // A failed call changes nothing locally.
                @Override
                public void onFailure(String responseError) {
                }
            });
        } else {
            APIInterface apii = APIClient.getClient(SharePreferenceManager.loadProvision().getControl()).create(APIInterface.class);
            String deviceId = SharePreferenceManager.getUserData().getDeviceId();
            String userId = SharePreferenceManager.getUserData().getUserId();
            final Call<String> movieCall = apii.postAppFavorite(MyApplication.loadToken(), userId, deviceId, appResult.getAppId(), appType, SharePreferenceManager.loadProvision().getRegionId(), "androidmobile");
            APIClient.callAPI(movieCall, new APIClient.APICallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        ApplicationModel mResponse = new Gson().fromJson(new StringReader(response), ApplicationModel.class);
                        List<ApplicationDefaultModel> videoModel = new ArrayList<>();
                        ArrayList<ApplicationAppModel> appModel = new ArrayList<>();
                        if (mResponse.getDefaults().get(1).getCategories().size() > 0) {
                            if (mResponse.getDefaults().get(0).getFavorites().size() > 0) {
                                for (ApplicationFavoriteModel item : mResponse.getDefaults().get(0).getFavorites()) {
                                    for (ApplicationAppModel innerItem : mResponse.getDefaults().get(2).getApps()) {
                                        if (innerItem.getAppId().equalsIgnoreCase(item.getAppId())) {
                                            innerItem.setAppCategoryName(mResponse.getFavoritesText());
                                            appModel.add(innerItem);
                                        }
                                    }
                                }
                            }

                            // The message and the refresh happen when at least one favorite
                            // matched, or after a removal.
                            if (appModel.size() > 0 || appType.equalsIgnoreCase("fav_remove")) {
                                if (appType.equalsIgnoreCase("fav_add")) {
                                    MasterActivity.showMessageToUser("'" + appResult.getAppName() + "' has been added to your Favorites list.");
                                } else if (appType.equalsIgnoreCase("fav_remove")) {
                                    MasterActivity.showMessageToUser("'" + appResult.getAppName() + "' has been removed to your Favorites list.");
                                }
                                updateFavoriteList(appModel);
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        ExceptionHandler.recordResponseException(movieCall.request().url().toString(), new Exception(e.getMessage() + " Res:" + response));
                    } catch (Exception e) {
                        ExceptionHandler.recordResponseException(movieCall.request().url().toString(), e);
                    }
                }

                @Override
                public void onFailure(String responseError) {
                }
            });
        }
    }

    // Replaces the shared favorites with the new list. When the list is non-empty, the first
    // favorite's details are shown and the shared child adapter is reloaded with these rows. An
    // empty list, such as after removing the last favorite, leaves the adapter's rows as they
    // were.
    private void updateFavoriteList(ArrayList<ApplicationAppModel> appModel) {
        AppAdapter.favoriteList.clear();
        AppAdapter.favoriteList.addAll(appModel);
        if (appModel.size() > 0) {
            new AppsFragment().showAppDetails(appModel.get(0));
            AppAdapter.appChildAdapter.updateData(appModel);
            AppAdapter.appChildAdapter.notifyDataSetChanged();
        }
    }

}
