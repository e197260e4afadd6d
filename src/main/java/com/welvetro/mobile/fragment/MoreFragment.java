/*
 * Shows a grid of items passed in through the fragment arguments, under a header built from a
 * title string. Once the view exists, Init looks up the views and sets up the RecyclerView.
 * setData then reads the "DATA" list and the "TITLE" string and binds an adapter, and setStyle
 * applies the body background colour from the app style model. Init must run first, because
 * setData, setStyle and setOrientation all use the views it stores. The column count follows
 * orientation: three in portrait and five in landscape, rebuilt on resume and on each
 * configuration change.
 */
package com.welvetro.mobile.fragment;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.MainActivity;
import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.adapter.HomeChildAdapter;
import com.welvetro.mobile.comman.SpaceItemDecoration;
import com.welvetro.mobile.model.style.StyleBody;
import com.welvetro.mobile.model.style.StyleGlobal;
import com.welvetro.mobile.model.style.StyleModel;
import com.welvetro.mobile.model.welvetro.YondooResultModel;

import java.util.ArrayList;

public class MoreFragment extends unnamed.BaseFragment {

    /**
     * Kept between orientation changes, so a configuration that is neither portrait nor landscape
     * reuses the last column count.
     */
    private int spanCount = 3;
    private GridLayoutManager gridLayoutManager;
    private Bundle bundle;
    private RecyclerView mMoreRecyclerView;
    private ArrayList<YondooResultModel> yondooResultModelArrayList;
    private Toolbar mToolbar;
    private RelativeLayout mToolbarContainer;
    private TextView txtAllGenres;
    private TextView txtFreeAccess;
    private String headerTitle;

    public MoreFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Stores the host for the later steps to use; the cast throws ClassCastException if the
        // host is not a MainActivity.
        setActivity((MainActivity) getActivity());
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_more, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Init(view);
        setData();
        setStyle(view);
    }

    private void setStyle(View view) {
        try {
            StyleModel styleModel = MyApplication.getStyleModel();
            if (styleModel != null) {
                StyleGlobal styleGlobal = styleModel.getGlobals();
                if (styleGlobal != null) {
                    StyleBody styleBody = styleGlobal.getBody();
                    if (styleBody != null) {
                        String getBackgroundColor = styleBody.getBackgroundColor();
                        // Only a non-blank colour is applied. A value Color.parseColor cannot read
                        // throws IllegalArgumentException, which the catch logs, and that also
                        // skips the toolbar styling below.
                        getBackgroundColor = MasterActivity.checkStringIsNull(getBackgroundColor);
                        if (getBackgroundColor.trim().length() > 0) {
                            view.findViewById(R.id.layMoreContainer).setBackgroundColor(Color.parseColor(getBackgroundColor));
                        }
                    }
                }
            }
            // Runs even when no style model is present, but not if an earlier line in the try
            // block threw.
            activity.setToolbarStyle(view.findViewById(R.id.toolbarContainer));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setData() {
        bundle = this.getArguments();
        if (bundle != null) {
            // Both keys are read only when arguments exist; with no arguments the list stays null
            // and the toast branch runs.
            yondooResultModelArrayList = bundle.getParcelableArrayList("DATA");
            headerTitle = bundle.getString("TITLE");
        }
        if (yondooResultModelArrayList != null) {
            // Splits at every dash and keeps empty parts (limit -1). For example "Free-Watch now"
            // gives ["Free", "Watch now"], shown as a bold white "Free" line above "Watch now". A
            // title with no dash shows only the bold line, a null title gives an empty bold line,
            // and text after a second dash is not shown.
            String[] splited = headerTitle != null ? headerTitle.split("-", -1) : new String[]{""};
            String htmlFormat = "<b><font color=#ffffff>" + splited[0] + "</font></b><br>" + (splited.length > 1 ? splited[1] : "");
            txtFreeAccess.setText(Html.fromHtml(htmlFormat));
            // A new adapter over the argument list is built each time the view is created.
            HomeChildAdapter adapter = new HomeChildAdapter(activity, yondooResultModelArrayList);
            mMoreRecyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(activity, "No Data Found!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setOrientation(newConfig);
    }

    /**
     * Builds a new layout manager rather than changing the span count on the old one. For example,
     * rotating to landscape gives 5 columns, while ORIENTATION_UNDEFINED keeps the previous count.
     */
    private void setOrientation(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            spanCount = 5;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            spanCount = 3;
        }
        gridLayoutManager = new GridLayoutManager(getActivity(), spanCount, RecyclerView.VERTICAL, false);
        mMoreRecyclerView.setLayoutManager(gridLayoutManager);
    }

    private void Init(View view) {
        mToolbar = view.findViewById(R.id.toolbar);
        txtAllGenres = view.findViewById(R.id.txtAllGenres);
        txtFreeAccess = view.findViewById(R.id.txtFreeAccess);
        // The genres label is always hidden on this screen; the header text goes into
        // txtFreeAccess instead.
        txtAllGenres.setVisibility(View.GONE);
        activity.setSupportActionBar(mToolbar);
        // Called right after setSupportActionBar, so the action bar returned is the one backed by
        // this toolbar.
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        mMoreRecyclerView = view.findViewById(R.id.more_recycler);
        gridLayoutManager = new GridLayoutManager(getActivity(), spanCount, RecyclerView.VERTICAL, false);
        mMoreRecyclerView.setLayoutManager(gridLayoutManager);
        mMoreRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mMoreRecyclerView.addItemDecoration(new SpaceItemDecoration());
        mMoreRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onBack() {
        // Removes, through the activity, whichever fragment currently sits in fragment_container.
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        activity.removeFragment(fragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the current orientation on each resume, so the column count matches the screen
        // after returning.
        setOrientation(getResources().getConfiguration());
    }
}
