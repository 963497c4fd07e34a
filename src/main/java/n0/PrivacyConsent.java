/*
 * The user's privacy state as the app stored it: the IAB TCF keys in the default
 * SharedPreferences tell whether GDPR applies and whether purpose 1 was consented to.
 */
package n0;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrivacyConsent {
    private static final PrivacyConsent instance = new PrivacyConsent();

    public static PrivacyConsent getInstance() {
        return instance;
    }

    public boolean isLocationEea(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("IABTCF_gdprApplies", 0) == 1;
    }

    /**
     * Personal ads are allowed outside the EEA, and inside it once purpose 1 is consented to.
     */
    public boolean isAllowPersonalAds(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return !isLocationEea(context) || prefs.getString("IABTCF_PurposeConsents", "").startsWith("1");
    }
}
