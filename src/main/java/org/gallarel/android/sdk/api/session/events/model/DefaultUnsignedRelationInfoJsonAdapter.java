/*
 * Converts DefaultUnsignedRelationInfo to and from a JSON object with the keys limited, count and
 * chunk, handing each value to a nullable adapter that Moshi supplies in the constructor. fromJson
 * records in a bit mask which keys appeared. When all three were seen it calls the three-argument
 * constructor. Otherwise it looks up a constructor that also takes the mask, caches it in
 * constructorRef and calls it by reflection. toJson writes all three keys in a fixed order.
 */
package org.gallarel.android.sdk.api.session.events.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptySet;

/**
 * JsonAdapter for {@link DefaultUnsignedRelationInfo}.
 */
public final class DefaultUnsignedRelationInfoJsonAdapter extends JsonAdapter {
    public final JsonAdapter nullableBooleanAdapter;
    /**
     * The order of these names fixes the indexes that selectName returns (0 limited, 1 count, 2
     * chunk), and both the branches and the mask bits in fromJson depend on that order.
     */
    public final JsonReader.Options options = JsonReader.Options.of("limited", "count", "chunk");
    public final JsonAdapter nullableIntAdapter;
    public final JsonAdapter nullableListOfMapOfStringAnyAdapter;
    /**
     * Holds the constructor that takes the mask, looked up when the first partial object is read;
     * it is volatile so a value stored by one thread is seen by others.
     */
    public volatile Constructor constructorRef;

    public DefaultUnsignedRelationInfoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        EmptySet emptySet = EmptySet.INSTANCE;
        this.nullableBooleanAdapter = moshi.adapter(Boolean.class, emptySet, "limited");
        this.nullableIntAdapter = moshi.adapter(Integer.class, emptySet, "count");
        // The value type is List<Map<String, Object>>, so each chunk entry is an arbitrary JSON
        // object decoded by whatever adapter Moshi returns for that type.
        this.nullableListOfMapOfStringAnyAdapter =
        moshi.adapter(
        Types.newParameterizedType(
        List.class, Types.newParameterizedType(Map.class, String.class, Object.class)),
        emptySet,
        "chunk");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Each bit cleared marks a property that was present in the JSON
            int mask = -1;
            Boolean limited = null;
            Integer count = null;
            List chunk = null;
            while (reader.hasNext()) {
                int selectName = reader.selectName(this.options);
                // An unrecognised key is skipped together with its whole value, so extra fields in
                // the input do not make the read fail.
                if (selectName == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (selectName == 0) {
                    limited = (Boolean) this.nullableBooleanAdapter.fromJson(reader);
                    // A bit is cleared when its key is present, even if the value is JSON null, so
                    // an explicit null and a missing key reach construction differently; a
                    // repeated key overwrites the earlier value.
                    mask &= -2;
                } else if (selectName == 1) {
                    count = (Integer) this.nullableIntAdapter.fromJson(reader);
                    mask &= -3;
                } else if (selectName == 2) {
                    chunk = (List) this.nullableListOfMapOfStringAnyAdapter.fromJson(reader);
                    mask &= -5;
                } else {
                    continue;
                }
            }
            reader.endObject();
            // -8 means bits 0 to 2 are all clear, so every key was seen. For example, if only
            // limited and chunk are present, -1 & -2 & -5 gives -6, bit 1 (count) is still set,
            // and the reflective path runs.
            if (mask == -8) {
                return new DefaultUnsignedRelationInfo(limited, count, chunk);
            }
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                constructor =
                        DefaultUnsignedRelationInfo.class.getDeclaredConstructor(
                                Boolean.class,
                                Integer.class,
                                List.class,
                                Integer.TYPE,
                                Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(
                        constructor, "also(...)"); // Null check: null return value
            }
            // The bits still set in mask show the constructor which arguments were not read; the
            // trailing null fills the marker parameter.
            Object newInstance =
                    constructor.newInstance(limited, count, chunk, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(
                    newInstance, "newInstance(...)"); // Null check: null return value
            return (DefaultUnsignedRelationInfo) newInstance;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws its argument unchanged. The unchecked cast lets checked exceptions, such as
     * IOException from the reader or reflection errors, leave fromJson without being wrapped or
     * declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        DefaultUnsignedRelationInfo defaultUnsignedRelationInfo = (DefaultUnsignedRelationInfo) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is rejected instead of being written as JSON null, and the exception
        // message points to nullSafe().
        if (defaultUnsignedRelationInfo != null) {
            writer.beginObject();
            writer.name("limited");
            this.nullableBooleanAdapter.toJson(writer, defaultUnsignedRelationInfo.limited);
            writer.name("count");
            this.nullableIntAdapter.toJson(writer, defaultUnsignedRelationInfo.count);
            writer.name("chunk");
            this.nullableListOfMapOfStringAnyAdapter.toJson(
                    writer, defaultUnsignedRelationInfo.chunk);
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        // Only a label for debugging output; nothing in these files parses it.
        return "GeneratedJsonAdapter(DefaultUnsignedRelationInfo)";
    }
}
