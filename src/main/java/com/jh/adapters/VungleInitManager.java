/*
 * Singleton that starts the Vungle SDK through the SdkInitHelper hooks. initPlatforSDK initializes
 * with FIRSTID and the application context. On success it applies GDPR consent for EEA users and
 * then reports success. On error it keeps the message in initErrorMsg and reports failure.
 * updatePrivacyStates maps the age restriction flag to the COPPA setting.
 */
package com.jh.adapters;

import android.content.Context;

import androidx.annotation.NonNull;

import com.common.common.UserAppHelper;
import com.vungle.ads.InitializationListener;
import com.vungle.ads.VungleAds;
import com.vungle.ads.VungleError;
import com.vungle.ads.VunglePrivacySettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VungleInitManager extends SdkInitHelper {
    private static VungleInitManager instance;
    private List<String> firstInitPidList = Collections.synchronizedList(new ArrayList<String>());

    private VungleInitManager() {
        TAG = "VungleInitManager ";
    }

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static VungleInitManager getInstance() {
        if (instance == null) {
            synchronized (VungleInitManager.class) {
                if (instance == null) {
                    instance = new VungleInitManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void initPlatforSDK(final Context ctx) {
        try {
            // Init uses the application context, while ctx serves only the consent lookups in the
            // callback.
            VungleAds.init(UserAppHelper.curApp().getApplicationContext(), FIRSTID, new InitializationListener() {
                @Override
                public void onSuccess() {

                    // Consent is read only after init succeeds, and GDPR status is set only for
                    // EEA users; elsewhere it is left untouched.
                    boolean isEea = n0.PrivacyConsent.getInstance().isLocationEea(ctx);

                    boolean allowPersonalAds = n0.PrivacyConsent.getInstance().isAllowPersonalAds(ctx);
                    if (isEea) {
                        VunglePrivacySettings.setGDPRStatus(allowPersonalAds, "");//vungle的GDPR这里是必须要调用的方法，但是具体以实际service层回调为准。
                    }
                    OnInitSuccess("");
                }

                @Override
                public void onError(@NonNull VungleError vungleError) {
                    if (vungleError != null) {
                        // The message is stored before OnInitFaile runs, so it is already set
                        // during failure handling.
                        initErrorMsg = vungleError.getErrorMessage();
                    }
                    OnInitFaile(vungleError);
                }
            });

        } catch (Exception e) {
            // An exception thrown by init is only logged; this path does not call OnInitFaile.
            log(e.getLocalizedMessage());
        }
    }

    public void setChildDirected(boolean childDirected)//child
    {
        VunglePrivacySettings.setCOPPAStatus(childDirected);//vungle的隐私声明接口 COPPA,这里是必须要调用的方法，但是具体以实际service层回调为准
    }

    @Override
    public void updatePrivacyStates() {
        // An age-restricted user sets COPPA status to true.
        boolean ageRestrictedUser = n0.AgeRestriction.isAgeRestrictedUser();
        setChildDirected(ageRestrictedUser);
    }
}
