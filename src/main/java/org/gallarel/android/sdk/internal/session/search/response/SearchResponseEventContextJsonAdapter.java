/*
 * Converts an event's context JSON object to and from SearchResponseEventContext. The two event
 * lists, events_before and events_after, are required and share one List<Event> delegate. start
 * and end share a nullable String delegate, and profile_info uses a nested map delegate. fromJson
 * tracks the optional keys in an int bit mask and checks the required lists once the object is
 * closed. It then builds the result either directly or through a reflected defaults constructor
 * cached in constructorRef, while toJson writes all five keys in a fixed order.
 */
package org.gallarel.android.sdk.internal.session.search.response;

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

import org.gallarel.android.sdk.api.session.events.model.Event;

/**
 * {@link JsonAdapter} for {@link SearchResponseEventContext}.
 */
public final class SearchResponseEventContextJsonAdapter extends JsonAdapter<SearchResponseEventContext> {
    /**
     * Index order here (0 events_before through 4 profile_info) must match the cases in fromJson.
     */
    public final JsonReader.Options options;

    /**
     * Shared by both lists, so each list goes through the same Event conversion.
     */
    public final JsonAdapter<List<Event>> listOfEventAdapter;

    public final JsonAdapter<String> nullableStringAdapter;

    /**
     * profile_info is a map of maps whose inner values are untyped, each kept in Moshi's generic
     * form.
     */
    public final JsonAdapter<Map<String, Map<String, Object>>> nullableMapOfStringMapOfStringAnyAdapter;

    public volatile Constructor<SearchResponseEventContext> constructorRef;

    public SearchResponseEventContextJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of(
                "events_before", "events_after", "start", "end", "profile_info"
        );
        this.options = of;
        // Types.newParameterizedType builds the generic List<Event> type at runtime, which a plain
        // Class cannot express, so that Moshi can pick an adapter for the elements.
        JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, Event.class), EmptySet.INSTANCE, "eventsBefore");
        this.listOfEventAdapter = adapter;
        JsonAdapter adapter2 = moshi.adapter(String.class, EmptySet.INSTANCE, "start");
        this.nullableStringAdapter = adapter2;
        // The same is done for the two-level Map<String, Map<String, Object>>.
        JsonAdapter adapter3 = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Types.newParameterizedType(Map.class, String.class, Object.class)), EmptySet.INSTANCE, "profileInfo");
        this.nullableMapOfStringMapOfStringAnyAdapter = adapter3;
    }

    /**
     * events_before and events_after are required and may not be null. start, end and profile_info
     * are optional, and each clears its bit in mask (4, 8, 16) when read. A missing list is reported
     * only after the whole object has been consumed.
     */
    @Override
    public final SearchResponseEventContext fromJson(JsonReader reader) throws java.io.IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            List<Event> eventsBefore = null;
            List<Event> eventsAfter = null;
            String start = null;
            String end = null;
            Map<String, Map<String, Object>> profileInfo = null;
            // Bits 2, 3 and 4 stand for start, end and profile_info. Bits 0 and 1 belong to the
            // required lists and are never cleared.
            int mask = -1;
            while (true) {
                if (!reader.hasNext()) {
                    reader.endObject();
                    // -29 is -1 & -5 & -9 & -17, meaning every optional key was read, so the
                    // five-argument constructor is enough. eventsBefore is checked first, so when
                    // both lists are missing the error names events_before.
                    if (mask == -29) {
                        if (eventsBefore == null) {
                            throw Util.missingProperty("eventsBefore", "events_before", reader);
                        } else if (eventsAfter != null) {
                            return new SearchResponseEventContext(eventsBefore, eventsAfter, start, end, profileInfo);
                        } else {
                            throw Util.missingProperty("eventsAfter", "events_after", reader);
                        }
                    } else {
                        // Some optional key was absent. For example, mask = -5 when only start was
                        // read, so end and profile_info take their defaults. The constructor is
                        // cached even if a required list then turns out to be missing.
                        Constructor<SearchResponseEventContext> constructor = this.constructorRef;
                        if (constructor == null) {
                            // Seven parameters: the five properties, the int mask and the marker,
                            // which is passed as null. Any mismatch with the class makes
                            // getDeclaredConstructor throw, and rethrow passes that on.
                            constructor = SearchResponseEventContext.class.getDeclaredConstructor(List.class, List.class, String.class, String.class, Map.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                            this.constructorRef = constructor;
                            Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
                        }
                        if (eventsBefore == null) {
                            throw Util.missingProperty("eventsBefore", "events_before", reader);
                        } else if (eventsAfter != null) {
                            SearchResponseEventContext newInstance = constructor.newInstance(eventsBefore, eventsAfter, start, end, profileInfo, Integer.valueOf(mask), null);
                            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                            return newInstance;
                        } else {
                            throw Util.missingProperty("eventsAfter", "events_after", reader);
                        }
                    }
                } else {
                    switch (reader.selectName(this.options)) {
                        case -1:
                            // Unknown keys are consumed whole, so reading resumes at the next key;
                            // a repeated known key keeps its last value.
                            reader.skipName();
                            reader.skipValue();
                            break;
                        case 0:
                            eventsBefore = this.listOfEventAdapter.fromJson(reader);
                            // An explicit JSON null fails here while reading, whereas an absent
                            // key is caught only at the end.
                            if (eventsBefore == null) {
                                throw Util.unexpectedNull("eventsBefore", "events_before", reader);
                            }
                            break;
                        case 1:
                            eventsAfter = this.listOfEventAdapter.fromJson(reader);
                            if (eventsAfter == null) {
                                throw Util.unexpectedNull("eventsAfter", "events_after", reader);
                            }
                            break;
                        case 2:
                            start = this.nullableStringAdapter.fromJson(reader);
                            // The bit is cleared even when the value is JSON null, so that null is
                            // kept instead of the default.
                            mask &= -5;
                            break;
                        case 3:
                            end = this.nullableStringAdapter.fromJson(reader);
                            mask &= -9;
                            break;
                        case 4:
                            profileInfo = this.nullableMapOfStringMapOfStringAnyAdapter.fromJson(reader);
                            mask &= -17;
                            break;
                    }
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, SearchResponseEventContext value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ != null) {
            writer.beginObject();
            writer.name("events_before");
            // Both lists are written through the shared delegate. start, end and profile_info are
            // written even when null, and whether those pairs appear depends on the writer's
            // serializeNulls setting.
            this.listOfEventAdapter.toJson(writer, value_.eventsBefore);
            writer.name("events_after");
            this.listOfEventAdapter.toJson(writer, value_.eventsAfter);
            writer.name("start");
            this.nullableStringAdapter.toJson(writer, value_.start);
            writer.name("end");
            this.nullableStringAdapter.toJson(writer, value_.end);
            writer.name("profile_info");
            this.nullableMapOfStringMapOfStringAnyAdapter.toJson(writer, value_.profileInfo);
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(SearchResponseEventContext)";
    }

    // Rethrows checked exceptions (I/O, reflection) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
