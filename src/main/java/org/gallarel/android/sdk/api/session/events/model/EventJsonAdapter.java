/*
 * Converts Event to and from a JSON object with ten optional keys, using one shared adapter per
 * value type: string, map, long and UnsignedData. fromJson clears one bit of a mask for each
 * recognised key it reads, then picks a construction path. If all ten keys were present it calls
 * the plain constructor. If some were missing it passes the mask to a constructor that is looked
 * up by reflection and cached. toJson always writes every key in the same order as the options
 * list, whatever the field values are.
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
import java.util.Map;

import kotlin.collections.EmptySet;

public final class EventJsonAdapter extends JsonAdapter {
    /**
     * The position in this list is the index that selectName returns and the bit that fromJson
     * clears. Note that sender fills senderId, unsigned fills unsignedData, and origin_server_ts
     * fills originServerTs.
     */
    public final JsonReader.Options options =
            JsonReader.Options.of(
                    "type",
                    "event_id",
                    "content",
                    "prev_content",
                    "origin_server_ts",
                    "sender",
                    "state_key",
                    "room_id",
                    "unsigned",
                    "redacts");
    public final JsonAdapter nullableLongAdapter;
    public final JsonAdapter nullableMapOfStringAnyAdapter;
    public final JsonAdapter nullableStringAdapter;
    public final JsonAdapter nullableUnsignedDataAdapter;
    public volatile Constructor constructorRef;

    public EventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        EmptySet emptySet = EmptySet.INSTANCE;
        // One String adapter is shared by type, event_id, sender, state_key, room_id and redacts,
        // because they all read and write the same nullable type.
        this.nullableStringAdapter = moshi.adapter(String.class, emptySet, "type");
        // content and prev_content share this adapter, so both decode to Map<String, Object> with
        // arbitrary nested JSON.
        this.nullableMapOfStringAnyAdapter =
        moshi.adapter(
        Types.newParameterizedType(Map.class, String.class, Object.class),
        emptySet,
        "content");
        // Uses the boxed Long, so a JSON null timestamp gives null instead of failing.
        this.nullableLongAdapter = moshi.adapter(Long.class, emptySet, "originServerTs");
        // The unsigned object is decoded by whatever adapter Moshi returns for UnsignedData, so
        // its rules live outside this class.
        this.nullableUnsignedDataAdapter =
        moshi.adapter(UnsignedData.class, emptySet, "unsignedData");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Each bit cleared marks a property that was present in the JSON
            int mask = -1;
            String type = null;
            String eventId = null;
            Map content = null;
            Map prevContent = null;
            Long originServerTs = null;
            String senderId = null;
            String stateKey = null;
            String roomId = null;
            UnsignedData unsignedData = null;
            String redacts = null;
            while (reader.hasNext()) {
                // Unknown keys return -1 and are skipped along with their values; each known index
                // n clears bit n of mask.
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        type = (String) this.nullableStringAdapter.fromJson(reader);
                        mask &= -2;
                        break;
                    case 1:
                        eventId = (String) this.nullableStringAdapter.fromJson(reader);
                        mask &= -3;
                        break;
                    case 2:
                        content = (Map) this.nullableMapOfStringAnyAdapter.fromJson(reader);
                        mask &= -5;
                        break;
                    case 3:
                        prevContent = (Map) this.nullableMapOfStringAnyAdapter.fromJson(reader);
                        mask &= -9;
                        break;
                    case 4:
                        originServerTs = (Long) this.nullableLongAdapter.fromJson(reader);
                        // Case 4 clears bit 4 (value 16) by ANDing with its complement, -17; the
                        // same rule gives -2, -3, -5 and so on for the other cases.
                        mask &= -17;
                        break;
                    case 5:
                        senderId = (String) this.nullableStringAdapter.fromJson(reader);
                        mask &= -33;
                        break;
                    case 6:
                        stateKey = (String) this.nullableStringAdapter.fromJson(reader);
                        mask &= -65;
                        break;
                    case 7:
                        roomId = (String) this.nullableStringAdapter.fromJson(reader);
                        mask &= -129;
                        break;
                    case 8:
                        unsignedData =
                                (UnsignedData) this.nullableUnsignedDataAdapter.fromJson(reader);
                        mask &= -257;
                        break;
                    case 9:
                        redacts = (String) this.nullableStringAdapter.fromJson(reader);
                        mask &= -513;
                        break;
                }
            }
            reader.endObject();
            // -1024 has the low ten bits clear, so every key was seen. For example, if only type
            // and content are present, -1 & -2 & -5 gives -6, and the mask path below is taken.
            if (mask == -1024) {
                return new Event(type, eventId, content, prevContent, originServerTs, senderId, stateKey, roomId, unsignedData, redacts);
            }
            // The constructor is looked up only once, on the first partial event, and is reused
            // for every later one.
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                // The parameter types must match, in order, both Event's declared constructor and
                // the argument list passed to newInstance below: ten property types, then the int
                // mask and the marker type.
                constructor =
                        Event.class.getDeclaredConstructor(
                                String.class,
                                String.class,
                                Map.class,
                                Map.class,
                                Long.class,
                                String.class,
                                String.class,
                                String.class,
                                UnsignedData.class,
                                String.class,
                                Integer.TYPE,
                                Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(
                        constructor, "also(...)"); // Null check: null return value
            }
            // The mask is passed so the constructor can tell which of the ten arguments were never
            // read; the final null fills the marker parameter.
            Object newInstance =
                    constructor.newInstance(
                            type,
                            eventId,
                            content,
                            prevContent,
                            originServerTs,
                            senderId,
                            stateKey,
                            roomId,
                            unsignedData,
                            redacts,
                            Integer.valueOf(mask),
                            null);
            Intrinsics.checkNotNullExpressionValue(
                    newInstance, "newInstance(...)"); // Null check: null return value
            return (Event) newInstance;
        } catch (Throwable throwable) {
            // Rethrows any failure unchanged, including a JsonDataException from a nested adapter
            // or a reflection error.
            throw rethrow(throwable);
        }
    }

    /**
     * Uses a generic cast so checked exceptions can leave fromJson without being declared or
     * wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        Event event = (Event) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null Event throws instead of producing JSON null; wrapping the adapter with nullSafe()
        // is the way to allow nulls.
        if (event != null) {
            writer.beginObject();
            writer.name("type");
            // Null fields are passed to the nullable adapters like any other value, so no key is
            // left out here.
            this.nullableStringAdapter.toJson(writer, event.type);
            writer.name("event_id");
            this.nullableStringAdapter.toJson(writer, event.eventId);
            writer.name("content");
            this.nullableMapOfStringAnyAdapter.toJson(writer, event.content);
            writer.name("prev_content");
            this.nullableMapOfStringAnyAdapter.toJson(writer, event.prevContent);
            writer.name("origin_server_ts");
            this.nullableLongAdapter.toJson(writer, event.originServerTs);
            writer.name("sender");
            this.nullableStringAdapter.toJson(writer, event.senderId);
            writer.name("state_key");
            this.nullableStringAdapter.toJson(writer, event.stateKey);
            writer.name("room_id");
            this.nullableStringAdapter.toJson(writer, event.roomId);
            writer.name("unsigned");
            this.nullableUnsignedDataAdapter.toJson(writer, event.unsignedData);
            writer.name("redacts");
            this.nullableStringAdapter.toJson(writer, event.redacts);
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        // Only a label for debugging output.
        return "GeneratedJsonAdapter(Event)";
    }
}
