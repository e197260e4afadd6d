/*
 * Screen for one cast member: profile image, name, a biography collapsed to five lines with an
 * expand control, and a grid of the member's appears-in items. The member and a result model
 * arrive as the "CDATA" and "DATA" extras in onCreate or onNewIntent. setData shows the loader and
 * calls getRow, which hands a TaskRunnable and a main-thread Handler to a single-thread executor.
 * loadCastRow requests the details with the stored login token and gives the reply to
 * CastDetailsCallback, which posts back through that handler to setLoadingVisibility,
 * configureData and the grid. All styling reads the shared StyleModel in MyApplication.I.
 */
package com.welvetro.mobile.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.comman.Loader;
import com.welvetro.mobile.model.style.StyleBody;
import com.welvetro.mobile.model.style.StyleCastMoreInfo;
import com.welvetro.mobile.model.style.StyleGlobal;
import com.welvetro.mobile.model.style.StyleModel;
import com.welvetro.mobile.model.style.StyleReader;
import com.welvetro.mobile.model.welvetro.CastInfoModel;
import com.welvetro.mobile.model.welvetro.YondooDetailCast;
import com.welvetro.mobile.model.welvetro.YondooResultModel;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppPreferences;
import retrofit2.Call;
import unnamed.CastItemAnimator;
import unnamed.ConfigModel;
import unnamed.ExpandClickListener;
import unnamed.HttpClients;
import unnamed.ImageLoader;
import unnamed.SpacingDecoration;
import unnamed.TaskRunnable;

public class CastDetailsActivity extends MasterActivity
{
    /**
     * Hidden by onNewIntent; the callback makes it visible again only when the reply has an
     * appears-in list.
     */
    RelativeLayout container;
    private YondooDetailCast yondooDetailCast;

    /**
     * Supplies the poster CDN base for the profile image URL and is handed to the grid adapter.
     */
    YondooResultModel yondooResultModel;

    private Loader loading;
    private TextView cast_name, cast_info;
    private ImageView cast_poster, cast_expand;

    RecyclerView cast_recyclerview;
    /**
     * Init declares a local of the same name, so this field stays 3 until setOrientation assigns
     * it.
     */
    private int spanCount = 3;
    private GridLayoutManager gridLayoutManager;

    /**
     * Must run after setContentView, since every lookup here reads the inflated layout; setData
     * and setStyle rely on these fields.
     */
    private void Init()
    {
        container = findViewById(R.id.container);
        setToolbarTopPadding(container);

        loading = (Loader) findViewById(R.id.progressbar);
        cast_name = (TextView) findViewById(R.id.cast_name);
        cast_info = (TextView) findViewById(R.id.cast_info);
        cast_poster = (ImageView) findViewById(R.id.cast_poster);
        cast_expand = (ImageView) findViewById(R.id.cast_expand);

        cast_recyclerview = (RecyclerView) findViewById(R.id.cast_recycler);

        // The column count comes from the host activity's getColumnSpan for the current
        // configuration; onResume and onConfigurationChanged recompute it the same way.
        int spanCount = activity.getColumnSpan(getResources().getConfiguration(),127);

        gridLayoutManager = new GridLayoutManager(this, spanCount);
        cast_recyclerview.setLayoutManager(gridLayoutManager);
        cast_recyclerview.setItemAnimator(new CastItemAnimator());
        cast_recyclerview.addItemDecoration(new SpacingDecoration());

        // With nested scrolling off the grid does not take scroll gestures from the enclosing
        // layout, whose nestedCastScrollView onResume resets to the top.
        cast_recyclerview.setNestedScrollingEnabled(false);
    }

