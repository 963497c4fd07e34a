/*
 * Marks an activity base that offers the create-stage hooks of CallbackActivity.
 */
package lifecycle;

public interface CallbackHost {
}
