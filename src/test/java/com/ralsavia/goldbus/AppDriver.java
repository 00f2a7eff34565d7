/*
 * Drives the app for the tests as a user would. It starts the stub server once and points the app
 * at it through a system property, then launches activities from intents with Robolectric
 * controllers. It runs the main looper until a condition holds, and reads toasts and visible texts
 * back from the screen. The server and the last controller are static, so they are shared by every
 * test in the JVM. coverAndUncover works on whichever activity start() opened last.
 */
package com.ralsavia.goldbus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsavia.goldbus.stubs.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Drives the app as a user does: the stand-in servers, the launcher activity, waiting, reading the screen. */
public final class AppDriver {

    /**
     * Made on the first server() call and kept for the rest of the run, so data from earlier tests
     * stays there.
     */
    private static StubServer server;
    /**
     * Set by every start(); coverAndUncover pauses and resumes this one.
     */
    private static ActivityController<? extends Activity> last;

    private AppDriver() {
    }

    /** Starts the stand-ins of stubs/ once and points the app's Connection at them. */
    public static StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
        }
        // The property is set on every call, not only the first, so each launch points the app's
        // Connection at this server.
        System.setProperty("goldbus.server", server.origin());
        return server;
    }

    /** Starts the app's launcher activity as the manifest names it. */
    public static Activity launch() {
        server();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(intent);
    }

    /**
     * Starts the activity the intent names, as Android would. The system's permission screen that
     * it asks for on start is passed over, as a user who leaves it unanswered would.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() creates, starts and resumes the activity and makes it visible, as a real
            // launch would.
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            last = controller;
            T activity = controller.get();
            Intent asked = shadowOf(activity).peekNextStartedActivity();
            if (asked != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(asked.getAction())) {
                // Consuming the permission request here keeps it from being taken by next() as the
                // app's own next screen.
                shadowOf(activity).getNextStartedActivity();
            }
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that {@code from} asked for last. */
    public static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity removes the intent from the queue, so the same intent cannot be
        // started twice.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started from " + from);
        }
        return start(intent);
    }

    /** Runs the main looper until the condition holds (background work ends on its own threads). */
    public static void waitFor(BooleanSupplier condition) {
        // A wall-clock budget of 20 seconds, because replies come from real background threads
        // rather than from the looper's clock.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Each pass runs everything posted to the main thread, including results that
            // background work has handed back.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // The short sleep gives background threads time before the next pass.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on by that many seconds, running what falls due. */
    public static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Covers the activity started last (it pauses) and uncovers it again (it resumes), as another screen would. */
    public static void coverAndUncover(int secondsCovered) {
        last.pause();
        idleFor(secondsCovered);
        last.resume().postResume();
    }

    /** The latest toast's text, or null. */
    public static String toast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /** The texts of the visible TextViews (buttons and fields included) below root, in drawing order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // An invisible or gone view hides its whole subtree, so children of a hidden group are
        // never read.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are left out, so blank fields and labels add no entries.
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static String screen(Activity activity) {
        // One line per visible text, in the same order as texts().
        return String.join("\n", texts(activity.getWindow().getDecorView()));
    }
}
