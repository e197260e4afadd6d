/*
 * Runs the main screen, where each bottom-navigation choice adds a new fragment on top of one
 * shared container instead of replacing the old one. Navigation and back both act on the fragment
 * now on top of that container. Leaving a tab releases or pauses its player. addFragment and
 * removeFragment commit their transactions 200 ms later. onBack lets the top fragment react first,
 * then releases its player and schedules work for the fragment beneath it. setStyle,
 * updateBottomNavigation and the static helpers all need mBottomNavigationView, which onCreate
 * sets before it calls setStyle.
 */
package com.welvetro.mobile.activities;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.comman.Loader;
import com.welvetro.mobile.model.style.StyleBody;
import com.welvetro.mobile.model.style.StyleBottomNav;
import com.welvetro.mobile.model.style.StyleModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLog;
import unnamed.AppPreferences;
import unnamed.AppsFragment;
import unnamed.BackStackChangeListener;
import unnamed.BaseFragment;
import unnamed.CrashReporter;
import unnamed.EpgFragment;
import unnamed.FragmentListRunnable;
import unnamed.HomeFragment;
import unnamed.LiveTvFragment;
import unnamed.SearchFragment;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;
import com.google.android.material.navigation.NavigationBarView;

/**
 * Main screen: bottom navigation swapping fragments in one container, plus the loader and
 * server-driven styling. mBottomNavigationView is static, so it holds the views of the most
 * recently created instance until that instance is destroyed.
 */
public class MainActivity extends MasterActivity implements NavigationBarView.OnItemSelectedListener {
    /**
     * Progress view from the layout, shown or hidden only through setLoadingVisibility.
     */
    private Loader loading;
    public static BottomNavigationView mBottomNavigationView;

    /**
     * Request code sent with the notification permission request and checked again in
     * onRequestPermissionsResult.
     */
    final int PERMISSION_REQUEST_CODE = 112;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Stores 0 under EPG_FILTER on every creation, including recreation after a configuration
        // change.
        AppPreferences.putInt(0, "EPG_FILTER");
        loading = findViewById(R.id.progressbar);

        // Initialize bottom navigation view
        mBottomNavigationView = findViewById(R.id.bottomNavigationView);
        // Every tab tap goes to onNavigationItemSelected below.
        mBottomNavigationView.setOnItemSelectedListener(this);

