package ai.onnxruntime;

/** Outlined helpers of data classes' hashCode and toString, parked here by R8. */
public final class MapInfo$$ExternalSyntheticOutline0 {
    private MapInfo$$ExternalSyntheticOutline0() {
    }

    /** (hash + value.hashCode()) * multiplier. */
    public static int m(int hash, int multiplier, Object value) {
        return (hash + value.hashCode()) * multiplier;
    }

    /** (hash + value.hashCode()) * multiplier. */
    public static int m(Object value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static String m(String prefix, Object a, String middle, Object b, String suffix) {
        return prefix + a + middle + b + suffix;
    }

    public static String m(StringBuilder sb, Object value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String m(StringBuilder sb, String prefix, Object value, String suffix) {
        sb.append(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String m(String suffix, StringBuilder sb, Object value) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String m(int a, int b, String prefix, String middle) {
        return prefix + a + middle + b;
    }

    public static String m(int a, int b, String prefix, String middle, String suffix) {
        return prefix + a + middle + b + suffix;
    }
}
