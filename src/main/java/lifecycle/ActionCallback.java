/*
 * One activity event's action, handed in by the activity that uses ActivityBase; boolean events
 * return their answer from it.
 */
package lifecycle;

public interface ActionCallback<T> {
    T invoke();
}