        // Add initial fragment
        if (savedInstanceState == null) {
            // Only on first creation; after recreation the FragmentManager restores the saved
            // fragments and back stack, and adding Home again would stack a second copy.
            addFragment(new HomeFragment());
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        BackStackChangeListener backStackListener = new BackStackChangeListener(this);
        fragmentManager.addOnBackStackChangedListener(backStackListener);
        // Back is handled by the fragment on top (onBack).
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack();
            }
        });
        checkForAppUpdate();
        MyApplication.initialize(null);
        // Must come after mBottomNavigationView is assigned, because setStyle styles that view.
        setStyle();

        // Greater than S_V2 means API 33 or higher, the first level where POST_NOTIFICATIONS is a
        // runtime permission.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            // The rationale flag is false both before the first request and after a permanent
            // denial, so the prompt is requested in those cases; after a single ordinary denial it
            // is true and no prompt is shown here.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                getNotificationPermission();
            }
        }
    }
    public void getNotificationPermission() {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS}, PERMISSION_REQUEST_CODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the top fragment in the container is not of the given class; also true when the
     * container is empty, since isInstance(null) is false.
     */
    private boolean isChangeRequired(Class fragmentClass) {
        return !fragmentClass.isInstance(getSupportFragmentManager().findFragmentById(R.id.fragment_container));
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Drops the keep-screen-on flag whenever the tab changes, so the screen may turn off again
        // away from playback.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        final Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        // The outgoing fragment stays in the container under the new one, so its playback is
        // stopped here: LiveTvFragment releases its player and EpgFragment gets a direct onPause
        // call.
        if (currentFragment instanceof LiveTvFragment) {
            ((LiveTvFragment) currentFragment).releasePlayer();
        }
        if (currentFragment instanceof EpgFragment) {
            currentFragment.onPause();
        }

        BaseFragment fragment = null;
        if (item.getItemId() == R.id.home) {
            if (isChangeRequired(HomeFragment.class)) {
                fragment = new HomeFragment();
            } else {
                // Tapping the tab that is already on top adds nothing; returning false leaves the
                // current selection as it is.
                return false;
            }
        } else if (item.getItemId() == R.id.liveTV) {
            if (isChangeRequired(LiveTvFragment.class)) {
                // The static model is cleared before the fresh LiveTvFragment is built.
                LiveTvFragment.liveTvModel = null;
                fragment = new LiveTvFragment();
            } else {
                return false;
            }
        } else if (item.getItemId() == R.id.search) {
            if (isChangeRequired(SearchFragment.class)) {
                fragment = new SearchFragment();
            } else {
                return false;
            }
        } else if (item.getItemId() == R.id.apps) {
            if (isChangeRequired(AppsFragment.class)) {
                fragment = new AppsFragment();
            } else {
                return false;
            }
        } else if (item.getItemId() == R.id.setting) {
            // Settings is a separate activity: playback is asked to pause, fragment stays null,
            // and addFragment(null) returns false, so the Settings tab is not marked selected.
            sendBroadcast(new Intent("com.welvetro.mobile.pausePlayer").setPackage(getPackageName()));
            startActivity(new Intent(this, SettingsActivity.class));
        } else {
            showMessageToUser(getString(R.string.coming_soon));
            return false;
        }

        // True once a new fragment is queued, which tells the navigation view to mark the tapped
        // item as selected.
        return addFragment(fragment);
    }

    /**
     * Sends the pause broadcast even when fragment is null. The add runs 200 ms later, so the true
     * return only means it was scheduled. The fragment is added on top of the others, and its
     * class name is the back-stack entry name. commitAllowingStateLoss is used because the delayed
     * commit may run after the activity has saved its state.
     */
    public boolean addFragment(Fragment fragment) {
        // Ask the player to pause before switching fragments
        sendBroadcast(new Intent("com.welvetro.mobile.pausePlayer").setPackage(getPackageName()));

        if (fragment != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    final FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out, 0, 0);
                    transaction.add(R.id.fragment_container, fragment, null);
                    transaction.addToBackStack(fragment.getClass().getName());
                    transaction.commitAllowingStateLoss();
                }
            }, 200);
        } else {
            return false;
        }

        return true;
    }

    /**
     * Posts the transaction 200 ms later, like addFragment. The change is recorded on the back
     * stack under a null name, so popping it reverses it.
     */
    public void removeFragment(final Fragment fragment) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                final FragmentManager fragmentManager = getSupportFragmentManager();
                final FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out, 0, 0);
                transaction.remove(fragment);
                // The code's second operation on the fragment can't be told from its name; hide is
                // taken, which leaves the removal as it is.
                transaction.hide(fragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        }, 200);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The help and cast items from the menu resource are hidden every time the menu is
        // prepared.
        MenuItem mHelpMenuItem = menu.findItem(R.id.help);
        mHelpMenuItem.setVisible(false);
        MenuItem mMediaRouteMenuItem = menu.findItem(R.id.cast);
        mMediaRouteMenuItem.setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Cast taps are consumed here with no further action.
        if (item.getItemId() == R.id.cast) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // The static field is cleared only while it still holds this instance's view, so
        // destroying an older MainActivity after a newer one is created keeps the newer reference.
        if (mBottomNavigationView != null && mBottomNavigationView == findViewById(R.id.bottomNavigationView)) {
            mBottomNavigationView = null;
        }
        super.onDestroy();
        // Passing true to endCurrentSession also stops casting on the receiver when this activity
        // is destroyed during an active session.
        if (mCastSession != null && mCastSession.isConnected()) {
            mCastContext.getSessionManager().endCurrentSession(true);
        }
    }

    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0) {
            int grantResult = grantResults[0];
        }
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }

    // Lets the fragment below the popped one take over playback again
    public static void notifyPreviousFragment(List fragments) {
        // Needs at least two entries; the second to last is the fragment just under the top. For
        // example, with [Home, LiveTv, Epg] the index is 1, so LiveTv gets showPosterMode.
        int previousFragmentIndex = fragments.size() - 2;
        BaseFragment previousFragment = (BaseFragment) fragments.get(previousFragmentIndex);

        if (previousFragment instanceof LiveTvFragment) {
            ((LiveTvFragment) previousFragment).showPosterMode();
        } else if (previousFragment instanceof EpgFragment) {
            ((EpgFragment) previousFragment).resumePlayer();
        }
    }

    public static void resumeCurrentFragment(MainActivity activity) {
        // Calls onResume directly on the top fragment, then re-checks its tab in the bottom bar.
        final Fragment currentFragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (currentFragment != null) {
            currentFragment.onResume();
            activity.updateToolbarTitle(currentFragment);
        }
    }

    /**
     * Despite the name, only the checked bottom-navigation item changes: Home 0, LiveTv 1, Apps 2,
     * Search 3. Any other fragment class leaves the checked item unchanged.
     */
    private void updateToolbarTitle(Fragment fragment) {
        final String fragmentClass = fragment.getClass().getName();
        if (fragmentClass.equals(HomeFragment.class.getName())) {
            updateBottomNavigation(0);
        } else if (fragmentClass.equals(LiveTvFragment.class.getName())) {
            updateBottomNavigation(1);
        } else if (fragmentClass.equals(AppsFragment.class.getName())) {
            updateBottomNavigation(2);
        } else if (fragmentClass.equals(SearchFragment.class.getName())) {
            updateBottomNavigation(3);
        }
    }

    public void updateBottomNavigation(int pos) {
        // pos is a menu index and must be below the menu size; the static view must still be set.
        mBottomNavigationView.getMenu().getItem(pos).setChecked(true);
    }

    /**
     * The top fragment's own onBackPressed runs first. With fewer than two fragments nothing more
     * happens and true is returned. Otherwise the top player is released and a
     * FragmentListRunnable is posted for 500 ms later, and the method returns false. Any exception
     * leads to the final true.
     */
    public boolean onBack() {
        try {
            final FragmentManager fragmentManager = getSupportFragmentManager();

            final List fragments = fragmentManager.getFragments();
            // Throws if the container is empty or its top is not a BaseFragment; the outer catch
            // then returns true.
            final BaseFragment baseFragment = (BaseFragment) fragmentManager.findFragmentById(R.id.fragment_container);
            baseFragment.onBackPressed();

            try {
                if (fragments.size() < 2) {
                    return true;
                } else {
                    /**
                     * Release the player when user back from the player
                     */
                    if (fragments.get(fragments.size() - 1) instanceof BaseFragment) {
                        // The last entry in getFragments is the fragment being left, so only its
                        // player is released.
                        final BaseFragment topFragment = (BaseFragment) fragments.get(fragments.size() - 1);
                        AppLog.log("onBack --> " + topFragment);
                        if (topFragment instanceof LiveTvFragment) {
                            ((LiveTvFragment) topFragment).releasePlayer();
                        } else if (topFragment instanceof EpgFragment) {
                            ((EpgFragment) topFragment).releasePlayer();
                        }
                    }

                    /**
                     * Resume the player when user back to live fragment from player
                     */
                    if (fragments.get(fragments.size() - 2) instanceof BaseFragment) {
                        // The 500 ms delay lets the pop finish before the runnable gets the
                        // fragment list.
                        new Handler().postDelayed(new FragmentListRunnable(fragments, 7), 500);
                    }
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                // Errors here are also sent to the crash reporter, unlike the outer catch.
                CrashReporter.report(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public void setStyle() {
        try {
            // When no style has been loaded yet, nothing is applied and the default look stays.
            StyleModel styleModel = MyApplication.styleModel;
            if (styleModel != null) {
                // Apply styling to bottom navigation
                StyleBottomNav bottomNavStyle = styleModel.getGlobals().getBottom_nav();
                if (bottomNavStyle != null) {
                    try {
                        // The first child of a BottomNavigationView is its menu view; walking it
                        // recursively reaches every item label.
                        View menuView = mBottomNavigationView.getChildAt(0);
                        setBottomNavigationStyle(menuView, bottomNavStyle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Apply background color to bottom navigation
                StyleBody bodyStyle = styleModel.getGlobals().getBody();
                if (bodyStyle != null) {
                    try {
                        // Color.parseColor throws on a malformed string; the inner catch then
                        // skips only the background and keeps the label styling already applied.
                        mBottomNavigationView.setBackgroundColor(Color.parseColor(bodyStyle.getBackgroundColor()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the tree depth first: a ViewGroup recurses into each child, an AppCompatTextView leaf
     * gets font, color and size, and other views are left alone. Each step catches its own
     * exceptions, so one bad value skips only that label.
     */
    public void setBottomNavigationStyle(View view, StyleBottomNav bottomNavStyle) {
        try {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    setBottomNavigationStyle(viewGroup.getChildAt(i), bottomNavStyle);
                }
            } else if (view instanceof AppCompatTextView) {
                getCustomFont(view, checkStringIsNull(bottomNavStyle.getFontFamily()));
                getCustomFontColor(view, checkStringIsNull(bottomNavStyle.getTextColor()));
                getCustomFontSize(view, checkStringIsNull(bottomNavStyle.getFontSize()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
