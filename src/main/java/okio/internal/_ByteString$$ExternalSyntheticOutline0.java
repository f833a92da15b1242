package okio.internal;

import androidx.multidex.ZipUtil;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import java.io.IOException;
import retrofit2.Retrofit;

/** Outlined helpers of toString, JSON adapters and Retrofit services, parked here by R8. */
public final class _ByteString$$ExternalSyntheticOutline0 {
    private _ByteString$$ExternalSyntheticOutline0() {
    }

    public static String m(String prefix, String suffix, Object value) {
        return prefix + value + suffix;
    }

    /** Appends value, the next field's name and its value. */
    public static void m(Object value, String next, Object nextValue, StringBuilder sb) {
        sb.append(value);
        sb.append(next);
        sb.append(nextValue);
    }

    public static String m(StringBuilder sb, Object a, String middle, Object b, String suffix) {
        sb.append(a);
        sb.append(middle);
        sb.append(b);
        sb.append(suffix);
        return sb.toString();
    }

    /** prefix, a, middle, b, next: the last value's text is left to the caller. */
    public static StringBuilder m_3(String prefix, Object a, String middle, String next, Object b) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(a);
        sb.append(middle);
        sb.append(b);
        sb.append(next);
        return sb;
    }

    /** Writes the value with the adapter, then the next field's name. */
    public static <T> void m(T value, JsonAdapter<T> adapter, JsonWriter writer, String nextName) throws IOException {
        adapter.toJson(writer, value);
        writer.name(nextName);
    }

    /** Creates a Retrofit service. */
    public static Object m(Retrofit retrofit, String parameter, Class<?> service, String expression) {
        ZipUtil.checkNotNullParameter(retrofit, parameter);
        Object created = retrofit.create(service);
        ZipUtil.checkNotNullExpressionValue(created, expression);
        return created;
    }
}
