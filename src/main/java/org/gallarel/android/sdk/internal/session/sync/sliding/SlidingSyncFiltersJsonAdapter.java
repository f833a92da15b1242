/*
 * Converts SlidingSyncFilters, a set of room filters made of two optional booleans and a tag list,
 * to and from JSON. fromJson walks the object, matches "is_dm", "is_invite" and "tags", and skips
 * any other key. Each match clears one bit of an int mask, which then picks either the plain
 * constructor or a cached Kotlin default-argument constructor, so keys left out take defaults.
 * toJson writes all three keys.
 */
package org.gallarel.android.sdk.internal.session.sync.sliding;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.lang.reflect.Constructor;
import java.util.List;

import kotlin.collections.EmptySet;

public final class SlidingSyncFiltersJsonAdapter extends JsonAdapter {
    /**
     * Resolved once by reflection when a key is missing, then reused; volatile so threads see the
     * stored value.
     */
    public volatile Constructor constructorRef;
    public final JsonReader.Options options = JsonReader.Options.of("is_dm", "is_invite", "tags");
    /**
     * Reads and writes both is_dm and is_invite; "nullable" means a JSON null becomes a null
     * Boolean rather than an error.
     */
    public final JsonAdapter nullableBooleanAdapter;
    public final JsonAdapter nullableListOfStringAdapter;

    public SlidingSyncFiltersJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        EmptySet emptySet = EmptySet.INSTANCE;
        this.nullableBooleanAdapter = moshi.adapter(Boolean.class, emptySet, "isDm");
        this.nullableListOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), emptySet, "tags");
    }

    public final Object fromJson(JsonReader jsonReader) {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            jsonReader.beginObject();
            List tags = null;
            Boolean isDm = null;
            Boolean isInvite = null;
            // Bit 0 is is_dm, bit 1 is_invite, bit 2 tags; a set bit means that key was not seen.
            int i = -1;
            while (jsonReader.hasNext()) {
                int selectName = jsonReader.selectName(this.options);
                if (selectName != -1) {
                    // The nested checks amount to a switch on the index into options.
                    if (selectName != 0) {
                        if (selectName != 1) {
                            if (selectName == 2) {
                                tags = (List) this.nullableListOfStringAdapter.fromJson(jsonReader);
                                // Clears bit 2; a null "tags" value still counts as present.
                                i &= -5;
                            }
                        } else {
                            isInvite = (Boolean) this.nullableBooleanAdapter.fromJson(jsonReader);
                            i &= -3;
                        }
                    } else {
                        isDm = (Boolean) this.nullableBooleanAdapter.fromJson(jsonReader);
                        i &= -2;
                    }
                } else {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // -8 is -1 with the low three bits cleared. For example, a body holding only "is_dm"
            // leaves i at -2, so bits 1 and 2 stay set and the reflective constructor gives
            // isInvite and tags their defaults.
            if (i == -8) {
                return new SlidingSyncFilters(isDm, isInvite, tags);
            }
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                Class<SlidingSyncFilters> type = SlidingSyncFilters.class;
                // Constructor parameter types in field order, followed by the int mask and the
                // marker type.
                constructor = type.getDeclaredConstructor(new Class[]{Boolean.class, Boolean.class, List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
                this.constructorRef = constructor;
            }
            Object[] args = new Object[5];
            args[0] = isDm;
            args[1] = isInvite;
            args[2] = tags;
            args[3] = Integer.valueOf(i);
            // The marker argument is always null; only its declared type selects the constructor.
            args[4] = null;
            Object newInstance = constructor.newInstance(args);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return (SlidingSyncFilters) newInstance;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public final void toJson(JsonWriter jsonWriter, Object value) throws java.io.IOException {
        SlidingSyncFilters slidingSyncFilters = (SlidingSyncFilters) value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Unlike fromJson, writing needs a non-null filters object; a null value throws below.
        if (slidingSyncFilters != null) {
            jsonWriter.beginObject();
            jsonWriter.name("is_dm");
            this.nullableBooleanAdapter.toJson(jsonWriter, slidingSyncFilters.isDm);
            jsonWriter.name("is_invite");
            this.nullableBooleanAdapter.toJson(jsonWriter, slidingSyncFilters.isInvite);
            jsonWriter.name("tags");
            // Each of the three keys is written even when its value is null; the writer's
            // null-serialization setting decides whether such a null is kept.
            this.nullableListOfStringAdapter.toJson(jsonWriter, slidingSyncFilters.tags);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public final String toString() {
        return "GeneratedJsonAdapter(SlidingSyncFilters)";
    }

    // Rethrows checked exceptions from reflection without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged and
        // no checked-exception declaration is needed.
        throw (T) thrown;
    }
}
