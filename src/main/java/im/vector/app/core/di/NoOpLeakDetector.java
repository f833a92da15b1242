package im.vector.app.core.di;

/**
 * The leak detector of a release build: it watches nothing.
 */
public final class NoOpLeakDetector {
}
