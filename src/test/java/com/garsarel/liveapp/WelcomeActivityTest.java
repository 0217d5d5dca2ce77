/*
 * Checks that the app's launch intent opens WelcomeActivity, and how that splash leaves: after its
 * delay it starts LoginActivity and finishes, while Back before the delay finishes it with nothing
 * started. Each test builds the splash from the package manager's launch intent. It then advances
 * Robolectric's main looper by set amounts of virtual time and reads the shadow's queue of started
 * intents.
 */
package com.garsarel.liveapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1: the launcher's splash, then the login screen; Back on the splash cancels it. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private WelcomeActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest's launcher entry points anywhere but the splash, so both tests
        // really start where the launcher does.
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
    }

    @Test
    public void splashOpensLoginAfterItsDelay() {
        WelcomeActivity splash = launch();
        // 1400 ms of virtual time is short of the delay, so nothing may be started yet; peek
        // leaves the queue as it is.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // Another 100 ms makes 1500 ms in all, by which LoginActivity must be started; the two
        // steps pin the delay between 1400 and 1500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Building LoginActivity from that very intent checks the login screen starts with what
        // the splash passed it.
        Robolectric.buildActivity(LoginActivity.class, next).setup();
    }

    @Test
    public void backOnSplashLeavesNoLoginBehind() {
        WelcomeActivity splash = launch();
        // Back comes before any looper time passes, so the pending switch to login must be
        // dropped.
        splash.onBackPressed();
        // Three seconds is well past the delay, so a switch left queued would have fired by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }
}
