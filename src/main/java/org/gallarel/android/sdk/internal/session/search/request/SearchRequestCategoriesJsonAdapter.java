/*
 * Converts SearchRequestCategories to and from JSON with Moshi. fromJson reads the optional
 * "room_events" object through a nullable nested adapter, skips any other key, and records in a
 * bit mask whether the key was seen. If it was seen, the public constructor gets the value as
 * read, even an explicit null. If not, a reflective constructor taking the mask lets the class
 * apply its own default for roomEvents. toJson always names "room_events" and passes the value to
 * the nested adapter.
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

public final class SearchRequestCategoriesJsonAdapter extends JsonAdapter {

    /**
     * Cached reflective constructor; volatile so a lookup stored by one thread is visible to
     * others, and a race only repeats the same lookup.
     */
    public volatile Constructor constructorRef;

    public final JsonReader.Options options;

    public final JsonAdapter nullableSearchRequestRoomEventsAdapter;

    public SearchRequestCategoriesJsonAdapter(@NotNull Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("room_events");
        this.nullableSearchRequestRoomEventsAdapter = moshi.adapter(SearchRequestRoomEvents.class, EmptySet.INSTANCE, "roomEvents");
    }

    public final Object fromJson(JsonReader reader) throws java.io.IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            SearchRequestRoomEvents roomEvents_ = null;
            // All bits start set (-1); a set bit marks a field that will take its default.
            int mask0 = -1;
            while (reader.hasNext()) {
                int selectName = reader.selectName(this.options);
                if (selectName != -1) {
                    if (selectName != 0) continue;
                    roomEvents_ = (SearchRequestRoomEvents) this.nullableSearchRequestRoomEventsAdapter.fromJson(reader);
                    // Seeing the key, even with a null value, clears bit 0, so -1 becomes -2.
                    mask0 = -2;
                } else {
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            if (mask0 == -2) {
                return new SearchRequestCategories(roomEvents_);
            }
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                // The extra int is the mask and the last parameter is the marker type, matching
                // the constructor that fills in defaults.
                constructor = SearchRequestCategories.class.getDeclaredConstructor(SearchRequestRoomEvents.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // Here mask0 is still -1, so bit 0 is set and roomEvents gets its declared default
            // rather than the null held in roomEvents_.
            Object instance = constructor.newInstance(roomEvents_, mask0, null);
            Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
            return (SearchRequestCategories) instance;
        }
        catch(Throwable throwable) {
            // Checked exceptions from reflection, and IOException from the reader, leave
            // unwrapped.
            throw rethrow(throwable);
        }
    }

    public final void toJson(JsonWriter writer, Object value_) throws java.io.IOException {
        SearchRequestCategories value = (SearchRequestCategories) value_;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("room_events");
        // A null roomEvents writes JSON null; with Moshi's default writer setting, which does not
        // serialize nulls, the key is dropped from the output.
        this.nullableSearchRequestRoomEventsAdapter.toJson(writer, value.roomEvents);
        writer.endObject();
    }

    public final String toString() {
        return "GeneratedJsonAdapter(SearchRequestCategories)";
    }

    /**
     * Rethrows any throwable, checked ones included, without wrapping it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
