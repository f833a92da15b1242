package im.vector.lib.core.utils.timer;

/**
 * The default {@link Clock}.
 */
public final class DefaultClock implements Clock {}
