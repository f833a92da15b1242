package im.vector.app.core.di;

/**
 * App classes that R8 merged under the name of an emoji2 class: the background sync starter (over
 * the context, the preferences, the clock and the VPN gate's state) and the font scale preferences
 * (over the default preferences file). Moved here from the library's package; each form keeps what
 * it was built with. The onboarding splash carousel's state factory (over the context, the strings,
 * the locale and the theme) is the form with classId 25.
 */
public final class MetadataRepo {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int classId;

    public MetadataRepo(Object first, Object second, Object third, Object fourth) {
        this(first, second, third, fourth, 0);
    }

    public MetadataRepo(Object first, Object second, Object third, Object fourth, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public MetadataRepo(android.content.SharedPreferences preferences, ApplicationContextHolder contextHolder) {
        this(preferences, contextHolder, null, null);
    }
}
