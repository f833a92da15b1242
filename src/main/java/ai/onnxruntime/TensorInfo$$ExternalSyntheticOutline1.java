package ai.onnxruntime;

/** Outlined string building of data classes' toString, parked here by R8. */
public final class TensorInfo$$ExternalSyntheticOutline1 {
    private TensorInfo$$ExternalSyntheticOutline1() {
    }

    public static StringBuilder m(String prefix, Object a, String middle, Object b, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(a);
        sb.append(middle);
        sb.append(b);
        sb.append(suffix);
        return sb;
    }

    public static String m(StringBuilder sb, Object a, String middle, Object b, String suffix) {
        sb.append(a);
        sb.append(middle);
        sb.append(b);
        sb.append(suffix);
        return sb.toString();
    }

    public static String m(StringBuilder sb, Object value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /** Appends prefix, value and the next field's name. */
    public static void m(Object value, String prefix, String next, StringBuilder sb) {
        sb.append(prefix);
        sb.append(value);
        sb.append(next);
    }
}
