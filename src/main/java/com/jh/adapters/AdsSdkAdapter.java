/*
 * Registers the platform ids served by AdsSdkManager, initializes that SDK with the application
 * and app id, forwards privacy updates only after initialization, and reports splash
 * initialization in advance.
 */
package com.jh.adapters;

import android.app.Application;

public class AdsSdkAdapter extends SdkAdapterBase {

    public static final int[] PLAT_IDS = {
            111,
            790,
            195,
            196
    };

    @Override
    public int[] getPLAT_IDS() {
        return PLAT_IDS;
    }

    @Override
    public void initAdsSdk(Application application, String appId) {
        AdsSdkManager.getInstance().initSDK(application, appId, null);
    }

    @Override
    public void updatePrivacyStates() {
        if (AdsSdkManager.getInstance().isInit()) {
            AdsSdkManager.getInstance().updatePrivacyStates();
        }
    }

    @Override
    public boolean splashInitAdvance() {
        return true;
    }
}
