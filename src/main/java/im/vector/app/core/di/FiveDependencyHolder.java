package im.vector.app.core.di;

/**
 * Holds three to five dependencies for app parts: a part of the notification drawer (over the
 * notification utils), a part of the session start (over the preferences and the unified push
 * helper), the onboarding's variant factory (over the resources and the build meta), a lock
 * screen key migration (over the key store, the key factory and the preferences), the threads
 * manager of the timeline and labs settings, and the media viewer's animated picture page's views
 * (its root, progress and photo view). Each form keeps what it was built with.
 */
public final class FiveDependencyHolder {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public FiveDependencyHolder(Object notificationUtils, ThreeDependencyHolder threeDependencyHolder, DependencyPair dependencyPair) {
        this(notificationUtils, threeDependencyHolder, dependencyPair, null, null);
    }

    public FiveDependencyHolder(Object first, Object second, Object third) {
        this(first, second, third, null, null);
    }

    public FiveDependencyHolder(Object first, Object second, Object third, Object fourth, Object fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
