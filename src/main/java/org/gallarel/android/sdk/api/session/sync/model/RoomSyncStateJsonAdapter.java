/*
 * Reads a JSON object into a RoomSyncState, using only its "events" key as a list of Event values,
 * and writes a RoomSyncState back as an object holding just that key. The list itself goes through
 * a List<Event> adapter that Moshi supplies in the constructor. fromJson keeps a one-bit record of
 * whether "events" was present. If it was, the one-argument constructor is used; if not, a
 * reflective default-argument constructor cached in constructorRef is used.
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

public final class RoomSyncStateJsonAdapter extends JsonAdapter {
    /**
     * Stays null until a parse without "events" needs it; concurrent callers would cache the same
     * constructor.
     */
    public volatile Constructor constructorRef;
    public final JsonAdapter nullableListOfEventAdapter;
    public final JsonReader.Options options = JsonReader.Options.of("events");

    public RoomSyncStateJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.nullableListOfEventAdapter = moshi.adapter(Types.newParameterizedType(List.class, Event.class), EmptySet.INSTANCE, "events");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final Object fromJson(JsonReader jsonReader) {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            jsonReader.beginObject();
            int mask = -1;
            List list = null;
            while (jsonReader.hasNext()) {
                int selectName = jsonReader.selectName(this.options);
                // Keys other than "events" are skipped together with their values.
                if (selectName == -1) {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                } else if (selectName == 0) {
                    list = (List) this.nullableListOfEventAdapter.fromJson(jsonReader);
                    // Clearing bit 0 gives -2 even for an explicit JSON null, which therefore
                    // overrides the default; with duplicate keys the last value is used.
                    mask = -2;
                }
            }
            jsonReader.endObject();
            if (mask == -2) {
                return new RoomSyncState(list);
            }
            // Missing fields: go through the synthetic constructor that applies the defaults.
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                Class type = RoomSyncState.class;
                Class<?>[] parameterTypes = {List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER};
                constructor = type.getDeclaredConstructor((Class[]) Arrays.copyOf(parameterTypes, 3));
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // Only reached with mask -1: bit 0 set tells the constructor to apply the default for
            // events and ignore the null list.
            Object newInstance = constructor.newInstance(list, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return (RoomSyncState) newInstance;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        RoomSyncState roomSyncState = (RoomSyncState) value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (roomSyncState == null) {
            // Null input is refused; a nullSafe() wrapper would write JSON null before this runs.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("events");
        this.nullableListOfEventAdapter.toJson(jsonWriter, roomSyncState.events);
        jsonWriter.endObject();
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final String toString() {
        return "GeneratedJsonAdapter(RoomSyncState)";
    }

    /**
     * T is inferred as RuntimeException, which lets this rethrow any caught Throwable, including
     * IOException, unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
