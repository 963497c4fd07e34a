/* Stand-in for Vungle VunglePrivacySettings: keeps the GDPR and COPPA flags. */
package com.vungle.ads;

public class VunglePrivacySettings {
    public static Boolean gdprOptIn;
    public static Boolean coppa;

    public static void setGDPRStatus(boolean optIn, String consentMessageVersion) {
        gdprOptIn = optIn;
    }

    public static void setCOPPAStatus(boolean coppa) {
        VunglePrivacySettings.coppa = coppa;
    }
}
