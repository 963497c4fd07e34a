/*
 * Forwards Android activity events to per-event ActionCallback objects, adding app-info
 * persistence and helper wiring around create, stop, resume and pause. Each event has its own
 * callback field, filled by a setter or dispatch method, which then calls the hook that invokes
 * it; every hook therefore assumes its field is already set. Boolean events return the callback's
 * result, unboxed. The activity acted on is always looked up through ActivityTracker rather than
 * held in a field.
 */
package activitybase;

import activitystack.ActivityTracker;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.common.common.BaseActivityHelper;
import com.common.common.UserAppHelper;

import lifecycle.ActionCallback;
import lifecycle.LifecycleHelper;

// Each setter stores its callback and immediately runs the matching hook, which invokes it.
public abstract class ActivityBase {

	/**
	 * Null until createHelper runs from onCreateActivity, and then bound to whatever activity
	 * getAct returned at that moment.
	 */
	public BaseActivityHelper activityHelper = null;
	private ActionCallback<Object> restoreStateCallback;
	private ActionCallback<Boolean> touchCallback;
	private ActionCallback<Object> configChangedCallback;
	private ActionCallback<Boolean> keyEventCallback;
	private ActionCallback<Object> destroyCallback;
	private ActionCallback<Object> pauseCallback;
	private ActionCallback<Object> stopCallback;
	private ActionCallback<Boolean> touchEventCallback;
	private ActionCallback<Object> startCallback;
	private ActionCallback<Object> resumeCallback;
	/**
	 * Separate from pauseCallback: this one is invoked by pauseActivity, which also runs
	 * BaseActivityHelper.onPause.
	 */
	private ActionCallback<Object> pauseListener;
	private ActionCallback<Object> trimMemoryCallback;
	private ActionCallback<Object> createCallback;
	/**
	 * Set true on the first resumeActivity call; nothing in this class clears it.
	 */
	public boolean resumed = false;
	private ActionCallback<Object> restartCallback;
	private ActionCallback<Object> viewCreatedCallback;
	private ActionCallback<Object> focusCallback;
	private ActionCallback<Boolean> motionCallback;
	private ActionCallback<Object> permissionsCallback;
	private ActionCallback<Object> activityResultCallback;
	private ActionCallback<Boolean> keyDownCallback;
	private ActionCallback<Object> newIntentCallback;
	private LifecycleHelper helper;
	
	public void setStopCallback(ActionCallback<Object> callback) {
		stopCallback = callback;
		saveAppInfoAndStop();
	}

	/**
	 * Uses touchCallback, which is distinct from touchEventCallback and motionCallback; the
	 * returned flag is whatever that callback yields.
	 */
	public boolean dispatchTouch(MotionEvent event, ActionCallback<Boolean> callback) {
		touchCallback = callback;
		return isTouchHandled(event);
	}

	public boolean dispatchKeyDown(int keyCode, KeyEvent event, ActionCallback<Boolean> callback) {
		keyEventCallback = callback;
		return isKeyHandled(keyCode, event);
	}

