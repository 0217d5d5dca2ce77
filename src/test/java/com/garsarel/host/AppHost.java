/*
 * Starts a stub server with port 0, reads its actual port back, and sets the JVM's HTTP proxy
 * properties to point at it. It then starts the app's launcher activity under Robolectric and
 * advances the main looper by two seconds. If that first activity started another one in that
 * time, the second is shown too. For each screen shown, it prints the class name and then walks
 * the window's view tree, printing each visible text or hint.
 */
package com.garsarel.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The start command's host (README): the stub server, then the app as Android starts it. Robolectric
 * has created MyApplication; this starts the activity that the manifest's launcher intent resolves
 * to, runs the main looper past the splash, and prints the screen that shows and its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() {
        StubServer server = StubServer.start(0);
        // The standard http.proxyHost and http.proxyPort properties route plain-HTTP requests made
        // through the JDK's default proxy handling to the stub server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        Application app = RuntimeEnvironment.getApplication();
        // The package manager resolves the manifest's MAIN/LAUNCHER activity for this package into
        // an explicit intent, so its component names the class to build.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = show(intent);
        // Robolectric's main looper is paused, so delayed messages run only when its clock is
        // advanced. Anything the first screen posts to run within two seconds executes here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // This pops the first intent the activity started. It is null when nothing was started,
        // and then only one screen is printed.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            show(next);
        }
        server.stop();
    }

    private static Activity show(Intent intent) {
        Class<? extends Activity> type;
        try {
            // asSubclass throws ClassCastException if the named class is not an Activity, so only
            // activities reach buildActivity.
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // setup() drives create, start, postCreate, resume and visible, so the decor view is
        // attached and holds its inflated content before it is printed.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("Screen: " + type.getSimpleName());
        print(activity.getWindow().getDecorView());
        return activity;
    }

    private static void print(View view) {
        // Returning before the recursion prunes whole subtrees, so children of an INVISIBLE or
        // GONE parent are never printed even if they are VISIBLE themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The instanceof check also matches TextView subclasses such as Button and EditText. Empty
        // text falls back to the bracketed hint, and a null hint prints nothing.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            } else if (text.getHint() != null) {
                System.out.println("  [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
