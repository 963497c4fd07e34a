/*
 * Helper that an activity may attach to ActivityBase through setHelper.
 */
package lifecycle;

public interface LifecycleHelper {
}
