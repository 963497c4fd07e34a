/*
 * Marker interface that extends BaseCallback without adding any methods.
 */
package callbacks;

import base.BaseCallback;

public interface LifecycleCallback extends BaseCallback {
}
