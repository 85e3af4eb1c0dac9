// Stand-in for MVPArms (com.jess.arms), not served by any registry here: follows the activity
// lifecycle to know which activity is in front.
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

/**
 * Only the front activity is tracked; MVPArms's AppManager also keeps a list of every open
 * activity so it can finish them.
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {
    private static AppManager sAppManager;
    private final Application mApplication;
    private Activity mCurrentActivity;

    public AppManager(Application application) {
        mApplication = application;
        application.registerActivityLifecycleCallbacks(this);
        sAppManager = this;
    }

    public static AppManager getAppManager() {
        return sAppManager;
    }

    /**
     * Starts from the activity in front, or as a new task from the Application.
     */
    public void startActivity(Intent intent) {
        if (mCurrentActivity != null) {
            mCurrentActivity.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mApplication.startActivity(intent);
        }
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mCurrentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mCurrentActivity = activity;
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
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }
}
