/*
 * Converts one search result JSON object to and from SearchResponseItem. The JSON key result is
 * bound to the event property, which is required and non-null, while rank and context are
 * optional. fromJson clears a mask bit for each optional key it reads. It then calls the
 * three-argument constructor directly or, when an optional key was missing, uses a reflected
 * defaults constructor cached in constructorRef. toJson writes rank, result and context in that
 * order.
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

import org.gallarel.android.sdk.api.session.events.model.Event;

/**
 * {@link JsonAdapter} for {@link SearchResponseItem}.
 */
public final class SearchResponseItemJsonAdapter extends JsonAdapter<SearchResponseItem> {
    /**
     * Indices are 0 for rank, 1 for result and 2 for context; the if-chain in fromJson relies on
     * these meanings.
     */
    public final JsonReader.Options options;

    public final JsonAdapter<Double> nullableDoubleAdapter;

    public final JsonAdapter<Event> eventAdapter;

    public final JsonAdapter<SearchResponseEventContext> nullableSearchResponseEventContextAdapter;

    /**
     * Cached after the first read that lacks rank or context; volatile so the value is visible
     * across threads.
     */
    public volatile Constructor<SearchResponseItem> constructorRef;

    public SearchResponseItemJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of(
                "rank", "result", "context"
        );
        this.options = of;
        Class cls = Double.class;
        EmptySet set = EmptySet.INSTANCE;
        JsonAdapter adapter = moshi.adapter(cls, set, "rank");
        this.nullableDoubleAdapter = adapter;
        JsonAdapter adapter2 = moshi.adapter(Event.class, set, "event");
        this.eventAdapter = adapter2;
        JsonAdapter adapter3 = moshi.adapter(SearchResponseEventContext.class, set, "context");
        this.nullableSearchResponseEventContextAdapter = adapter3;
    }

    @Override
    public final SearchResponseItem fromJson(JsonReader reader) throws java.io.IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            Double rank = null;
            Event event = null;
            SearchResponseEventContext searchResponseEventContext = null;
            // Bit 0 is rank and bit 2 is context. Bit 1, for the required result, is never
            // cleared.
            int mask = -1;
            while (true) {
                if (!reader.hasNext()) {
                    reader.endObject();
                    // -6 is -1 & -2 & -5, meaning both optional keys were read. The event check
                    // comes after endObject, so the whole object is consumed before a missing
                    // result is reported.
                    if (mask == -6) {
                        if (event != null) {
                            return new SearchResponseItem(rank, event, searchResponseEventContext);
                        }
                        throw Util.missingProperty("event", "result", reader);
                    }
                    // Otherwise the defaults constructor gets the mask. For example, mask = -2 when
                    // rank came but context did not, so context takes its default.
                    Constructor<SearchResponseItem> constructor = this.constructorRef;
                    if (constructor == null) {
                        // The parameter list must match the class's defaults constructor exactly:
                        // the three properties, the int mask, and the marker passed as null.
                        constructor = SearchResponseItem.class.getDeclaredConstructor(Double.class, Event.class, SearchResponseEventContext.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                        this.constructorRef = constructor;
                        Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
                    }
                    if (event != null) {
                        SearchResponseItem newInstance = constructor.newInstance(rank, event, searchResponseEventContext, Integer.valueOf(mask), null);
                        Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                        return newInstance;
                    }
                    throw Util.missingProperty("event", "result", reader);
                }
                int selectName = reader.selectName(this.options);
                if (selectName == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (selectName != 0) {
                    if (selectName == 1) {
                        event = this.eventAdapter.fromJson(reader);
                        // An explicit null for result fails immediately, naming both the property
                        // event and the JSON key result.
                        if (event == null) {
                            throw Util.unexpectedNull("event", "result", reader);
                        }
                    } else if (selectName == 2) {
                        searchResponseEventContext = this.nullableSearchResponseEventContextAdapter.fromJson(reader);
                        // The bit is cleared even for a JSON null context, so that null is kept
                        // over the default.
                        mask &= -5;
                    }
                } else {
                    rank = this.nullableDoubleAdapter.fromJson(reader);
                    // -2 clears bit 0, so a rank that was read, even as null, is kept.
                    mask &= -2;
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, SearchResponseItem value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ != null) {
            writer.beginObject();
            writer.name("rank");
            this.nullableDoubleAdapter.toJson(writer, value_.rank);
            writer.name("result");
            // The event is written under the JSON key result, matching the name read in fromJson.
            this.eventAdapter.toJson(writer, value_.event);
            writer.name("context");
            this.nullableSearchResponseEventContextAdapter.toJson(writer, value_.context);
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(SearchResponseItem)";
    }

    // Rethrows checked exceptions (I/O, reflection) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
