/*
 * Launches the app under Robolectric against a local backend and prints what its first screen
 * shows. The backend starts first, and its URL goes into a system property so that the app's
 * Retrofit client, created later, reaches it. The launcher activity is found through the package
 * manager and built to resumed. After the main looper runs idle, the visible texts of the window
 * and of every dialog still showing are printed, and the backend stops.
 */
package com.renneTo.driving.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renneTo.stub.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import unnamed.RetrofitClientFactory;

/**
 * The start command (README "Start"): Robolectric as the app's host. It starts the backend
 * stand-in on 127.0.0.1, points the app at it, launches the manifest's launcher activity in the
 * manifest's application and prints the texts the window and its dialogs show. Not a test: the
 * normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        BackendServer server = new BackendServer();
        String url;
        try {
            url = server.start(BackendServer.DEFAULT_PORT);
        } catch (IOException busy) {
            // Port 0 lets the socket take any free port when the default one is busy; the URL the
            // server returns is the one the app uses.
            url = server.start(0);
        }
        System.setProperty(RetrofitClientFactory.BASE_URL_PROPERTY, url);
        System.out.println("Backend stand-in listening on " + url);

        Application app = RuntimeEnvironment.getApplication();
        // The launcher activity's class comes from the manifest through the package manager, then
        // is loaded by name so Robolectric can build it.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(app, info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher)
                .setup().get();
        // Running the main looper idle lets posted work, such as dialogs and network callbacks,
        // finish before the screen is printed.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== " + app.getClass().getSimpleName() + " / " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also keeps dialogs that were dismissed later, so only those still
            // showing are printed.
            if (dialog.isShowing()) {
                System.out.println("== dialog");
                print(dialog.getWindow().getDecorView());
            }
        }
        server.stop();
    }

    private static void print(View view) {
        // A hidden or gone view skips its whole subtree, so only what is on screen is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
