/*
 * Declares an empty interface; implementing it adds no methods to a lock screen class.
 */
package im.vector.app.features.pin.lockscreen.ui;

public interface LockScreenFragment_GeneratedInjector {
}
