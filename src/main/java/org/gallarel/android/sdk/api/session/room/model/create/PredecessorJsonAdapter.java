/*
 * Converts Predecessor to and from JSON using the snake_case keys room_id and event_id. Reading
 * records in a bit mask which keys appeared. When both did, it calls the two-argument constructor.
 * Otherwise it reflectively calls Kotlin's synthetic defaults constructor, so the missing
 * parameters take their declared defaults. That constructor is looked up once and cached in
 * constructorRef.
 */
package org.gallarel.android.sdk.api.session.room.model.create;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;

public final class PredecessorJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options = JsonReader.Options.of("room_id", "event_id");
    public final JsonAdapter nullableStringAdapter;
    /**
     * Volatile so that a constructor cached by one thread is visible to the others. Two threads
     * may both perform the lookup, which only repeats the same work.
     */
    public volatile Constructor constructorRef;

    public PredecessorJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "roomId");
    }

    @Override 
    public final Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String roomId = null;
        String eventId = null;
        // Each property read clears its bit; -4 means both were present
        int mask = -1;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                roomId = (String) this.nullableStringAdapter.fromJson(reader);
                // -2 clears bit 0, which stands for roomId. An explicit JSON null still counts as
                // present, so null, not the default, reaches the constructor.
                mask &= -2;
            } else if (selectName == 1) {
                eventId = (String) this.nullableStringAdapter.fromJson(reader);
                mask &= -3;
            }
        }
        reader.endObject();
        // -1 & -2 & -3 equals -4.
        if (mask == -4) {
            return new Predecessor(roomId, eventId);
        }
        try {
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                // The parameters are the two properties, an int mask whose set bits select which
                // parameters take defaults, and the marker type. Example: with only room_id read,
                // mask is -2, bit 1 is still set, and eventId takes its default.
                constructor = Predecessor.class.getDeclaredConstructor(String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }

            // The marker argument is passed as null.
            Object newInstance = constructor.newInstance(roomId, eventId, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return (Predecessor) newInstance;
        } catch (ReflectiveOperationException e) {
            // Reflection failures propagate as the original checked exception rather than wrapped
            // in another one.
            throw sneakyThrow(e);
        }
    }

    @Override 
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        Predecessor predecessor = (Predecessor) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (predecessor == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("room_id");
        this.nullableStringAdapter.toJson(writer, predecessor.roomId);
        writer.name("event_id");
        this.nullableStringAdapter.toJson(writer, predecessor.eventId);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(Predecessor)";
    }

    // Rethrows a checked exception without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked and the throwable itself is thrown. The
        // RuntimeException return type lets the caller write throw in front of the call.
        throw (T) thrown;
    }
}
