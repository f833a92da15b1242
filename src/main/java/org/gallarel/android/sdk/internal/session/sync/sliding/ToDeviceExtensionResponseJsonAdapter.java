/*
 * Reads and writes ToDeviceExtensionResponse as a JSON object with the keys events and next_batch.
 * The list of Event values and the string go through delegate adapters obtained in the
 * constructor, and both fields accept JSON null. fromJson records the keys it sees in a bit mask.
 * It builds the object directly when both keys appear; otherwise it uses the cached Kotlin
 * defaults constructor.
 */
package org.gallarel.android.sdk.internal.session.sync.sliding;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.lang.reflect.Constructor;
import java.util.List;

import kotlin.collections.EmptySet;

import org.gallarel.android.sdk.api.session.events.model.Event;

public final class ToDeviceExtensionResponseJsonAdapter extends JsonAdapter {
    /**
     * Index 0 is events and index 1 is next_batch, which is the order the selectName branches
     * assume.
     */
    public final JsonReader.Options options = JsonReader.Options.of("events", "next_batch");
    public final JsonAdapter nullableListOfEventAdapter;
    public final JsonAdapter nullableStringAdapter;
    public volatile Constructor constructorRef;

    public ToDeviceExtensionResponseJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        nullableListOfEventAdapter = moshi.adapter(Types.newParameterizedType(List.class, Event.class), EmptySet.INSTANCE, "events");
        nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "nextBatch");
    }

    public final Object fromJson(JsonReader jsonReader) {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            jsonReader.beginObject();
            List list = null;
            String nextBatch = null;
            // Bit 0 stays set while events is missing and bit 1 while next_batch is missing. A key
            // that is present clears its bit even when its value is null.
            int mask = -1;
            while (jsonReader.hasNext()) {
                int selectName = jsonReader.selectName(options);
                if (selectName != -1) {
                    if (selectName == 0) {
                        list = (List) nullableListOfEventAdapter.fromJson(jsonReader);
                        mask &= -2;
                    } else if (selectName == 1) {
                        nextBatch = (String) nullableStringAdapter.fromJson(jsonReader);
                        mask &= -3;
                    }
                } else {
                    // Unknown keys are discarded together with their values.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // For example, {"next_batch":"s1"} clears only bit 1 and leaves -3, so the defaults
            // constructor supplies events. Both keys together give -1 & -2 & -3 = -4.
            if (mask == -4) {
                return new ToDeviceExtensionResponse(list, nextBatch);
            }
            // Some fields were absent: use the synthetic constructor that fills in defaults by mask
            Constructor constructor = constructorRef;
            if (constructor == null) {
                // The trailing int parameter is the mask, and the marker slot is passed as null
                // below. The lookup runs once, and later calls reuse constructorRef.
                Constructor declaredConstructor = ToDeviceExtensionResponse.class.getDeclaredConstructor(new Class[]{List.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                constructorRef = declaredConstructor;
                Intrinsics.checkNotNullExpressionValue(declaredConstructor, "also(...)");
                constructor = declaredConstructor;
            }
            // If the constructor itself throws, newInstance reports it wrapped in an
            // InvocationTargetException.
            Object newInstance = constructor.newInstance(new Object[]{list, nextBatch, Integer.valueOf(mask), null});
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return (ToDeviceExtensionResponse) newInstance;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public final void toJson(JsonWriter jsonWriter, Object value) throws java.io.IOException {
        ToDeviceExtensionResponse toDeviceExtensionResponse = (ToDeviceExtensionResponse) value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (toDeviceExtensionResponse != null) {
            // Both names are written every time, in this order, and null values are handed to the
            // delegate adapters.
            jsonWriter.beginObject();
            jsonWriter.name("events");
            nullableListOfEventAdapter.toJson(jsonWriter, toDeviceExtensionResponse.events);
            jsonWriter.name("next_batch");
            nullableStringAdapter.toJson(jsonWriter, toDeviceExtensionResponse.nextBatch);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public final String toString() {
        return "GeneratedJsonAdapter(ToDeviceExtensionResponse)";
    }

    // Rethrows checked reflection exceptions without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
