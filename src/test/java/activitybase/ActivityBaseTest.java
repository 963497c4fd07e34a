/*
 * Tests of FinishGuardActivity's event hooks: each hook is given an action, and the tests check
 * when that action runs against the BaseActivityHelper log, the resumed flag and the app info
 * UserAppHelper keeps from the last stop. Actions record into the events list inherited from
 * AdTestBase and compare against its activity field. The save and restore test runs resume, create
 * and stop in turn, setting up other activities in between so the current activity changes.
 */
package activitybase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import activitystack.ActivityTracker;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.common.common.UserAppHelper;
import com.jh.adapters.AdTestBase;
import java.util.stream.Collectors;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class ActivityBaseTest extends AdTestBase {
    /**
     * One anonymous subclass per test instance, so state such as resumed starts fresh in each
     * test.
     */
    private final FinishGuardActivity base = new FinishGuardActivity() { };

    public static class SecondActivity extends Activity {
    }

    /**
     * Joins the messages logged under the helper's tag, so each assertion sees the helper's calls
     * in order.
     */
    private String helperLog() {
        return ShadowLog.getLogsForTag("BaseActivityHelper").stream().map(item -> item.msg).collect(Collectors.joining(", "));
    }

    @Test
    public void createBindsTheHelperAndStopSavesAppInfo() {
        ShadowLog.clear();
        // The create action sees activityHelper still null; the helper's init is logged for the
        // inherited activity.
        base.setCreateCallback(null, () -> events.add("create " + (base.activityHelper == null)));
        assertEquals("[create true]", events.toString());
        assertEquals("init " + activity, helperLog());

        base.setResumeCallback(() -> true);
        base.setStopCallback(() -> events.add("stop"));
        assertEquals("[create true, stop]", events.toString());
        // The stop stores the current activity's class name, here the plain Activity.
        assertEquals(Activity.class.getName(), UserAppHelper.getInstance().restoreAppInfo());
    }

    @Test
    public void savedStateOnCreateAndRestoreStateRestoreTheSavedAppInfo() {
        base.setResumeCallback(() -> true);
        base.setStopCallback(() -> true);
        // Setting up SecondActivity makes it current, so the next stop stores its name.
        Robolectric.buildActivity(SecondActivity.class).setup();
        base.setResumeCallback(() -> true);
        base.setCreateCallback(null, () -> true);
        base.setStopCallback(() -> true);
        assertEquals(SecondActivity.class.getName(), UserAppHelper.getInstance().restoreAppInfo());

        Robolectric.buildActivity(Activity.class).setup();
        base.setResumeCallback(() -> true);
        // With a saved-state bundle, create brings back the stored name, so the stop keeps
        // SecondActivity although plain Activity is now current.
        base.setCreateCallback(new Bundle(), () -> true);
        base.setStopCallback(() -> true);
        assertEquals(SecondActivity.class.getName(), UserAppHelper.getInstance().restoreAppInfo());

        base.setResumeCallback(() -> true);
        // Restore-state runs its action, and the following stop still stores SecondActivity.
        base.setRestoreStateCallback(null, () -> events.add("restoreState"));
        base.setStopCallback(() -> true);
        assertEquals(SecondActivity.class.getName(), UserAppHelper.getInstance().restoreAppInfo());
        assertEquals("[restoreState]", events.toString());
    }

    @Test
    public void resumeRunsCallbackThenHelpersAndPauseListenerTellsTheHelper() {
        ShadowLog.clear();
        // The resume action runs before resumed turns true and before the helper logs onResume.
        base.setResumeCallback(() -> events.add("resume resumed=" + base.resumed + " log=" + helperLog()));
        assertEquals("[resume resumed=false log=]", events.toString());
        assertTrue(base.resumed);
        assertEquals("onResume " + activity, helperLog());

        // The pause action alone does not reach the helper.
        base.setPauseCallback(() -> events.add("pause"));
        assertEquals("onResume " + activity, helperLog());
        // The pause listener runs before the helper logs onPause, so its log shows only onResume.
        base.setPauseListener(() -> events.add("pauseListener log=" + helperLog()));
        assertEquals("[resume resumed=false log=, pause, pauseListener log=onResume " + activity + "]", events.toString());
        assertEquals("onResume " + activity + ", onPause " + activity, helperLog());
        // A second resume leaves resumed true.
        base.setResumeCallback(() -> true);
        assertTrue(base.resumed);
    }

    @Test
    public void booleanEventsAnswerWithTheirCallbacks() {
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Each boolean hook returns its action's answer, true or false.
        assertTrue(base.dispatchTouch(touch, () -> true));
        assertFalse(base.dispatchTouch(touch, () -> false));
        assertTrue(base.dispatchKeyDown(KeyEvent.KEYCODE_BACK, key, () -> true));
        assertFalse(base.setKeyDownCallback(KeyEvent.KEYCODE_BACK, key, () -> false));
        assertTrue(base.dispatchMotion(touch, () -> true));
        assertFalse(base.dispatchTouchEvent(touch, () -> false));
        try {
            base.setKeyDownCallback(KeyEvent.KEYCODE_BACK, key, () -> null);
            throw new AssertionError("a null answer must not pass");
        } catch (NullPointerException expected) {
            // the answer is unboxed
        }
    }

    @Test
    public void finishEndsTheCurrentActivityAndTheTrackerForgetsItOnDestroy() {
        // SecondActivity, set up last, is the current activity that finishAct ends; the inherited
        // activity is left running.
        ActivityController<SecondActivity> second = Robolectric.buildActivity(SecondActivity.class).setup();
        base.finishAct();
        assertTrue(second.get().isFinishing());
        assertFalse(activity.isFinishing());
        second.pause().stop().destroy();
        // After the current activity is destroyed, the tracker reports none rather than the
        // earlier activity.
        assertNull(ActivityTracker.getInstance().getCurrentActivity());
    }
}