	public void onPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults, ActionCallback<Object> callback) {
		permissionsCallback = callback;
		notifyPermissions(requestCode, permissions, grantResults);
	}

	public void notifyConfigChanged(@NonNull Configuration newConfig) {
		configChangedCallback.invoke();
	}

	/**
	 * Unboxes the callback's Boolean, so a null result throws NullPointerException.
	 */
	public boolean handleKeyDown(int keyCode, KeyEvent event) {
		return keyDownCallback.invoke();
	}

	/**
	 * App info is restored only when saved state is present, as on recreation. createCallback then
	 * runs before initActivity builds activityHelper.
	 */
	public void onCreateActivity(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			UserAppHelper.getInstance().restoreAppInfo();
		}

		createCallback.invoke();
		initActivity();
	}

	public void markResumed() {
		resumed = true;
	}

	public void onStopHook() {

	}

	/**
	 * App info is saved before stopCallback runs.
	 */
	public void saveAppInfoAndStop() {
		UserAppHelper.getInstance().saveAppInfo();
		stopCallback.invoke();
	}

	public void notifyPause() {
		pauseCallback.invoke();
	}

	public void notifyRestart() {
		restartCallback.invoke();
	}

	public boolean dispatchMotion(MotionEvent event, ActionCallback<Boolean> motionCallback) {
		this.motionCallback = motionCallback;
		return isMotionHandled(event);
	}

	/**
	 * Only invokes the callback; unlike setPauseListener, it does not notify BaseActivityHelper.
	 */
	public void setPauseCallback(ActionCallback<Object> pauseCallback) {
		this.pauseCallback = pauseCallback;
		notifyPause();
	}

	public void setHelper(LifecycleHelper helper) {
		this.helper = helper;
	}

	public void setResumeCallback(ActionCallback<Object> callback) {
		resumeCallback = callback;
		resumeActivity();
	}

	/**
	 * onInitHook runs before createHelper, so on the first create an override still sees
	 * activityHelper as null.
	 */
	public void initActivity() {
		onInitHook();
		createHelper();
	}

	public void setFocusCallback(ActionCallback<Object> focusCallback) {
		this.focusCallback = focusCallback;
		notifyFocus();
	}

	public void setConfigChangedCallback(@NonNull Configuration newConfig, ActionCallback<Object> callback) {
		configChangedCallback = callback;
		notifyConfigChanged(newConfig);
	}

	public boolean setKeyDownCallback(int keyCode, KeyEvent event, ActionCallback<Boolean> callback) {
		keyDownCallback = callback;
		return handleKeyDown(keyCode, event);
	}

	public void notifyStart() {
		startCallback.invoke();
	}

	public boolean isTouchHandled(MotionEvent event) {
		return touchCallback.invoke();
	}

	public void setRestoreStateCallback(Bundle savedInstanceState, ActionCallback<Object> callback) {
		restoreStateCallback = callback;
		restoreState(savedInstanceState);
	}

	public boolean isKeyHandled(int keyCode, KeyEvent event) {
		return keyEventCallback.invoke();
	}

	public void notifyTrimMemory(int level) {
		trimMemoryCallback.invoke();
	}

	public void notifyNewIntent(Intent intent) {
		newIntentCallback.invoke();
	}

	public void setViewCreatedCallback(Bundle savedInstanceState, ActionCallback<Object> callback) {
		viewCreatedCallback = callback;
		onViewCreated(savedInstanceState);
	}

	public void onViewCreated(Bundle savedInstanceState) {
		viewCreatedCallback.invoke();
	}

	/**
	 * Unlike onCreateActivity, the callback runs first and app info is then restored whether or
	 * not savedInstanceState is null.
	 */
	public void restoreState(Bundle savedInstanceState) {
		restoreStateCallback.invoke();
		UserAppHelper.getInstance().restoreAppInfo();
	}

	public void notifyFocus() {
		focusCallback.invoke();
	}

	/**
	 * Routes through doFinish so a subclass such as FinishGuardActivity can veto the finish.
	 */
	public void finishAct() {
		doFinish();
	}

	public void doFinish() {
		getAct().finish();
	}

	/**
	 * Every helper call and every finish uses this lookup of the tracker's current activity rather
	 * than a stored reference.
	 */
	public Activity getAct() {
		return ActivityTracker.getInstance().getCurrentActivity();
	}

	public void setPauseListener(ActionCallback<Object> callback) {
		pauseListener = callback;
		pauseActivity();
	}

	public void setNewIntentCallback(Intent intent, ActionCallback<Object> callback) {
		newIntentCallback = callback;
		notifyNewIntent(intent);
	}

	public void setDestroyCallback(ActionCallback<Object> callback) {
		destroyCallback = callback;
		notifyDestroy();
	}

	public void setStartCallback(ActionCallback<Object> callback) {
		startCallback = callback;
		notifyStart();
	}

	public boolean dispatchTouchEvent(MotionEvent event, ActionCallback<Boolean> callback) {
		touchEventCallback = callback;
		return isTouchEventHandled(event);
	}

	public void createHelper() {
		activityHelper = new BaseActivityHelper();
		activityHelper.init(getAct());
	}

	public void notifyPermissions(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		permissionsCallback.invoke();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		activityResultCallback.invoke();
	}

	public boolean isTouchEventHandled(MotionEvent event) {
		return touchEventCallback.invoke();
	}

	public void notifyDestroy() {
		destroyCallback.invoke();
	}

	/**
	 * The listener runs first, then BaseActivityHelper is told about the pause of the current
	 * activity.
	 */
	public void pauseActivity() {
		pauseListener.invoke();
		BaseActivityHelper.onPause(getAct());
	}

	public void setActivityResultCallback(int requestCode, int resultCode, Intent data, ActionCallback<Object> callback) {
		activityResultCallback = callback;
		onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Runs in this order: the callback, then UserAppHelper.onResume, then
	 * BaseActivityHelper.onResume. The resumed flag is set only after all three return.
	 */
	public void resumeActivity() {
		resumeCallback.invoke();
		UserAppHelper.getInstance().onResume(getAct());
		BaseActivityHelper.onResume(getAct());

		if (!resumed) {
			markResumed();
		}
	}

	public void setCreateCallback(Bundle savedInstanceState, ActionCallback<Object> callback) {
		createCallback = callback;
		onCreateActivity(savedInstanceState);
	}

	public boolean isMotionHandled(MotionEvent event) {
		return motionCallback.invoke();
	}

	public void setTrimMemoryCallback(int level, ActionCallback<Object> callback) {
		trimMemoryCallback = callback;
		notifyTrimMemory(level);
	}

	public void setRestartCallback(ActionCallback<Object> callback) {
		restartCallback = callback;
		notifyRestart();
	}

	/**
	 * Empty extension point, called from initActivity before the helper exists.
	 */
	public void onInitHook() {

	}

}
