package okio.internal;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import java.io.IOException;

/** Outlined JSON adapter helper: writes a value, then the next field's name. */
public final class JsonFieldHelper {
    private JsonFieldHelper() {
    }

    public static <T> void writeValueThenName(T value, JsonAdapter<T> adapter, JsonWriter writer, String nextName) throws IOException {
        adapter.toJson(writer, value);
        writer.name(nextName);
    }
}
