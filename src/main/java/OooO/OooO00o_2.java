package OooO;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Activity callbacks registered by RMApplication: closes an activity whose class the store lists. */
public final class OooO00o_2 implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    /**
     * Checked on every resume, not only on create, so a listed activity is closed each time it
     * comes to the front. finish() lets it go through normal destruction.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        // The list holds class names read at start; with no asset it is empty and nothing is closed.
        if (OooO0O0.OooO00o().OooO00o_3.contains(activity.getClass().getName())) {
            activity.finish();
        }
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

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
