package ai.onnxruntime;

/** Outlined string building of data classes' toString, parked here by R8. */
public final class OrtSession$$ExternalSyntheticOutline0 {
    private OrtSession$$ExternalSyntheticOutline0() {
    }

    public static String m(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    public static String m(String prefix, Object value) {
        return prefix + value;
    }
}
