/*
 * Runs the app outside the test suite. main starts the stub server on stubs/server/data on a free
 * port and publishes its URL through the HttpClients system property. It then runs the nested
 * Screen class through JUnit so Robolectric can host the app. Screen.show opens the launcher and
 * follows each screen that finishes itself into the next. It then prints the visible texts and
 * draws the decor view into a PNG, and the exit status is 0 only when the run had no failures.
 */
package com.welvetro.mobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

import java.io.FileOutputStream;
import java.nio.file.Paths;

import stub.server.StubServer;
import unnamed.HttpClients;

/**
 * Starts the program here: the server stand-in on a free port, then the launcher activity under
 * Robolectric; prints the texts the screen shows and writes a picture of it to target/screen.png.
 */
public class StartApp {

    /**
     * Resolved by name at run time; asSubclass throws if the class is not an Activity.
     */
    static final String LAUNCHER = "com.welvetro.mobile.activities.InitialScreenActivity";

    public static void main(String[] args) throws Exception {
        // Port 0 lets the server take a free port, and baseUrl then carries the chosen one.
        StubServer server = StubServer.start(0, Paths.get("stubs/server/data"));
        System.setProperty(HttpClients.SERVER_PROPERTY, server.baseUrl());
        System.out.println("server stand-in at " + server.baseUrl());
        // Running through JUnitCore lets RobolectricTestRunner set up the Android environment the
        // activities need.
        Result result = new JUnitCore().run(Screen.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics mode makes root.draw paint real pixels into the bitmap.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screen {
        @Test
        public void show() throws Exception {
            Activity activity = Robolectric.buildActivity(Class.forName(LAUNCHER).asSubclass(Activity.class)).setup().get();
            settle();
            // a screen that hands on to the next one (the splash, a provisioned phone) is followed
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null && activity.isFinishing(); ) {
                // Builds the next screen from the started intent so its extras arrive. The loop
                // stops at a screen that started nothing or did not finish.
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                settle();
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("screen: " + activity.getClass().getSimpleName());
            printTexts(root);
            // Math.max(1, …) keeps createBitmap from throwing on a zero width or height when the
            // view was never laid out.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: target/screen.png");
        }

        /**
         * Thirty rounds of idling with 100 ms sleeps, about three seconds, let background calls
         * answer. Unlike ServerTest.settle, this does not move the clock on for delayed posts.
         */
        static void settle() throws InterruptedException {
            for (int i = 0; i < 30; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(100);
            }
        }

        /**
         * Skips any view that is not VISIBLE along with its whole subtree, and prints non-empty
         * TextView texts depth first.
         */
        static void printTexts(View view) {
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
