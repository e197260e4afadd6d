/*
 * Shows a full grid of one detail list (cast, similar titles or recommendations) passed in through
 * the launching intent, with the kind of list chosen by the "TITLE" extra and the items read from
 * "DATA". onCreate binds the views and sets up a provisional grid in Init, then setData reads the
 * extras, picks a column count and installs a DetailsMoreAdapter, then setStyle applies the global
 * background and toolbar style. The column count lives in spanCount and is recomputed from
 * orientation and title. onResume and configuration changes install a new grid layout manager so
 * that the new count takes effect. The stored extras bundle is shared state: until setData saves
 * it, recomputing the span leaves spanCount unchanged.
 */
package com.welvetro.mobile.activities;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.model.style.StyleBody;
import com.welvetro.mobile.model.style.StyleGlobal;
import com.welvetro.mobile.model.welvetro.YondooDetailCast;
import com.welvetro.mobile.model.welvetro.YondooDetailRecommendation;
import com.welvetro.mobile.model.welvetro.YondooDetailSimilar;
import com.welvetro.mobile.model.welvetro.YondooResultModel;

import java.util.ArrayList;

import unnamed.DetailsItemAnimator;
import unnamed.DetailsMoreAdapter;
import unnamed.DialogCloseListener;
import unnamed.SpacingDecoration;

