/*
 * Converts the search_categories JSON object to and from SearchResponseCategories, whose only
 * property, room_events, is optional and nullable. fromJson records in mask whether room_events
 * appeared. When it did, the one-argument constructor is called directly. When it did not, a
 * reflected defaults constructor, looked up once and cached in constructorRef, gets the mask
 * instead. toJson always writes the room_events key through the same delegate adapter.
 */
package org.gallarel.android.sdk.internal.session.search.response;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;

/**
 * {@link JsonAdapter} for {@link SearchResponseCategories}.
 */
public final class SearchResponseCategoriesJsonAdapter extends JsonAdapter<SearchResponseCategories> {
    public final JsonReader.Options options;

    /**
     * The one delegate, used for both reading and writing room_events.
     */
    public final JsonAdapter<SearchResponseRoomEvents> nullableSearchResponseRoomEventsAdapter;

    /**
     * Filled by the first read whose JSON lacks room_events; volatile so that later reads on other
     * threads reuse it.
     */
    public volatile Constructor<SearchResponseCategories> constructorRef;

    public SearchResponseCategoriesJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of(
                "room_events"
        );
        this.options = of;
        JsonAdapter adapter = moshi.adapter(SearchResponseRoomEvents.class, EmptySet.INSTANCE, "roomEvents");
        this.nullableSearchResponseRoomEventsAdapter = adapter;
    }

    /**
     * room_events is optional and may be null. Reading it, even as JSON null, sets mask to -2 (bit 0
     * cleared), and the value read is passed on. If the key never appears, mask stays -1 and the
     * defaults constructor fills in roomEvents.
     */
    @Override
    public final SearchResponseCategories fromJson(JsonReader reader) throws java.io.IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Bit 0 stands for room_events; -1 means the key has not been read yet.
            int mask = -1;
            SearchResponseRoomEvents searchResponseRoomEvents = null;
            while (reader.hasNext()) {
                int selectName = reader.selectName(this.options);
                if (selectName == -1) {
                    // Unknown keys are skipped, name and value, so an empty object or one with
                    // only unknown keys still yields an instance.
                    reader.skipName();
                    reader.skipValue();
                } else if (selectName == 0) {
                    searchResponseRoomEvents = this.nullableSearchResponseRoomEventsAdapter.fromJson(reader);
                    // Assigned rather than masked because there is only one bit. A repeated key
                    // just sets it again and keeps its last value.
                    mask = -2;
                }
            }
            reader.endObject();
            if (mask == -2) {
                return new SearchResponseCategories(searchResponseRoomEvents);
            }
            Constructor<SearchResponseCategories> constructor = this.constructorRef;
            if (constructor == null) {
                constructor = SearchResponseCategories.class.getDeclaredConstructor(SearchResponseRoomEvents.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // The trailing null fills the marker parameter, and mask -1 leaves room_events to its
            // default.
            SearchResponseCategories newInstance = constructor.newInstance(searchResponseRoomEvents, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, SearchResponseCategories value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ != null) {
            writer.beginObject();
            writer.name("room_events");
            // room_events is written even when null; whether the pair then appears depends on the
            // writer's serializeNulls setting.
            this.nullableSearchResponseRoomEventsAdapter.toJson(writer, value_.roomEvents);
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(SearchResponseCategories)";
    }

    // Rethrows checked exceptions (I/O, reflection) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
