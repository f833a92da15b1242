package im.vector.app.core.di;

/**
 * An app class that R8 merged under the name of an epoxy class: the lock screen's check of what
 * biometrics the device offers, over the context holder. Written here, in the app's package; each
 * form keeps what it was built with.
 */
public final class DiffResult {
    public final ImageManager contextHolder;

    public DiffResult(ImageManager contextHolder) {
        this.contextHolder = contextHolder;
    }
}
