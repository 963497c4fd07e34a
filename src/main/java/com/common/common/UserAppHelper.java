/*
 * Holds the app's Application, handed in once from Application.onCreate, and its app info: the
 * activity last resumed, kept in the app's SharedPreferences by saveAppInfo and read back by
 * restoreAppInfo.
 */
package com.common.common;

import activitystack.ActivityTracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class UserAppHelper {
    private static final String PREFS_NAME = "user_app_info";
    private static final String KEY_LAST_ACTIVITY = "lastActivity";
    private static final UserAppHelper instance = new UserAppHelper();
    private static Application app;
    private String lastActivity;

    public static UserAppHelper getInstance() {
        return instance;
    }

    public static Application curApp() {
        return app;
    }

    /**
     * Keeps the Application for curApp and starts tracking its current activity.
     */
    public void init(Application application) {
        app = application;
        application.registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
    }

    public void onResume(Activity activity) {
        lastActivity = activity.getClass().getName();
    }

    public void saveAppInfo() {
        prefs().edit().putString(KEY_LAST_ACTIVITY, lastActivity).apply();
    }

    /**
     * Returns the restored app info: the name of the activity last resumed before the save.
     */
    public String restoreAppInfo() {
        lastActivity = prefs().getString(KEY_LAST_ACTIVITY, null);
        return lastActivity;
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
