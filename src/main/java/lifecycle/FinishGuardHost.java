/*
 * Marks an activity base whose finish can be held back, as FinishGuardActivity does.
 */
package lifecycle;

public interface FinishGuardHost {
}
