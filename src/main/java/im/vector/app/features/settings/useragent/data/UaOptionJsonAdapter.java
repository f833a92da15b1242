/*
 * Moshi JSON adapter that reads and writes UaOption objects as JSON objects with the keys "value",
 * "label" and "share". Reading fills three locals from whichever known keys appear and skips any
 * others. Then it builds the object in one of two ways. If "share" was present, it calls the
 * three-argument constructor directly. Otherwise it calls a defaulting constructor through
 * reflection. That constructor is looked up once and cached in constructorRef. Writing always
 * emits all three keys in the same order.
 */
package im.vector.app.features.settings.useragent.data;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;

public final class UaOptionJsonAdapter extends JsonAdapter {
    /**
     * Cached reflective constructor that takes the extra int mask and marker parameters; it stays
     * null until the first read that lacks "share", and later reads reuse it instead of looking it
     * up again.
     */
    public volatile Constructor constructorRef;
    /**
     * The order of these names sets the indices that selectName returns: 0 for value, 1 for label,
     * 2 for share; fromJson branches on exactly those numbers.
     */
    public final JsonReader.Options options = JsonReader.Options.of("value", "label", "share");
    public final JsonAdapter stringAdapter;
    public final JsonAdapter nullableDoubleAdapter;

    public UaOptionJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // One non-null String adapter serves both "value" and "label"; the last argument only
        // names the property in error messages.
        stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "value");
        nullableDoubleAdapter = moshi.adapter(Double.class, EmptySet.INSTANCE, "share");
    }

    @Override
    public UaOption fromJson(JsonReader reader) {
        try {
            Constructor constructor;
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Bit mask for the defaulting constructor, where a set bit means that parameter takes
            // its default; -1 starts with every bit set.
            int mask = -1;
            String value = null;
            String label = null;
            Double share = null;
            while (reader.hasNext()) {
                int selectName = reader.selectName(options);
                // -1 means the key is not in options; skipping both name and value lets unknown
                // keys pass without error.
                if (selectName == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (selectName == 0) {
                    value = (String) stringAdapter.fromJson(reader);
                    if (value == null) {
                        // Explicit JSON null for a required string fails here; an absent key
                        // instead fails later via missingProperty.
                        throw Util.unexpectedNull("value__", "value", reader);
                    }
                } else if (selectName == 1) {
                    label = (String) stringAdapter.fromJson(reader);
                    if (label == null) {
                        throw Util.unexpectedNull("label", "label", reader);
                    }
                } else if (selectName == 2) {
                    share = (Double) nullableDoubleAdapter.fromJson(reader);
                    // Clears bit 2 (value 4) for share, the third parameter: -1 & ~4 = -5, so the
                    // constructor will not default share; a JSON null here still counts as
                    // supplied.
                    mask = -5;
                }
            }
            reader.endObject();
            // With share supplied, nothing needs a default, so the plain constructor is used and
            // the reflective path is skipped.
            if (mask == -5) {
                if (value == null) {
                    throw Util.missingProperty("value__", "value", reader);
                }
                if (label != null) {
                    return new UaOption(value, label, share);
                }
                throw Util.missingProperty("label", "label", reader);
            }
            Constructor constructor2 = constructorRef;
            if (constructor2 == null) {
                Class<UaOption> cls = UaOption.class;
                constructor = cls.getDeclaredConstructor(String.class, String.class, Double.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            } else {
                constructor = constructor2;
            }
            // Argument layout for the defaulting constructor: value, label, share, the mask and a
            // null marker; share may be null here and is then replaced by its default.
            Object[] objArr = new Object[5];
            if (value == null) {
                throw Util.missingProperty("value__", "value", reader);
            }
            objArr[0] = value;
            if (label == null) {
                throw Util.missingProperty("label", "label", reader);
            }
            objArr[1] = label;
            objArr[2] = share;
            objArr[3] = Integer.valueOf(mask);
            objArr[4] = null;
            Object newInstance = constructor.newInstance(objArr);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return (UaOption) newInstance;
        } catch (Throwable undeclared$) {
            // Passes reader IOExceptions and reflective exceptions on unchanged, even though
            // fromJson declares no checked exceptions.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object o) throws java.io.IOException {
        UaOption value = (UaOption) o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            // A null object is rejected; callers that need nulls must wrap the adapter with
            // nullSafe().
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("value");
        stringAdapter.toJson(writer, value.value);
        writer.name("label");
        stringAdapter.toJson(writer, value.label);
        writer.name("share");
        // Share goes through the nullable adapter, so a null share is written as JSON null and
        // does not fail.
        nullableDoubleAdapter.toJson(writer, value.share);
        writer.endObject();
    }

    public final String toString() {
        return "GeneratedJsonAdapter(UaOption)";
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to the generic T lets a checked Throwable escape without a throws
        // clause; the RuntimeException return type only lets callers write "throw rethrow$(...)".
        throw (T) thrown;
    }
}
