/*
 * Skips finishing while finishBlocked is true; otherwise it finishes the current activity through
 * ActivityBase.
 */
package activitybase;

import lifecycle.FinishGuardHost;

public abstract class FinishGuardActivity extends ActivityBase implements FinishGuardHost {

	private boolean finishBlocked = false;

	@Override
	public void doFinish() {
		if (!finishBlocked) {
			super.doFinish();
		}
	}

}
