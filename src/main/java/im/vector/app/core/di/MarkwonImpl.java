package im.vector.app.core.di;

/**
 * App classes that R8 merged under the name of a markwon class: a part of the notification
 * drawer (over the notification utils), a part of the session start (over the preferences and
 * the unified push helper), the onboarding's variant factory (over the resources and the build
 * meta), and a lock screen key migration (over the key store, the key factory and the
 * preferences), and the media viewer's animated picture page's views (its root, progress and
 * photo view). Moved here from the library's package; each form keeps what it was built with.
 */
public final class MarkwonImpl {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public MarkwonImpl(Object notificationUtils, RegistryImpl registryImpl, DependencyPair dependencyPair) {
        this(notificationUtils, registryImpl, dependencyPair, null, null);
    }

    public MarkwonImpl(Object first, Object second, Object third) {
        this(first, second, third, null, null);
    }

    public MarkwonImpl(Object first, Object second, Object third, Object fourth, Object fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
