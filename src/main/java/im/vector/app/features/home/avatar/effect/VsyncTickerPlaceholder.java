package im.vector.app.features.home.avatar.effect;

/**
 * An empty object that the merged Zxcvbn (classId 15) holds as its context; it captures nothing
 * and nothing calls into it.
 */
public final class VsyncTickerPlaceholder {
    public VsyncTickerPlaceholder() {
    }
}
