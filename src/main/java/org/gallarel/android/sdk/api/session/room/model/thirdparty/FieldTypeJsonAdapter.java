/*
 * Converts FieldType to and from a JSON object with the keys "regexp" and "placeholder", both read
 * and written through one nullable string adapter obtained from Moshi. Reading records in a bit
 * mask which keys appeared. When both did, it calls the plain two-argument constructor; otherwise
 * it calls a reflectively found constructor that also takes the mask, cached in constructorRef
 * after its first lookup. Writing emits both keys in a fixed order and rejects a null value.
 */
package org.gallarel.android.sdk.api.session.room.model.thirdparty;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;

public final class FieldTypeJsonAdapter extends JsonAdapter {
    public volatile Constructor constructorRef;
    public final JsonReader.Options options;
    public final JsonAdapter nullableStringAdapter;

    public FieldTypeJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // selectName returns a position in this array, so the branches in fromJson depend on this
        // order of keys.
        this.options = JsonReader.Options.of(new String[]{"regexp", "placeholder"});
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "regexp");
    }

    public Object fromJson(JsonReader jsonReader) {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            jsonReader.beginObject();
            // Each property read clears its bit; remaining set bits select constructor defaults
            int mask = -1;
            String regexp = null;
            String placeholder = null;
            while (jsonReader.hasNext()) {
                int selectName = jsonReader.selectName(this.options);
                // A result of -1 means the key is not in options; it is skipped together with its
                // value and leaves mask untouched.
                if (selectName == -1) {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                } else if (selectName != 0) {
                    if (selectName == 1) {
                        placeholder = (String) this.nullableStringAdapter.fromJson(jsonReader);
                        // A key given as JSON null still clears its bit, so an explicit null
                        // replaces the default rather than falling back to it.
                        mask &= -3;
                    }
                } else {
                    regexp = (String) this.nullableStringAdapter.fromJson(jsonReader);
                    mask &= -2;
                }
            }
            jsonReader.endObject();
            // -4 is -1 with bits 0 and 1 cleared, meaning both keys were seen; with only "regexp"
            // present the mask stays -2 and the reflective path is taken.
            if (mask == -4) {
                return new FieldType(regexp, placeholder);
            }
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                constructor = FieldType.class.getDeclaredConstructor(new Class[]{String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // The trailing null fills the marker parameter.
            Object newInstance = constructor.newInstance(new Object[]{regexp, placeholder, Integer.valueOf(mask), null});
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return (FieldType) newInstance;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        FieldType fieldType = (FieldType) value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (fieldType != null) {
            jsonWriter.beginObject();
            jsonWriter.name("regexp");
            this.nullableStringAdapter.toJson(jsonWriter, fieldType.regexp);
            jsonWriter.name("placeholder");
            this.nullableStringAdapter.toJson(jsonWriter, fieldType.placeholder);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        return "GeneratedJsonAdapter(FieldType)";
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
