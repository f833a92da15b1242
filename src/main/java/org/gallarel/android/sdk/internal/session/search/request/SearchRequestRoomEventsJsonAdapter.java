/*
 * Converts between the search request's room-events JSON object and SearchRequestRoomEvents using
 * Moshi. The constructor asks Moshi once for a delegate adapter per property type and keeps each
 * in a field, and fromJson and toJson route every key through its delegate. fromJson tracks which
 * optional keys arrived in an int bit mask. When any optional key is absent, it builds the object
 * through a reflected constructor that takes the mask, cached in constructorRef after its first
 * lookup. Errors from reading, reflection or construction leave fromJson unchanged through
 * rethrow.
 */
package org.gallarel.android.sdk.internal.session.search.request;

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
 * {@link JsonAdapter} for {@link SearchRequestRoomEvents}.
 */
public final class SearchRequestRoomEventsJsonAdapter extends JsonAdapter<SearchRequestRoomEvents> {
    /**
     * Key table for selectName. Its order fixes the indices 0 to 5 that the switch in fromJson
     * uses, so a key added or moved here must be matched there.
     */
    public final JsonReader.Options options;

    public final JsonAdapter<String> stringAdapter;

    public final JsonAdapter<Object> nullableAnyAdapter;

    public final JsonAdapter<SearchRequestFilter> nullableSearchRequestFilterAdapter;

    public final JsonAdapter<SearchRequestOrder> nullableSearchRequestOrderAdapter;

    public final JsonAdapter<SearchRequestEventContext> nullableSearchRequestEventContextAdapter;

    public final JsonAdapter<Boolean> nullableBooleanAdapter;

    /**
     * Looked up lazily by the first fromJson call that lacks an optional key. Being volatile, a
     * value stored by one thread is seen by others; two threads racing only repeat the reflective
     * lookup.
     */
    public volatile Constructor<SearchRequestRoomEvents> constructorRef;

