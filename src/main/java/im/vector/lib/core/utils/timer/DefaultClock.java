/*
 * Supplies each Clock reading from the system wall clock, System.currentTimeMillis.
 */
package im.vector.lib.core.utils.timer;

/**
 * The default {@link Clock}.
 */
public final class DefaultClock implements Clock {
    @Override
    public long epochMillis() {
        return System.currentTimeMillis();
    }
}
