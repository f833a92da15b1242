/*
 * Converts SearchRequestFilter to and from JSON with Moshi. fromJson reads "limit" as a nullable
 * Integer and "rooms" as a nullable list of strings, skips other keys, and clears a mask bit for
 * each key seen. With both keys present it calls the public constructor. Otherwise a cached
 * reflective constructor receives the mask, so absent fields take the class's defaults, while a
 * key given as null still yields null. toJson writes both keys in that order.
 */
package org.gallarel.android.sdk.internal.session.search.request;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.lang.reflect.Constructor;
import java.util.List;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SearchRequestFilterJsonAdapter extends JsonAdapter {

    /**
     * Looked up the first time it is needed and then cached; volatile so other threads see it once
     * it is stored.
     */
    public volatile Constructor constructorRef;

    public final JsonReader.Options options;

    public final JsonAdapter nullableIntAdapter;

    public final JsonAdapter nullableListOfStringAdapter;

    public SearchRequestFilterJsonAdapter(@NotNull Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The option order fixes what selectName returns: 0 for limit and 1 for rooms.
        this.options = JsonReader.Options.of("limit", "rooms");
        this.nullableIntAdapter = moshi.adapter(Integer.class, EmptySet.INSTANCE, "limit");
        // Built as List<String>, so each element is read as a string.
        this.nullableListOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), EmptySet.INSTANCE, "rooms");
    }

    public final Object fromJson(JsonReader reader) throws java.io.IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            Integer limit_ = null;
            List rooms_ = null;
            // Bit 0 stands for limit and bit 1 for rooms; a set bit means that key has not been
            // seen.
            int mask0 = -1;
            while (reader.hasNext()) {
                int selectName = reader.selectName(this.options);
                if (selectName != -1) {
                    if (selectName != 0) {
                        if (selectName != 1) continue;
                        rooms_ = (List) this.nullableListOfStringAdapter.fromJson(reader);
                        // Clears bit 1: from -1 this gives -3, and from -2 it gives -4.
                        mask0 &= -3;
                        continue;
                    }
                    limit_ = (Integer) this.nullableIntAdapter.fromJson(reader);
                    // Clears bit 0: -1 & -2 = -2.
                    mask0 &= -2;
                    continue;
                }
                reader.skipName();
                reader.skipValue();
            }
            reader.endObject();
            // -4 means both bits are cleared, so both keys were seen.
            if (mask0 == -4) {
                return new SearchRequestFilter(limit_, rooms_);
            }
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                constructor = SearchRequestFilter.class.getDeclaredConstructor(Integer.class, List.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // For JSON holding only "rooms", mask0 is -3 with bit 0 still set, so limit takes its
            // default.
            Object instance = constructor.newInstance(limit_, rooms_, mask0, null);
            Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
            return (SearchRequestFilter) instance;
        }
        catch(Throwable throwable) {
            // Checked exceptions from reflection pass through unwrapped.
            throw rethrow(throwable);
        }
    }

    public final void toJson(JsonWriter writer, Object value_) throws java.io.IOException {
        SearchRequestFilter value = (SearchRequestFilter) value_;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("limit");
        this.nullableIntAdapter.toJson(writer, value.limit);
        writer.name("rooms");
        // The list adapter writes each room id as a JSON string; a null list becomes JSON null.
        this.nullableListOfStringAdapter.toJson(writer, value.rooms);
        writer.endObject();
    }

    public final String toString() {
        return "GeneratedJsonAdapter(SearchRequestFilter)";
    }

    /**
     * Rethrows any throwable, checked ones included, without wrapping it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