    public SearchRequestRoomEventsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of(
                "search_term", "keys", "filter", "order_by", "event_context", "include_state"
        );
        this.options = of;
        // Each delegate comes from moshi.adapter with no qualifier annotations (the empty set) and
        // the property name, which names the property in Moshi's error messages.
        Class klass = String.class;
        EmptySet set = EmptySet.INSTANCE;
        JsonAdapter adapter = moshi.adapter(klass, set, "searchTerm");
        this.stringAdapter = adapter;
        // keys is read as plain Object, so any JSON value is accepted and passed on in Moshi's
        // generic form.
        JsonAdapter adapter2 = moshi.adapter(Object.class, set, "keys");
        this.nullableAnyAdapter = adapter2;
        JsonAdapter adapter3 = moshi.adapter(SearchRequestFilter.class, set, "filter");
        this.nullableSearchRequestFilterAdapter = adapter3;
        JsonAdapter adapter4 = moshi.adapter(SearchRequestOrder.class, set, "orderBy");
        this.nullableSearchRequestOrderAdapter = adapter4;
        JsonAdapter adapter5 = moshi.adapter(SearchRequestEventContext.class, set, "eventContext");
        this.nullableSearchRequestEventContextAdapter = adapter5;
        JsonAdapter adapter6 = moshi.adapter(Boolean.class, set, "includeState");
        this.nullableBooleanAdapter = adapter6;
    }

    /**
     * Reads one JSON object. search_term is required and may not be null. The other five keys are
     * optional, and each one read clears its bit in mask. Unknown keys are skipped, and a repeated
     * key keeps its last value.
     */
    @Override
    public final SearchRequestRoomEvents fromJson(JsonReader reader) throws java.io.IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            String searchTerm = null;
            Object keys = null;
            SearchRequestFilter searchRequestFilter = null;
            SearchRequestOrder searchRequestOrder = null;
            SearchRequestEventContext searchRequestEventContext = null;
            Boolean includeState = null;
            // All bits start set. Bits 1 to 5 stand for keys, filter, order_by, event_context and
            // include_state, and each is cleared as its key is read. Bit 0 is never cleared
            // because search_term is required instead.
            int mask = -1;
            while (true) {
                if (!reader.hasNext()) {
                    reader.endObject();
                    // -63 means bits 1 to 5 are all cleared: -1 & -3 & -5 & -9 & -17 & -33 = -63.
                    // Then every optional value came from the JSON and the plain six-argument
                    // constructor is enough.
                    if (mask == -63) {
                        if (searchTerm == null) {
                            throw Util.missingProperty("searchTerm", "search_term", reader);
                        }
                        return new SearchRequestRoomEvents(searchTerm, keys, searchRequestFilter, searchRequestOrder, searchRequestEventContext, includeState);
                    }
                    // Otherwise the defaults constructor gets the mask. For example, mask = -3 when
                    // only keys was read, so filter, order_by, event_context and include_state
                    // take their defaults.
                    Constructor<SearchRequestRoomEvents> constructor = this.constructorRef;
                    if (constructor == null) {
                        // The trailing int carries the mask, and the marker parameter, passed as
                        // null below, selects the defaults constructor. These types must match
                        // that constructor exactly, or getDeclaredConstructor throws
                        // NoSuchMethodException, which rethrow passes on.
                        constructor = SearchRequestRoomEvents.class.getDeclaredConstructor(String.class, Object.class, SearchRequestFilter.class, SearchRequestOrder.class, SearchRequestEventContext.class, Boolean.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                        this.constructorRef = constructor;
                        Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
                    }
                    // This null check comes after the lookup, so a missing search_term still
                    // caches the constructor before failing.
                    if (searchTerm != null) {
                        SearchRequestRoomEvents newInstance = constructor.newInstance(searchTerm, keys, searchRequestFilter, searchRequestOrder, searchRequestEventContext, includeState, Integer.valueOf(mask), null);
                        Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                        return newInstance;
                    }
                    throw Util.missingProperty("searchTerm", "search_term", reader);
                }
                // selectName returns the key's index in options, or -1 for a key not listed there.
                switch (reader.selectName(this.options)) {
                    case -1:
                        // Unknown keys are consumed, name and value, so the reader stays
                        // positioned at the next key.
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // A null result, from an explicit JSON null, fails at once while reading;
                        // an absent key is caught only after endObject.
                        searchTerm = this.stringAdapter.fromJson(reader);
                        if (searchTerm == null) {
                            throw Util.unexpectedNull("searchTerm", "search_term", reader);
                        }
                        break;
                    case 1:
                        keys = this.nullableAnyAdapter.fromJson(reader);
                        // The bit is cleared even when the value read is JSON null, so an explicit
                        // null is kept rather than replaced by the default.
                        mask &= -3;
                        break;
                    case 2:
                        searchRequestFilter = this.nullableSearchRequestFilterAdapter.fromJson(reader);
                        mask &= -5;
                        break;
                    case 3:
                        searchRequestOrder = this.nullableSearchRequestOrderAdapter.fromJson(reader);
                        mask &= -9;
                        break;
                    case 4:
                        searchRequestEventContext = this.nullableSearchRequestEventContextAdapter.fromJson(reader);
                        mask &= -17;
                        break;
                    case 5:
                        includeState = this.nullableBooleanAdapter.fromJson(reader);
                        mask &= -33;
                        break;
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, SearchRequestRoomEvents value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Writes all six keys in a fixed order, each through the same delegate that reads it.
        // Whether keys holding null actually appear depends on the writer's serializeNulls
        // setting.
        if (value_ != null) {
            writer.beginObject();
            writer.name("search_term");
            this.stringAdapter.toJson(writer, value_.searchTerm);
            writer.name("keys");
            this.nullableAnyAdapter.toJson(writer, value_.keys);
            writer.name("filter");
            this.nullableSearchRequestFilterAdapter.toJson(writer, value_.filter);
            writer.name("order_by");
            this.nullableSearchRequestOrderAdapter.toJson(writer, value_.orderBy);
            writer.name("event_context");
            this.nullableSearchRequestEventContextAdapter.toJson(writer, value_.eventContext);
            writer.name("include_state");
            this.nullableBooleanAdapter.toJson(writer, value_.includeState);
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(SearchRequestRoomEvents)";
    }

    // Rethrows checked exceptions (I/O, reflection) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
