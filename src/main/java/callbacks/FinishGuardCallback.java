/*
 * Marker subtype of LifecycleCallback that declares no methods of its own.
 */
package callbacks;

public interface FinishGuardCallback extends LifecycleCallback {

}
