/*
 * Converts SearchRequestEventContext to and from JSON with Moshi. fromJson matches "before_limit",
 * "after_limit" and "include_profile" by their position in options, skips other keys, and clears
 * one mask bit for each key seen. When all three keys appear, the public constructor is used.
 * Otherwise the mask goes to a reflective constructor so the missing fields take the class's
 * defaults. toJson writes all three names in a fixed order and reuses one Integer adapter for both
 * limits.
 */
package org.gallarel.android.sdk.internal.session.search.request;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SearchRequestEventContextJsonAdapter extends JsonAdapter {

    public volatile Constructor constructorRef;

    public final JsonReader.Options options;

    /**
     * Shared by before_limit and after_limit, which are both nullable Integers.
     */
    public final JsonAdapter nullableIntAdapter;

    public final JsonAdapter nullableBooleanAdapter;

    public SearchRequestEventContextJsonAdapter(@NotNull Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("before_limit", "after_limit", "include_profile");
        this.nullableIntAdapter = moshi.adapter(Integer.class, EmptySet.INSTANCE, "beforeLimit");
        this.nullableBooleanAdapter = moshi.adapter(Boolean.class, EmptySet.INSTANCE, "includeProfile");
    }

    public final Object fromJson(JsonReader reader) throws java.io.IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            Integer beforeLimit_ = null;
            Integer afterLimit_ = null;
            Boolean includeProfile_ = null;
            // Bit 0 tracks before_limit, bit 1 after_limit and bit 2 include_profile; a bit still
            // set when reading ends means that field was absent.
            int mask0 = -1;
            while (reader.hasNext()) {
                int selectName = reader.selectName(this.options);
                if (selectName != -1) {
                    if (selectName != 0) {
                        if (selectName != 1) {
                            if (selectName != 2) continue;
                            includeProfile_ = (Boolean) this.nullableBooleanAdapter.fromJson(reader);
                            // Clears bit 2; for example, -1 & -5 = -5.
                            mask0 &= -5;
                            continue;
                        }
                        afterLimit_ = (Integer) this.nullableIntAdapter.fromJson(reader);
                        // Clears bit 1; after before_limit has left -2, this gives -2 & -3 = -4.
                        mask0 &= -3;
                        continue;
                    }
                    beforeLimit_ = (Integer) this.nullableIntAdapter.fromJson(reader);
                    // Clears bit 0. A repeated key clears the same bit again and keeps the last
                    // value read.
                    mask0 &= -2;
                    continue;
                }
                reader.skipName();
                reader.skipValue();
            }
            reader.endObject();
            // -8 means the low three bits are all clear, so every key was present, possibly as an
            // explicit null.
            if (mask0 == -8) {
                return new SearchRequestEventContext(beforeLimit_, afterLimit_, includeProfile_);
            }
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                constructor = SearchRequestEventContext.class.getDeclaredConstructor(Integer.class, Integer.class, Boolean.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // For example, a body with only after_limit leaves mask0 at -3, with bits 0 and 2 set.
            // beforeLimit and includeProfile then take their defaults, and afterLimit keeps the
            // value read.
            Object instance = constructor.newInstance(beforeLimit_, afterLimit_, includeProfile_, mask0, null);
            Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
            return (SearchRequestEventContext) instance;
        }
        catch(Throwable throwable) {
            // Checked exceptions from reflection pass through unwrapped.
            throw rethrow(throwable);
        }
    }

    public final void toJson(JsonWriter writer, Object value_) throws java.io.IOException {
        SearchRequestEventContext value = (SearchRequestEventContext) value_;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("before_limit");
        // A null field writes JSON null, which a writer that does not serialize nulls drops
        // together with its name.
        this.nullableIntAdapter.toJson(writer, value.beforeLimit);
        writer.name("after_limit");
        this.nullableIntAdapter.toJson(writer, value.afterLimit);
        writer.name("include_profile");
        this.nullableBooleanAdapter.toJson(writer, value.includeProfile);
        writer.endObject();
    }

    public final String toString() {
        return "GeneratedJsonAdapter(SearchRequestEventContext)";
    }

    /**
     * Rethrows any throwable, checked ones included, without wrapping it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
