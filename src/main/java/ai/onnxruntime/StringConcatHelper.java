package ai.onnxruntime;

/** Outlined string concatenation, parked here by R8. */
public final class StringConcatHelper {
    private StringConcatHelper() {
    }

    public static String concat(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }
}
