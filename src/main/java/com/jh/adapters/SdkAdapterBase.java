/*
 * One ad SDK as the app starts it: the platform ids it serves, its init and its privacy update.
 */
package com.jh.adapters;

import android.app.Application;

public abstract class SdkAdapterBase {

    public abstract int[] getPLAT_IDS();

    public abstract void initAdsSdk(Application application, String appId);

    public abstract void updatePrivacyStates();

    public boolean splashInitAdvance() {
        return false;
    }
}
