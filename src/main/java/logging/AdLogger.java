/*
 * Debug log of the ad layer: written only while the app handed to UserAppHelper is debuggable.
 */
package logging;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.common.common.UserAppHelper;

public class AdLogger {
    private static final String TAG = "AdLogger";

    public static void LogDByDebug(String msg) {
        Application app = UserAppHelper.curApp();
        if (app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Log.d(TAG, msg);
        }
    }
}
