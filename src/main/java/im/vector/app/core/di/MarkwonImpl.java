package im.vector.app.core.di;

/**
 * App classes that R8 merged under the name of a markwon class: a part of the notification
 * drawer (over the notification utils) and a part of the session start (over the preferences and
 * the unified push helper). Moved here from the library's package; each form keeps what it was
 * built with. A third form is a lock screen key migration.
 */
public final class MarkwonImpl {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public MarkwonImpl(Object notificationUtils, RegistryImpl registryImpl, Parser parser) {
        this(notificationUtils, registryImpl, parser, null, null);
    }

    /** The lock screen's migration of a missing system key (over the key store, the key factory and the preferences). */
    public MarkwonImpl(java.security.KeyStore keyStore, Object keyStoreCryptoFactory, im.vector.app.features.settings.VectorPreferences vectorPreferences) {
        this(keyStore, keyStoreCryptoFactory, vectorPreferences, null, null);
    }

    public MarkwonImpl(Object first, Object second, Object third, Object fourth, Object fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
