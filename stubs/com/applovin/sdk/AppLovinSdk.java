/* Stand-in for AppLovin SDK entry point: one shared instance that initializes later. */
package com.applovin.sdk;

import adnetwork.Fill;
import android.content.Context;

/**
 * Initialize never fails and gives the listener no configuration, unlike AppLovin's.
 */
public class AppLovinSdk {
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();
    public String mediationProvider;

    public interface SdkInitializationListener {
        void onSdkInitialized();
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public void setMediationProvider(String provider) {
        mediationProvider = provider;
    }

    public void initialize(SdkInitializationListener l) {
        Fill.post(l::onSdkInitialized);
    }
}
