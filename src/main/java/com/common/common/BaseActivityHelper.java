/*
 * Told of an activity's binding (init), resume and pause; each is logged under this class's name
 * with the activity it concerns.
 */
package com.common.common;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.common.common.utils.CommonUtil;

public class BaseActivityHelper {
    private static final String TAG = "BaseActivityHelper";

    public void init(Activity activity) {
        Log.d(TAG, "init " + activity);
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume " + activity);
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause " + activity);
    }

    public static int getScreenWidth(Context context) {
        return CommonUtil.getScreenWidth(context);
    }
}
