/*
 * Maps RoomSyncEphemeral to and from a JSON object in which only "events" is recognized,
 * delegating that Event list to a List<Event> adapter obtained from Moshi when this adapter is
 * created. fromJson uses a bit mask to remember whether "events" appeared. It picks the plain
 * constructor if the key was present, or else a default-argument constructor found by reflection
 * and reused through constructorRef. toJson writes back just that one key.
 */
package org.gallarel.android.sdk.api.session.sync.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.EmptySet;

import org.gallarel.android.sdk.api.session.events.model.Event;

public final class RoomSyncEphemeralJsonAdapter extends JsonAdapter {
    /**
     * Looked up on first need; a race between threads only repeats an identical lookup.
     */
    public volatile Constructor constructorRef;
    public final JsonAdapter nullableListOfEventAdapter;
    public final JsonReader.Options options = JsonReader.Options.of("events");

    public RoomSyncEphemeralJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.nullableListOfEventAdapter = moshi.adapter(Types.newParameterizedType(List.class, Event.class), EmptySet.INSTANCE, "events");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final Object fromJson(JsonReader jsonReader) {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            jsonReader.beginObject();
            // Starts with every bit set, meaning all parameters take defaults, until "events" is
            // read.
            int mask = -1;
            List list = null;
            while (jsonReader.hasNext()) {
                int selectName = jsonReader.selectName(this.options);
                // Any other key and its value are skipped, so the parse tolerates extra fields.
                if (selectName == -1) {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                } else if (selectName == 0) {
                    list = (List) this.nullableListOfEventAdapter.fromJson(jsonReader);
                    // Set whether the value is a list or JSON null, so a null overrides the
                    // default; if "events" repeats, the last one wins.
                    mask = -2;
                }
            }
            jsonReader.endObject();
            if (mask == -2) {
                return new RoomSyncEphemeral(list);
            }
            // Missing fields: go through the synthetic constructor that applies the defaults.
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                Class type = RoomSyncEphemeral.class;
                Class<?>[] parameterTypes = {List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER};
                constructor = type.getDeclaredConstructor((Class[]) Arrays.copyOf(parameterTypes, 3));
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // mask -1 passes bit 0 set, so the constructor replaces the null list with its own
            // default.
            Object newInstance = constructor.newInstance(list, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return (RoomSyncEphemeral) newInstance;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        RoomSyncEphemeral roomSyncEphemeral = (RoomSyncEphemeral) value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (roomSyncEphemeral == null) {
            // Null is rejected here; wrapping the adapter in nullSafe() gets JSON null written
            // instead.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("events");
        this.nullableListOfEventAdapter.toJson(jsonWriter, roomSyncEphemeral.events);
        jsonWriter.endObject();
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final String toString() {
        return "GeneratedJsonAdapter(RoomSyncEphemeral)";
    }

    /**
     * Rethrows any Throwable unchanged: T is inferred as RuntimeException, so checked exceptions
     * need no wrapping or throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
