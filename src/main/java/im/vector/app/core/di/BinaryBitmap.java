package im.vector.app.core.di;

/**
 * An app class that R8 merged under the name of a ZXing class: the date format providers, the
 * locale's and the abbreviated ones. Moved here from the library's package.
 */
public final class BinaryBitmap {
    public final Object defaultProvider;
    public final Object abbrevProvider;

    public BinaryBitmap(Object defaultProvider, int classId, Object abbrevProvider, boolean unused) {
        this.defaultProvider = defaultProvider;
        this.abbrevProvider = abbrevProvider;
    }
}
