package boby.com.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for boby.com.common's ActivityManager: keeps the live activities that register
 * themselves (the app's BaseActivity does in onCreate/onDestroy) and finishes them by class.
 */
public class ActivityManager {
    private static final ActivityManager appInstance = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getAppInstance() {
        return appInstance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every registered activity of that class.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) activity.finish();
        }
    }

    /**
     * Sets the result code on every registered activity of that class, then finishes it.
     */
    public void finishActivity(Class<?> cls, int resultCode) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activity.setResult(resultCode);
                activity.finish();
            }
        }
    }

    /**
     * Finishes every registered activity except those of that class.
     */
    public void finishActivityBut(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != cls) activity.finish();
        }
    }
}