public class DetailsMoreActivity extends MasterActivity
{
    private GridLayoutManager gridLayoutManager;
    /**
     * Starting column count, used only by the provisional grid in Init; setSpanCount overwrites it
     * once bundle is set.
     */
    private int spanCount = 3;
    private RecyclerView mMoreRecyclerView;
    private Toolbar mToolbar;
    private RelativeLayout mToolbarContainer;
    private TextView txtAllGenres,txtFreeAccess;
    /**
     * Intent extras, saved by setData and reread by setSpanCount on every recomputation; null
     * until setData runs.
     */
    private Bundle bundle;
    private String headerTitle;
    // Invoked by the back button's click listener.
    public static void onBackClick(DetailsMoreActivity activity,View view) {
        activity.onBackButtonClicked(view);
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_more);
        Init();
        setData();
        setStyle();

    }

    private void Init()
    {

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        txtAllGenres = (TextView)findViewById(R.id.txtAllGenres);
        txtFreeAccess = (TextView)findViewById(R.id.txtFreeAccess);
        // The genre label is hidden on this screen.
        txtAllGenres.setVisibility(View.GONE);
        setToolbarTopPadding(findViewById(R.id.layMoreContainer));
        activity.setSupportActionBar(mToolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);;
        mMoreRecyclerView = (RecyclerView)findViewById(R.id.more_recycler);

        // Provisional layout with the default span; setData and setOrientation replace it with one
        // built from the computed span.
        gridLayoutManager = new GridLayoutManager(this, spanCount);
        mMoreRecyclerView.setLayoutManager(gridLayoutManager);


        mMoreRecyclerView.setItemAnimator(new DetailsItemAnimator());
        mMoreRecyclerView.addItemDecoration(new SpacingDecoration());
        mMoreRecyclerView.setNestedScrollingEnabled(false);
        findViewById(R.id.btnBack).setVisibility(View.VISIBLE);
        findViewById(R.id.btnBack).setOnClickListener(new DialogCloseListener(this,2));
    }

    /**
     * Closes the screen; reached through onBackClick.
     */
    private void onBackButtonClicked(View view) {
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setOrientation(newConfig);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes the grid on every resume, so a rotation that happened while the activity was
        // in the background is also applied.
        setOrientation(getResources().getConfiguration());
    }

    /**
     * Installs a fresh GridLayoutManager on each call. The span comes from
     * getResources().getConfiguration(), so the passed configuration only triggers the
     * recomputation.
     */
    private void setOrientation(Configuration newConfig)
    {

            setSpanCount(getResources().getConfiguration());
            gridLayoutManager = new GridLayoutManager(this, spanCount);
            mMoreRecyclerView.setLayoutManager(gridLayoutManager);

    }

    // Recommendations use fewer columns; other lists use more, and more still on tablets in portrait.
    private void setSpanCount(Configuration newConfig)
    {
        // Example: a title of "More Like This" gives 6 columns in landscape, and 3 on a phone or 4
        // on a tablet in portrait, while "Recommendations" gives 4 or 2. With no bundle, or an
        // orientation that is neither of these two, spanCount keeps its previous value.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            if(bundle!=null) {
                headerTitle=bundle.getString("TITLE");
                if (headerTitle.equalsIgnoreCase("Recommendations")){
                    spanCount = 4;
                }else {
                    spanCount = 6;
                }
            }
        }else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            if(bundle!=null){
                headerTitle=bundle.getString("TITLE");
                if (headerTitle.equalsIgnoreCase("Recommendations")){
                    spanCount = 2;
                }else{
                    spanCount = isTabletDevice ? 4 : 3;
                }
            }
        }
    }

    /**
     * Parsed extras: the shared item model from "CDATA", and whichever of the three lists matches
     * the title. Only one list is filled per screen.
     */
    private YondooResultModel yondooResultModel;
    private ArrayList<YondooDetailCast> yondooDetailCast;
    private ArrayList<YondooDetailSimilar> yondooDetailSimilar;
    private ArrayList<YondooDetailRecommendation> yondooDetailRecommendation;
    private void setData()
    {
        // Must run after Init, because it uses the recycler and header views. It must also store
        // bundle before calling setSpanCount so that the title is available there.
        bundle=getIntent().getExtras();
        if(bundle!=null)
        {
            headerTitle=bundle.getString("TITLE");
            yondooResultModel=bundle.getParcelable("CDATA");

            setSpanCount(getResources().getConfiguration());
            if(headerTitle!=null)
            {
                // Titles are compared case-insensitively. Each matched title reads "DATA" as its
                // own list type and passes a mode to the adapter: 0 for cast, 2 for similar and 1
                // for recommendations. A title that matches none leaves the recycler without an
                // adapter.
                if(headerTitle.equalsIgnoreCase("Top Billed Cast"))
                {
                    gridLayoutManager = new GridLayoutManager(this, spanCount);
                    mMoreRecyclerView.setLayoutManager(gridLayoutManager);
                    yondooDetailCast = bundle.getParcelableArrayList("DATA");
                    // The header shows the title in bold white through HTML.
                    txtFreeAccess.setText(Html.fromHtml("<b><font color=#ffffff>" + headerTitle + "</font></b>"));
                    DetailsMoreAdapter detailsMoreAdapter = new DetailsMoreAdapter(this, yondooDetailCast,yondooResultModel,0);
                    mMoreRecyclerView.setAdapter(detailsMoreAdapter);
                    detailsMoreAdapter.notifyDataSetChanged();
                }
                else if(headerTitle.equalsIgnoreCase("More Like This"))
                {
                    gridLayoutManager = new GridLayoutManager(this, spanCount);
                    mMoreRecyclerView.setLayoutManager(gridLayoutManager);
                    yondooDetailSimilar = bundle.getParcelableArrayList("DATA");
                    txtFreeAccess.setText(Html.fromHtml("<b><font color=#ffffff>" + headerTitle + "</font></b>"));
                    DetailsMoreAdapter detailsMoreAdapter = new DetailsMoreAdapter(this, yondooDetailSimilar,yondooResultModel,2);
                    mMoreRecyclerView.setAdapter(detailsMoreAdapter);
                    detailsMoreAdapter.notifyDataSetChanged();
                }
                else if(headerTitle.equalsIgnoreCase("Recommendations"))
                {
                    gridLayoutManager = new GridLayoutManager(this, spanCount);
                    mMoreRecyclerView.setLayoutManager(gridLayoutManager);
                    yondooDetailRecommendation = bundle.getParcelableArrayList("DATA");
                    txtFreeAccess.setText(Html.fromHtml("<b><font color=#ffffff>" + headerTitle + "</font></b>"));
                    DetailsMoreAdapter detailsMoreAdapter = new DetailsMoreAdapter(this, yondooDetailRecommendation,yondooResultModel,1);
                    mMoreRecyclerView.setAdapter(detailsMoreAdapter);
                    detailsMoreAdapter.notifyDataSetChanged();
                }
            }

        }

    }
    @Override
    public void setStyle() {
        try {
            if (MyApplication.I != null) {
                StyleGlobal globals= MyApplication.I.getGlobals();
                if(globals!=null){
                    StyleBody styleBody = globals.getBody();
                    if(styleBody!=null){
                        // An empty or whitespace-only color leaves the container's layout
                        // background. An unparsable one is caught below, with the same result.
                        String backgroundColor = checkStringIsNull(styleBody.getBackgroundColor());
                        if (backgroundColor.trim().length() > 0) {
                            try {
                                findViewById(R.id.layMoreContainer).setBackgroundColor(Color.parseColor(backgroundColor));
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }

            // Runs even when MyApplication.I or its globals are null; the outer catch only logs
            // failures.
            activity.setToolbarStyle(findViewById(R.id.toolbarContainer));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
