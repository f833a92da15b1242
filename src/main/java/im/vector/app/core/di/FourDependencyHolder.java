package im.vector.app.core.di;

/**
 * Holds up to four dependencies, for app classes that need no more: the background sync starter
 * (over the context, the preferences, the clock and the VPN gate's state) and the font scale
 * preferences (over the default preferences file). Each form keeps what it was built with. The
 * onboarding splash carousel's state factory (over the context, the strings, the locale and the
 * theme) is the form with classId 25.
 */
public final class FourDependencyHolder {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int classId;

    public FourDependencyHolder(Object first, Object second, Object third, Object fourth) {
        this(first, second, third, fourth, 0);
    }

    public FourDependencyHolder(Object first, Object second, Object third, Object fourth, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public FourDependencyHolder(android.content.SharedPreferences preferences, ApplicationContextHolder contextHolder) {
        this(preferences, contextHolder, null, null);
    }
}
