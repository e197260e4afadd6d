/*
 * Response handler for the cast-details request. Every outcome is posted to the activity's handler
 * as a runnable, so nothing from the network callback touches views directly. On success it posts
 * a DispatchRunnable, parses the body with Gson into a CastInfoModel and posts it in a
 * CallbackRunnable. Parse errors go to CrashReporter with the request URL. The static forward
 * methods expose hideLoading, showCastInfo and handleFailure to other classes in the package.
 */
package com.welvetro.mobile.activities;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonSyntaxException;
import com.welvetro.mobile.R;
import com.welvetro.mobile.model.welvetro.CastInfoModel;

import java.io.StringReader;

import retrofit2.Call;
import unnamed.CrashReporter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import unnamed.RecyclerAdapter;
import unnamed.ResponseCallback;

class CastDetailsCallback implements ResponseCallback
{
    final CastDetailsActivity owner;
    final Handler handler;
    final Call<String> movieCall;

    public CastDetailsCallback(CastDetailsActivity owner, Handler handler, Call<String> movieCall)
    {
        this.owner = owner;
        this.handler = handler;
        this.movieCall = movieCall;
    }


    @Override
    public void onFailure(String error)
    {
        handler.post(new CallbackRunnable(this,error,1));
    }

    @Override
    public void onSuccess(String response)
    {
        // Posted before parsing, so it is queued even when parsing throws or yields null.
        handler.post(new DispatchRunnable(this,0));

        try
        {
            CastInfoModel castInfoModel = (CastInfoModel) new Gson().fromJson(new StringReader(response), TypeToken.get(CastInfoModel.class));
            // A null result posts no data; only the runnable queued above runs.
            if (castInfoModel == null) return;

            try
            {
                handler.post(new CallbackRunnable(this,castInfoModel,0));
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
        catch (JsonSyntaxException exception)
        {
            // The report carries the request URL and the Gson message followed by the full
            // response body after " Res:".
            CrashReporter.report(movieCall.request().url().toString(),new Exception(exception.getMessage()+" Res:"+response));
        }
        catch (Exception exception)
        {
            CrashReporter.report(movieCall.request().url().toString(),exception);
        }
    }


    /**
     * The loader is hidden before the host activity handles the error.
     */
    private void handleFailure(String error)
    {
        hideLoading();
        owner.activity.handleAPIFailure(error);
    }

    private void hideLoading()
    {
        owner.setLoadingVisibility(View.GONE);
    }

    /**
     * Fills the header first; the container and grid are shown only when the appears-in list is
     * non-null, otherwise the user gets the not-found message and the container keeps its current
     * visibility.
     */
    private void showCastInfo(CastInfoModel castInfoModel)
    {
        owner.configureData(castInfoModel);

        if (castInfoModel.getAppearsIn() != null)
        {
            owner.container.setVisibility(View.VISIBLE);
            RecyclerView.Adapter g1 = new RecyclerAdapter(owner.activity, castInfoModel.getAppearsIn(), owner.yondooResultModel);
            owner.cast_recyclerview.setAdapter(g1);
            g1.notifyDataSetChanged();
        }
        else
        {
            owner.showMessageToUser(owner.getString(R.string.cast_data_not_found));
        }

    }



    public static void forwardOnSuccessEmpty(CastDetailsCallback callback)
    {
        callback.hideLoading();
    }

    public static void forwardOnSuccessData(CastDetailsCallback callback, CastInfoModel castInfoModel)
    {
        callback.showCastInfo(castInfoModel);
    }

    public static void forwardOnFailure(CastDetailsCallback callback, String error)
    {
        callback.handleFailure(error);
    }
}
