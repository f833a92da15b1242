package im.vector.lib.core.utils.timer;

/**
 * A simple clock that is interested in the current time.
 */
public interface Clock {
    /**
     * The current time, in milliseconds since the epoch.
     */
    long epochMillis();
}
