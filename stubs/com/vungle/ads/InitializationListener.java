/* Stand-in for Vungle InitializationListener: receives the result of initialization. */
package com.vungle.ads;

import androidx.annotation.NonNull;

public interface InitializationListener {
    void onSuccess();

    void onError(@NonNull VungleError error);
}
