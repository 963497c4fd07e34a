/*
 * Whether the app marked its user as under the age of consent, in its default SharedPreferences.
 */
package n0;

import android.preference.PreferenceManager;

import com.common.common.UserAppHelper;

public class AgeRestriction {
    public static final String KEY_AGE_RESTRICTED = "age_restricted_user";

    public static boolean isAgeRestrictedUser() {
        return PreferenceManager.getDefaultSharedPreferences(UserAppHelper.curApp()).getBoolean(KEY_AGE_RESTRICTED, false);
    }
}