    /**
     * Fills the header from a parsed CastInfoModel. The image URL is the CDN base, then
     * "/t/p/w1280", then the profile path, so a path "/abc.jpg" yields base +
     * "/t/p/w1280/abc.jpg". An empty profile path leaves the current image in place.
     */
    final void configureData(CastInfoModel castInfoModel)
    {
        if (!TextUtils.isEmpty(castInfoModel.getProfilePath()))
        {
            ImageLoader.load
            (
                getApplicationContext(),
                yondooResultModel.getPosterCDN() + "/t/p/w1280" + castInfoModel.getProfilePath(),
                null,null,cast_poster
            );
        }

        // The cap is lifted before the listener is added and before the text is set below, so the
        // next pre-draw pass counts the full biography rather than lines cut by an earlier
        // five-line limit.
        cast_info.setMaxLines(Integer.MAX_VALUE);
        ViewTreeObserver vto = cast_info.getViewTreeObserver();
        vto.addOnPreDrawListener
        (
            new ViewTreeObserver.OnPreDrawListener()
            {
                @Override
                public boolean onPreDraw()
                {
                    // Removed on first call, so the check runs once per configureData; left in
                    // place, setMaxLines would trigger it again on every redraw.
                    cast_info.getViewTreeObserver().removeOnPreDrawListener(this);
                    cast_expand.setVisibility(View.GONE);

                    // An eight-line biography is cut to five and shows the expand icon; one of
                    // five lines or fewer keeps the icon gone.
                    if (cast_info.getLineCount() > 5)
                    {
                        cast_info.setMaxLines(5);
                        cast_expand.setVisibility(View.VISIBLE);
                    }

                    return true;
                }
            }
        );

        cast_expand.setOnClickListener(new ExpandClickListener(this,castInfoModel,0));

        stringDecode(cast_name, castInfoModel.getName());
        stringDecode(cast_info, castInfoModel.getBiography());
    }

    /**
     * The Handler is bound to the main looper so results produced on the executor's thread can be
     * posted to the UI. shutdown only stops new submissions; the queued task still runs, and each
     * call creates its own executor.
     */
    private void getRow(YondooDetailCast yondooDetailCast)
    {
        Handler handler = new Handler(Looper.getMainLooper());

        ExecutorService executor = Executors.newSingleThreadExecutor();

        executor.execute(new TaskRunnable(this,yondooDetailCast,handler,5));
        executor.shutdown();
    }


    /**
     * The background falls through three sources in order: a fixed semi-transparent black, then
     * the body colour, then the reader colour, each later one replacing the earlier.
     */
    private void showCastInfoDialog(CastInfoModel castInfoModel,View view)
    {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_more_text);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#AA000000")));


