/*
 * Converts the sliding-sync room EDU extension response between JSON and RoomEduExtensionResponse
 * with Moshi. fromJson reads only the "rooms" key, hands its value to a nested adapter for a map
 * of String to Event, and skips every other key. toJson writes that one key back. An int mask
 * records whether "rooms" appeared and so chooses between the plain constructor and a Kotlin
 * default-argument constructor, which is found by reflection and cached in constructorRef.
 */
package org.gallarel.android.sdk.internal.session.sync.sliding;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.lang.reflect.Constructor;
import java.util.Map;

import kotlin.collections.EmptySet;

import org.gallarel.android.sdk.api.session.events.model.Event;

public final class RoomEduExtensionResponseJsonAdapter extends JsonAdapter {
    /**
     * Filled lazily on first use. It is volatile so other threads see the stored reference;
     * concurrent first calls at worst each look it up and store the same constructor.
     */
    public volatile Constructor constructorRef;
    public final JsonReader.Options options = JsonReader.Options.of("rooms");
    public final JsonAdapter nullableMapOfStringEventAdapter;

    public RoomEduExtensionResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.nullableMapOfStringEventAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Event.class), EmptySet.INSTANCE, "rooms");
    }

    public final Object fromJson(JsonReader jsonReader) {
        int i;
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            jsonReader.beginObject();
            Map map = null;
            // Bit 0 set means "rooms" was not seen; -1 starts with every bit set.
            i = -1;
            while (jsonReader.hasNext()) {
                int selectName = jsonReader.selectName(this.options);
                if (selectName != -1) {
                    if (selectName == 0) {
                        map = (Map) this.nullableMapOfStringEventAdapter.fromJson(jsonReader);
                        // The key counts as supplied even when its JSON value is null, so an
                        // explicit null is kept and does not fall back to the default. A repeated
                        // key overwrites the earlier map.
                        i = -2;
                    }
                } else {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // -2 is -1 with bit 0 cleared, meaning the key was present and no default is needed.
            if (i == -2) {
                return new RoomEduExtensionResponse(map);
            }
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                Class<RoomEduExtensionResponse> type = RoomEduExtensionResponse.class;
                // The Kotlin default-argument constructor takes the fields, then the mask, then a
                // marker parameter; each set bit in the mask makes it use that parameter's default
                // value.
                constructor = type.getDeclaredConstructor(new Class[]{Map.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
                this.constructorRef = constructor;
            }
            Object[] args = new Object[3];
            args[0] = map;
            args[1] = Integer.valueOf(i);
            // The marker argument is always null; only its type matters, to select this
            // constructor signature.
            args[2] = null;
            Object newInstance = constructor.newInstance(args);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return (RoomEduExtensionResponse) newInstance;
        } catch (Throwable throwable) {
            // rethrow$ never returns; the throw keyword is only there so the compiler sees that
            // this path ends.
            throw rethrow$(throwable);
        }
    }

    public final void toJson(JsonWriter jsonWriter, Object value) throws java.io.IOException {
        RoomEduExtensionResponse roomEduExtensionResponse = (RoomEduExtensionResponse) value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (roomEduExtensionResponse != null) {
            jsonWriter.beginObject();
            jsonWriter.name("rooms");
            this.nullableMapOfStringEventAdapter.toJson(jsonWriter, roomEduExtensionResponse.rooms);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public final String toString() {
        return "GeneratedJsonAdapter(RoomEduExtensionResponse)";
    }

    // Rethrows checked exceptions from reflection without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
