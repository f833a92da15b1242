/*
 * Converts between PresenceSyncResponse and a JSON object whose only recognized key is "events", a
 * list of Event values handled by a List<Event> adapter that Moshi supplies at construction.
 * fromJson records in a bit mask whether the key appeared. If it did, fromJson calls the plain
 * constructor; if not, it calls a default-argument constructor found by reflection and cached in
 * constructorRef. toJson always writes that same single key.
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

public final class PresenceSyncResponseJsonAdapter extends JsonAdapter {
    /**
     * Filled lazily by fromJson; a race between threads only looks up the same constructor twice,
     * and the later write replaces an equal value.
     */
    public volatile Constructor constructorRef;
    public final JsonAdapter nullableListOfEventAdapter;
    public final JsonReader.Options options = JsonReader.Options.of("events");

    public PresenceSyncResponseJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.nullableListOfEventAdapter = moshi.adapter(Types.newParameterizedType(List.class, Event.class), EmptySet.INSTANCE, "events");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final Object fromJson(JsonReader jsonReader) {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            jsonReader.beginObject();
            // Bit 0 set means events takes its default; reading the key clears it, so -1 becomes
            // -2.
            int mask = -1;
            List list = null;
            while (jsonReader.hasNext()) {
                int selectName = jsonReader.selectName(this.options);
                if (selectName == -1) {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                } else if (selectName == 0) {
                    list = (List) this.nullableListOfEventAdapter.fromJson(jsonReader);
                    // Cleared even for an explicit JSON null, so that null reaches the constructor
                    // instead of the default; a repeated key just overwrites list.
                    mask = -2;
                }
            }
            jsonReader.endObject();
            if (mask == -2) {
                return new PresenceSyncResponse(list);
            }
            // Missing fields: go through the synthetic constructor that applies the defaults.
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                Class type = PresenceSyncResponse.class;
                Class<?>[] parameterTypes = {List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER};
                constructor = type.getDeclaredConstructor((Class[]) Arrays.copyOf(parameterTypes, 3));
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // mask is still -1 here, so bit 0 tells the constructor to ignore the null list and
            // use its own default for events.
            Object newInstance = constructor.newInstance(list, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return (PresenceSyncResponse) newInstance;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        PresenceSyncResponse presenceSyncResponse = (PresenceSyncResponse) value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (presenceSyncResponse == null) {
            // A null value is refused; wrapping this adapter with nullSafe() writes JSON null
            // before this method is reached.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("events");
        this.nullableListOfEventAdapter.toJson(jsonWriter, presenceSyncResponse.events);
        jsonWriter.endObject();
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final String toString() {
        return "GeneratedJsonAdapter(PresenceSyncResponse)";
    }

    /**
     * Throws the caught Throwable as is: T is inferred as RuntimeException at the call site, so
     * checked exceptions such as IOException leave fromJson unwrapped even though it declares no
     * throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
