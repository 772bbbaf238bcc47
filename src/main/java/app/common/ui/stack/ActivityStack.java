package app.common.ui.stack;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's living activities in the order they were created; App registers it.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {
    public static ActivityStack current;

    public final List<Activity> activities = new ArrayList<>();

    /**
     * Starts a new, empty stack that follows the application's activities.
     */
    public static void register(Application application) {
        current = new ActivityStack();
        application.registerActivityLifecycleCallbacks(current);
    }

    /**
     * The most recently created activity that is not yet destroyed, or null.
     */
    public static Activity getTopActivity() {
        if (current == null || current.activities.isEmpty()) {
            return null;
        }
        return current.activities.get(current.activities.size() - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
