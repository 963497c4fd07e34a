/*
 * Root of the callback marker interfaces.
 */
package base;

public interface BaseCallback {
}
