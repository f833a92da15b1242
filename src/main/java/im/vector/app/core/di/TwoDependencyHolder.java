package im.vector.app.core.di;

/**
 * Holds up to two dependencies, for app classes that need no more: the date format providers (the
 * locale's and the abbreviated ones), the notification permission manager (over a RoomOpenTrace
 * and the preferences) and the onboarding's helper numbered 25. Each form keeps what it was built
 * with.
 */
public final class TwoDependencyHolder {
    public final Object defaultProvider;
    public final Object abbrevProvider;

    public TwoDependencyHolder(Object roomOpenTrace, Object vectorPreferences) {
        this.defaultProvider = roomOpenTrace;
        this.abbrevProvider = vectorPreferences;
    }

    public TwoDependencyHolder(int classId, byte unused) {
        this.defaultProvider = null;
        this.abbrevProvider = null;
    }

    public TwoDependencyHolder(Object defaultProvider, int classId, Object abbrevProvider, boolean unused) {
        this.defaultProvider = defaultProvider;
        this.abbrevProvider = abbrevProvider;
    }
}
