/*
 * Adds empty pre-create, hook-ready and post-create methods that subclasses can override on top of
 * ActivityBase.
 */
package activitybase;

import android.os.Bundle;

import lifecycle.CallbackHost;

public abstract class CallbackActivity extends ActivityBase implements CallbackHost {

	public void onPreCreate(Bundle savedInstanceState) {

	}

	public void onHookReady() {

	}

	public void onPostCreate(Bundle savedInstanceState) {

	}

}
