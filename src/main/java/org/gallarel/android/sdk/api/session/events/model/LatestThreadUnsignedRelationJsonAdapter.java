/*
 * Converts LatestThreadUnsignedRelation to and from a JSON object with the keys limited, count,
 * latest_event and current_user_participated. The nested event is handled by the adapter Moshi
 * returns for Event. One Boolean adapter serves both flags. fromJson records which keys appeared
 * in a bit mask. It calls the four-argument constructor only when all four were seen, and
 * otherwise it calls a reflectively found, cached constructor that receives the mask. toJson
 * writes all four keys in a fixed order.
 */
package org.gallarel.android.sdk.api.session.events.model;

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
 * JsonAdapter for {@link LatestThreadUnsignedRelation}.
 */
public final class LatestThreadUnsignedRelationJsonAdapter extends JsonAdapter {
    /**
     * Indexes 0 to 3 follow this order; latest_event fills the field event, and
     * current_user_participated fills isUserParticipating.
     */
    public final JsonReader.Options options =
            JsonReader.Options.of("limited", "count", "latest_event", "current_user_participated");
    /**
     * Shared by limited and current_user_participated, since both are nullable Booleans.
     */
    public final JsonAdapter nullableBooleanAdapter;
    public final JsonAdapter nullableEventAdapter;
    public final JsonAdapter nullableIntAdapter;
    public volatile Constructor constructorRef;

    public LatestThreadUnsignedRelationJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        EmptySet emptySet = EmptySet.INSTANCE;
        this.nullableBooleanAdapter = moshi.adapter(Boolean.class, emptySet, "limited");
        this.nullableIntAdapter = moshi.adapter(Integer.class, emptySet, "count");
        // The nested latest_event object is decoded by whatever adapter Moshi returns for Event.
        this.nullableEventAdapter = moshi.adapter(Event.class, emptySet, "event");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Each bit cleared marks a property that was present in the JSON
            int mask = -1;
            Boolean limited = null;
            Integer count = null;
            Event event = null;
            Boolean isUserParticipating = null;
            while (reader.hasNext()) {
                int selectName = reader.selectName(this.options);
                // Unknown keys are skipped together with their values, so extra fields do not fail
                // the read.
                if (selectName == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (selectName == 0) {
                    limited = (Boolean) this.nullableBooleanAdapter.fromJson(reader);
                    mask &= -2;
                } else if (selectName == 1) {
                    count = (Integer) this.nullableIntAdapter.fromJson(reader);
                    mask &= -3;
                } else if (selectName == 2) {
                    event = (Event) this.nullableEventAdapter.fromJson(reader);
                    mask &= -5;
                } else if (selectName == 3) {
                    isUserParticipating = (Boolean) this.nullableBooleanAdapter.fromJson(reader);
                    // Presence, not a non-null value, clears the bit, so
                    // "current_user_participated": null still counts as supplied.
                    mask &= -9;
                } else {
                    continue;
                }
            }
            reader.endObject();
            // -16 means bits 0 to 3 are clear. For example, if only latest_event is present, -1 &
            // -5 gives -5, bits 0, 1 and 3 stay set, and the reflective constructor is used.
            if (mask == -16) {
                return new LatestThreadUnsignedRelation(limited, count, event, isUserParticipating);
            }
            // The constructor is cached after the first lookup, so only the first partial object
            // pays the reflection cost.
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                // The parameter types must stay in the same order as the arguments to newInstance:
                // four properties, then the int mask and the marker type.
                constructor =
                        LatestThreadUnsignedRelation.class.getDeclaredConstructor(
                                Boolean.class,
                                Integer.class,
                                Event.class,
                                Boolean.class,
                                Integer.TYPE,
                                Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(
                        constructor, "also(...)"); // Null check: null return value
            }
            Object newInstance =
                    constructor.newInstance(limited, count, event, isUserParticipating, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(
                    newInstance, "newInstance(...)"); // Null check: null return value
            return (LatestThreadUnsignedRelation) newInstance;
        } catch (Throwable throwable) {
            // Any failure, including a checked IOException from the reader, is rethrown unchanged
            // through the generic cast in rethrow.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        LatestThreadUnsignedRelation latestThreadUnsignedRelation = (LatestThreadUnsignedRelation) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value throws NullPointerException instead of writing JSON null; nullSafe() is
        // needed to allow nulls.
        if (latestThreadUnsignedRelation != null) {
            writer.beginObject();
            writer.name("limited");
            this.nullableBooleanAdapter.toJson(writer, latestThreadUnsignedRelation.limited);
            writer.name("count");
            this.nullableIntAdapter.toJson(writer, latestThreadUnsignedRelation.count);
            writer.name("latest_event");
            // The nested event is written through the Event adapter, so its own key rules apply
            // inside latest_event.
            this.nullableEventAdapter.toJson(writer, latestThreadUnsignedRelation.event);
            writer.name("current_user_participated");
            this.nullableBooleanAdapter.toJson(
                    writer, latestThreadUnsignedRelation.isUserParticipating);
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(LatestThreadUnsignedRelation)";
    }
}
