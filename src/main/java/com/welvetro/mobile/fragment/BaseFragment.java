/*
 * Base for the app's fragments: keeps a reference to the hosting MainActivity, captured in
 * onCreate and replaceable through setActivity, offers a debug logger, and requires each subclass
 * to define its own onBack handling.
 */
package com.welvetro.mobile.fragment;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.welvetro.mobile.activities.MainActivity;

public abstract class BaseFragment extends Fragment {

    public MainActivity activity;
    private final String TAG = "BaseFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
    }

    protected void setActivity(MainActivity activity) {
        this.activity = activity;
    }

    public  void playerLog(String method,String msg) {
        Log.d(TAG,"M_LiveTVFragment:" + method + ":" + msg);
    }

    public abstract void onBack();
}
