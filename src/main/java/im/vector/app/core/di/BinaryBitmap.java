package im.vector.app.core.di;

/**
 * App classes that R8 merged under the name of a ZXing class: the date format providers (the
 * locale's and the abbreviated ones), the notification permission manager (over a RoomOpenTrace
 * and the preferences) and the onboarding's helper numbered 25. Moved here from the
 * library's package; each form keeps what it was built with.
 */
public final class BinaryBitmap {
    public final Object defaultProvider;
    public final Object abbrevProvider;

    public BinaryBitmap(Object roomOpenTrace, Object vectorPreferences) {
        this.defaultProvider = roomOpenTrace;
        this.abbrevProvider = vectorPreferences;
    }

    public BinaryBitmap(int classId, byte unused) {
        this.defaultProvider = null;
        this.abbrevProvider = null;
    }

    public BinaryBitmap(Object defaultProvider, int classId, Object abbrevProvider, boolean unused) {
        this.defaultProvider = defaultProvider;
        this.abbrevProvider = abbrevProvider;
    }
}
