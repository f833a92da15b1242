/*
 * Reads and writes the well-known base config object, whose only key is base_url. fromJson records
 * in an int mask whether base_url was present. If it was, fromJson calls the plain constructor;
 * otherwise it calls a reflective constructor that takes the mask, so the class applies its own
 * default for the missing value. toJson always writes base_url.
 */
package org.gallarel.android.sdk.api.auth.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class WellKnownBaseConfigJsonAdapter extends JsonAdapter<WellKnownBaseConfig> {

    public final JsonReader.Options options;
    public final JsonAdapter<String> nullableStringAdapter;
    /**
     * Cached after the first lookup in fromJson and volatile, so a reference stored by one thread
     * is seen by others, though threads racing on the first call may each look it up.
     */
    public volatile Constructor<WellKnownBaseConfig> constructorRef;

    public WellKnownBaseConfigJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("base_url");
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "baseURL");
    }

    @Override
    public WellKnownBaseConfig fromJson(JsonReader reader) throws java.io.IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            String baseUrl = null;
            // -1 has every bit set, and bit 0 still set means base_url was not read.
            int mask = -1;
            while (reader.hasNext()) {
                int selectName = reader.selectName(this.options);
                if (selectName != -1) {
                    if (selectName != 0) continue;
                    baseUrl = this.nullableStringAdapter.fromJson(reader);
                    // Clearing bit 0 gives -2, and this happens even for a JSON null, so an
                    // explicit null stays null instead of getting the default.
                    mask = -2;
                } else {
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            if (mask == -2) {
                return new WellKnownBaseConfig(baseUrl);
            }
            Constructor<WellKnownBaseConfig> constructor = this.constructorRef;
            if (constructor == null) {
                // The extra int and marker parameters select the constructor that applies defaults
                // for parameters whose mask bit is set; here it receives -1, so baseURL gets its
                // default.
                constructor = WellKnownBaseConfig.class.getDeclaredConstructor(String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            WellKnownBaseConfig newInstance = constructor.newInstance(baseUrl, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public void toJson(JsonWriter writer, WellKnownBaseConfig value_) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("base_url");
        this.nullableStringAdapter.toJson(writer, value_.baseURL);
        writer.endObject();
    }

    public String toString() {
        return "GeneratedJsonAdapter(WellKnownBaseConfig)";
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
