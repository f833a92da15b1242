/*
 * Converts the unsigned block of an event between JSON and UnsignedData using Moshi, mapping keys
 * such as redacted_because, prev_content and m.relations onto the fields. The constructor resolves
 * one nested adapter per value type, and both directions hand each field to those adapters; one
 * string adapter serves redacted_by, transaction_id and replaces_state. fromJson records in a
 * bitmask which keys it met. It then builds the object either through the plain constructor or
 * through a reflected default-arguments constructor, which is kept in constructorRef after the
 * first lookup.
 */
package org.gallarel.android.sdk.api.session.events.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Map;

import kotlin.collections.EmptySet;

public final class UnsignedDataJsonAdapter extends JsonAdapter {
    /**
     * Stays null until the first input that lacks some defaulted key, then holds the reflected
     * constructor so getDeclaredConstructor normally runs once per adapter instance; volatile so a
     * value stored by one thread is visible to others.
     */
    public volatile Constructor constructorRef;
    public final JsonAdapter nullableLongAdapter;
    public final JsonAdapter nullableMapOfStringAnyAdapter;
    public final JsonAdapter nullableEventAdapter;
    public final JsonAdapter nullableAggregatedRelationsAdapter;
    /**
     * The order here fixes the indices selectName returns (0 for age up to 6 for replaces_state),
     * and the branches in fromJson match on those numbers, so reordering keys requires renumbering
     * the branches.
     */
    public final JsonReader.Options options = JsonReader.Options.of("age", "redacted_because", "redacted_by", "transaction_id", "prev_content", "m.relations", "replaces_state");
    public final JsonAdapter nullableStringAdapter;

    public UnsignedDataJsonAdapter(Moshi moshi) {
        EmptySet emptySet = EmptySet.INSTANCE;
        this.nullableLongAdapter = moshi.adapter(Long.class, emptySet, "age");
        this.nullableEventAdapter = moshi.adapter(Event.class, emptySet, "redactedEvent");
        this.nullableStringAdapter = moshi.adapter(String.class, emptySet, "redactedBy");
        // Map<String, Object> is built as a parameterized type so Moshi returns a generic map
        // adapter for prevContent instead of one for the raw Map class.
        this.nullableMapOfStringAnyAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Object.class), emptySet, "prevContent");
        this.nullableAggregatedRelationsAdapter = moshi.adapter(AggregatedRelations.class, emptySet, "relations");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Each bit cleared marks a property that was present in the JSON
            int mask = -1;
            Map prevContent = null;
            String replacesState = null;
            Event redactedEvent = null;
            String redactedBy = null;
            String transactionId = null;
            Long age = null;
            AggregatedRelations relations = null;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                // Keys not in options are consumed name and value together, so unknown fields are
                // ignored rather than breaking the read.
                if (index == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (index != 0) {
                    JsonAdapter stringAdapter = this.nullableStringAdapter;
                    if (index == 1) {
                        redactedEvent = (Event) this.nullableEventAdapter.fromJson(reader);
                        // Each present key clears its own bit: -3 clears bit 1 (value 2), -5 bit
                        // 2, and so on up to -65 for bit 6.
                        mask &= -3;
                    } else if (index == 2) {
                        redactedBy = (String) stringAdapter.fromJson(reader);
                        mask &= -5;
                    } else if (index == 3) {
                        transactionId = (String) stringAdapter.fromJson(reader);
                        mask &= -9;
                    } else if (index == 4) {
                        prevContent = (Map) this.nullableMapOfStringAnyAdapter.fromJson(reader);
                        mask &= -17;
                    } else if (index == 5) {
                        relations = (AggregatedRelations) this.nullableAggregatedRelationsAdapter.fromJson(reader);
                        mask &= -33;
                    } else if (index == 6) {
                        replacesState = (String) stringAdapter.fromJson(reader);
                        mask &= -65;
                    }
                } else {
                    // age clears no bit; its parsed value, or null when the key is absent, is
                    // passed straight to whichever constructor is used.
                    age = (Long) this.nullableLongAdapter.fromJson(reader);
                }
            }
            reader.endObject();
            // -127 is -1 with bits 1 through 6 cleared, so the plain constructor runs only when
            // every key from redacted_because to replaces_state appeared. Example: input with only
            // redacted_by leaves mask at -5, so control falls through to the reflective path.
            if (mask == -127) {
                return new UnsignedData(age, redactedEvent, redactedBy, transactionId, prevContent, relations, replacesState);
            }
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                // Kotlin's default-arguments constructor takes the seven values plus the int mask
                // and a marker; a set bit tells it to use that parameter's declared default in
                // place of the passed value.
                constructor = UnsignedData.class.getDeclaredConstructor(Long.class, Event.class, String.class, String.class, Map.class, AggregatedRelations.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // The trailing null fills the marker slot; the mask carries which parameters were
            // actually read.
            Object newInstance = constructor.newInstance(age, redactedEvent, redactedBy, transactionId, prevContent, relations, replacesState, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return (UnsignedData) newInstance;
        } catch (Throwable throwable) {
            // Any failure, including a checked IOException from the reader or a reflection
            // exception, leaves through rethrow and propagates as the original throwable without
            // being declared.
            throw rethrow(throwable);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        // A null object is rejected rather than written; callers that need JSON null must wrap
        // this adapter with nullSafe.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // All seven keys are written in the same fixed order every time, with null field values
        // passed to the nested adapters rather than skipped here.
        jsonWriter.beginObject();
        jsonWriter.name("age");
        this.nullableLongAdapter.toJson(jsonWriter, ((UnsignedData) value).age);
        jsonWriter.name("redacted_because");
        this.nullableEventAdapter.toJson(jsonWriter, ((UnsignedData) value).redactedEvent);
        jsonWriter.name("redacted_by");
        JsonAdapter stringAdapter = this.nullableStringAdapter;
        stringAdapter.toJson(jsonWriter, ((UnsignedData) value).redactedBy);
        jsonWriter.name("transaction_id");
        stringAdapter.toJson(jsonWriter, ((UnsignedData) value).transactionId);
        jsonWriter.name("prev_content");
        this.nullableMapOfStringAnyAdapter.toJson(jsonWriter, ((UnsignedData) value).prevContent);
        jsonWriter.name("m.relations");
        this.nullableAggregatedRelationsAdapter.toJson(jsonWriter, ((UnsignedData) value).relations);
        jsonWriter.name("replaces_state");
        stringAdapter.toJson(jsonWriter, ((UnsignedData) value).replacesState);
        jsonWriter.endObject();
    }

    public final String toString() {
        return "GeneratedJsonAdapter(UnsignedData)";
    }

    /**
     * The erased generic cast lets a checked Throwable escape a method that does not declare it;
     * the RuntimeException return type only gives the call site something to throw and is never
     * produced.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
