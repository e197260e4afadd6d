package com.welvetro.mobile.activities;

import android.content.Intent;
import android.os.Bundle;

import com.welvetro.mobile.MyApplication;

import unnamed.AppPreferences;
import unnamed.DataListener;

/**
 * The start of a provisioned device: loads the configuration if this process has none yet, then
 * opens the login screen, or the main screen when a login is saved.
 */
public class SplashActivity extends MasterActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MyApplication.styleModel != null) {
            openNext();
            return;
        }
        MyApplication.loadConfiguration(new DataListener() {
            @Override
            public void onSuccess(Object data) {
                openNext();
            }

            @Override
            public void onFailure(String message) {
                handleAPIFailure(message);
                openNext();
            }
        });
    }

    private void openNext() {
        boolean loggedIn = !AppPreferences.getString2("LOGIN_TOKEN").isEmpty();
        startActivity(new Intent(this, loggedIn ? MainActivity.class : LoginActivity.class));
        finish();
    }
}
