package com.vr9.cv62.tvl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as a device does: the manifest's launcher activity, with App as the application, and the main
 * looper's clock moved on as time passes.
 */
public final class AppStart {

    /** Starts and shows the launcher activity of the manifest. */
    public static Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, main).setup().get();
    }

    /** Launches, agrees to the privacy dialog when it shows, and returns the MainActivity the splash opens. */
    public static MainActivity startMain() throws Exception {
        return (MainActivity) startPastSplash();
    }

    /** Launches, agrees to the privacy dialog when it shows, and returns the screen the splash opens. */
    public static Activity startPastSplash() throws Exception {
        Activity splash = launch();
        idleFor(100);
        if (splash.findViewById(R.id.tv_agree) != null) {
            splash.findViewById(R.id.tv_agree).performClick();
        }
        idleFor(1500);
        return next(splash);
    }

    /** Starts and shows the activity that the given one started last. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idleFor(0);
        return activity;
    }

    /** Lets device and wall-clock time pass, 20 ms at a time, until the condition holds or timeoutMs has passed. */
    public static void waitUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idleFor(20);
        }
    }

    /** Lets ms of device time pass on the main looper. */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