        // A colour parseColor rejects is caught here and keeps the black background; the dialog
        // still opens.
        try
        {
            StyleModel styleModel = MyApplication.I;

            if (styleModel != null)
            {
                StyleGlobal styleGlobal = styleModel.getGlobals();

                if (styleGlobal != null)
                {
                    StyleBody styleBody = styleGlobal.getBody();

                    if (styleBody != null)
                    {
                        String colorCode = checkStringIsNull(styleBody.getBackgroundColor());

                        if (colorCode.trim().length() > 0)
                        {
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor(colorCode)));
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        dialog.show();


        TextView cast_name = (TextView) dialog.findViewById(R.id.cast_name);
        TextView cast_info = (TextView) dialog.findViewById(R.id.cast_info);


        // The first exception in this block skips every later step (font, colour, size,
        // background), but the name and biography below are still set because they sit outside
        // both try blocks.
        try
        {
            StyleModel styleModel = MyApplication.I;

            if (styleModel != null)
            {
                StyleReader styleReader = styleModel.getReader();

                if (styleReader != null)
                {
                    String fontFamily = checkStringIsNull(styleReader.getFontFamily());
                    getCustomFont(cast_name, fontFamily);
                    getCustomFont(cast_info, fontFamily);

                    //Font Color----
                    String colorCode = checkStringIsNull(styleReader.getTextColor());
                    getCustomFontColor(cast_info, colorCode);
                    getCustomFontColor(cast_name, colorCode);

                    //Font Size----
                    colorCode = checkStringIsNull(styleReader.getMobileFontSize());

                    if (isTabletDevice)
                    {
                        colorCode = checkStringIsNull(styleReader.getTabletFontSize());
                    }

                    getCustomFontSize(cast_info, colorCode);
                    getCustomFontSize(cast_name, colorCode);


                    //----Background
                    colorCode = checkStringIsNull(styleReader.getBackgroundColor());
                    // Unlike the body colour, this value is parsed without a length check; a parse
                    // failure lands in the catch below and keeps the earlier background.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor(colorCode)));
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        cast_name.setText(castInfoModel.getName());
        cast_info.setText(castInfoModel.getBiography());
    }

    /**
     * Builds the API client from the provisioning model's control value and reads the token stored
     * under "LOGIN_TOKEN". The callback gets the call itself so it can report the request URL when
     * parsing fails.
     */
    private void loadCastRow(final YondooDetailCast yondooDetailCast, Handler handler)
    {
        ConfigModel apiService = (ConfigModel) HttpClients.getClient(AppPreferences.getProvisioningModel().getControl()).build();

        String token = AppPreferences.getString2("LOGIN_TOKEN");

        Call<String> movieCall = apiService.getCastDetails(token, yondooDetailCast.getId(), activity.getExtraParameters());
        HttpClients.enqueueCallback(movieCall, new CastDetailsCallback(this, handler, movieCall));
    }

    /**
     * Public so CastDetailsCallback can hide the loader from the posted runnables.
     */
    public void setLoadingVisibility(int visibility)
    {
        loading.setVisibility(visibility);
    }

    /**
     * The loader is shown first; with a null cast member no request starts.
     */
    private void setData()
    {
        setLoadingVisibility(View.VISIBLE);

        if (yondooDetailCast != null)
        {
            getRow(yondooDetailCast);
        }
    }

    /**
     * Extras are read before inflating, Init must precede setData because setData uses the loader
     * view, and setStyle comes last because it styles views that Init looked up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle mBundle = getIntent().getExtras();

        if (mBundle != null)
        {
            // Both keys are optional; when the intent has no extras both fields stay null and
            // setData starts no request.
            yondooDetailCast = mBundle.getParcelable("CDATA");
            yondooResultModel = mBundle.getParcelable("DATA");
        }

        setContentView(R.layout.fragment_cast_details);
        Init();
        setData();
        setStyle();
    }

    /**
     * The first exception skips every later styling step; a background colour parseColor rejects
     * skips only the background. The tablet heading size is applied after the mobile size, so it
     * wins.
     */
    @Override
    public void setStyle()
    {
        try
        {
            StyleModel styleModel = MyApplication.I;

            if (styleModel != null)
            {
                StyleGlobal styleGlobal = styleModel.getGlobals();

                if (styleGlobal != null)
                {
                    StyleBody styleBody = styleGlobal.getBody();

                    if (styleBody != null)
                    {
                        String hexCode = checkStringIsNull(styleBody.getBackgroundColor());

                        if (hexCode.trim().length() > 0)
                        {
                            try
                            {
                                findViewById(R.id.layCastDetailContainer).setBackgroundColor(Color.parseColor(hexCode));
                            }
                            catch (IllegalArgumentException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // Read even when globals or the body are null, so the cast styling does not depend
                // on the background steps.
                StyleCastMoreInfo styleCastMoreInfo = styleModel.getCastMoreInfo();

                if (styleCastMoreInfo != null)
                {
                    getCustomFont(cast_name, checkStringIsNull(styleCastMoreInfo.getTopTitleFontFamily()));
                    getCustomFont(cast_info, checkStringIsNull(styleCastMoreInfo.getTopSummaryFontFamily()));


                    View itemTitle = findViewById(R.id.itemTitle);
                    getCustomFont(itemTitle, checkStringIsNull(styleCastMoreInfo.getBottomHeadingsFontFamily()));

                    getCustomFontSize(itemTitle, checkStringIsNull(styleCastMoreInfo.getBottomHeadingsMobileFontSize()));

                    if (isTabletDevice)
                    {
                        getCustomFontSize(itemTitle,checkStringIsNull(styleCastMoreInfo.getBottomHeadingsTabletFontSize()));
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the already inflated screen: it hides the content, replaces the cast member and
     * result model from the new intent and reloads. Init and setStyle are not run again.
     */
    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        findViewById(R.id.container).setVisibility(View.GONE);

        if (intent != null)
        {
            yondooDetailCast = intent.getParcelableExtra("CDATA");
            yondooResultModel = intent.getParcelableExtra("DATA");
        }

        setData();
    }


    /**
     * A fresh GridLayoutManager is made each time, since the span count is fixed when the manager
     * is constructed; the recycler keeps its adapter.
     */
    private void setOrientation(Configuration configuration)
    {
        spanCount = activity.getColumnSpan(configuration,127);
        gridLayoutManager = new GridLayoutManager(this, spanCount);
        cast_recyclerview.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        Configuration configuration = getResources().getConfiguration();
        setOrientation(configuration);

        // Each resume returns the scroll position to the top.
        findViewById(R.id.nestedCastScrollView).scrollTo(0, 0);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration)
    {
        super.onConfigurationChanged(configuration);
        setOrientation(configuration);
    }



    /**
     * Static entry point that lets other classes in the package reach the private loadCastRow.
     */
    public static void forwardGetRow(CastDetailsActivity castDetailsActivity, YondooDetailCast yondooDetailCast, Handler handler)
    {
        castDetailsActivity.loadCastRow(yondooDetailCast,handler);
    }

    /**
     * Static entry point that lets other classes in the package open the private biography dialog.
     */
    public static void forwardConfigureDialog(CastDetailsActivity castDetailsActivity, CastInfoModel castInfoModel,View view)
    {
        castDetailsActivity.showCastInfoDialog(castInfoModel,view);
    }
}
