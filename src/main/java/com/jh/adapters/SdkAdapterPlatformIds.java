/*
 * Groups the platform ids in PLAT_IDS under the Mintegral SDK: it initialises that SDK with the
 * given id string and forwards privacy updates only once the SDK reports it is initialised.
 */
package com.jh.adapters;

import android.app.Application;

public class SdkAdapterPlatformIds extends SdkAdapterBase {

    public static final int[] PLAT_IDS = new int[]{108,807,881,144};

    @Override
    public int[] getPLAT_IDS() {
        return PLAT_IDS;
    }

    @Override
    public void initAdsSdk(Application application, String adIdVals) {
        MintegralSdkManager.getInstance().initSDK(application, adIdVals, null);
    }

    @Override
    public void updatePrivacyStates() {
        boolean isInit = MintegralSdkManager.getInstance().isInit();
        if (isInit) {
            MintegralSdkManager.getInstance().updatePrivacyStates();
        }
    }
}
