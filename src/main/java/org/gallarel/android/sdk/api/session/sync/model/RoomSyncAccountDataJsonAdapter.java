/*
 * Converts between RoomSyncAccountData and a JSON object carrying one recognized key, "events",
 * whose Event list is read and written by a List<Event> adapter fetched from Moshi in the
 * constructor. While parsing, fromJson notes in a bit mask whether "events" was seen. If so, it
 * calls the one-argument constructor; otherwise it calls a reflective default-argument constructor
 * that is cached in constructorRef after the first lookup. toJson emits the same single key.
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

public final class RoomSyncAccountDataJsonAdapter extends JsonAdapter {
    /**
     * Written on the first parse that lacks "events"; threads racing here would each store the
     * same constructor.
     */
    public volatile Constructor constructorRef;
    public final JsonAdapter nullableListOfEventAdapter;
    public final JsonReader.Options options = JsonReader.Options.of("events");

    public RoomSyncAccountDataJsonAdapter(Moshi moshi) {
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
                // selectName gives -1 for any key other than "events"; such keys are skipped
                // together with their values, so extra fields do not fail the parse.
                if (selectName == -1) {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                } else if (selectName == 0) {
                    list = (List) this.nullableListOfEventAdapter.fromJson(jsonReader);
                    // -2 is -1 with bit 0 cleared; this also happens for an explicit null, so the
                    // null is kept rather than the default, and a second "events" key replaces the
                    // first.
                    mask = -2;
                }
            }
            jsonReader.endObject();
            if (mask == -2) {
                return new RoomSyncAccountData(list);
            }
            // Missing fields: go through the synthetic constructor that applies the defaults.
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                Class type = RoomSyncAccountData.class;
                Class<?>[] parameterTypes = {List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER};
                constructor = type.getDeclaredConstructor((Class[]) Arrays.copyOf(parameterTypes, 3));
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // With mask still -1, bit 0 makes the constructor discard the null list and apply its
            // default for events.
            Object newInstance = constructor.newInstance(list, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return (RoomSyncAccountData) newInstance;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        RoomSyncAccountData roomSyncAccountData = (RoomSyncAccountData) value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (roomSyncAccountData == null) {
            // Null input fails here; a nullSafe() wrapper writes JSON null instead of calling this
            // method.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("events");
        this.nullableListOfEventAdapter.toJson(jsonWriter, roomSyncAccountData.events);
        jsonWriter.endObject();
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final String toString() {
        return "GeneratedJsonAdapter(RoomSyncAccountData)";
    }

    /**
     * T is inferred as RuntimeException, so any caught Throwable, checked ones included, is
     * rethrown unchanged and fromJson needs no throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
