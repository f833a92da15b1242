/*
 * Converts between a JSON object with a single "one_time_key_counts" member and
 * KeysUploadResponse, whose value is a map from string keys to integers. fromJson notes in a mask
 * whether the member appeared. If it did, fromJson uses the one-argument constructor, even when
 * the value is JSON null. If it did not, a reflectively found constructor receives the untouched
 * mask and supplies the default. toJson writes the single member and rejects a null response.
 */
package org.gallarel.android.sdk.internal.crypto.model.rest;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.Map;

public final class KeysUploadResponseJsonAdapter extends JsonAdapter<KeysUploadResponse> {

    /**
     * Decodes the counts map, whose values are boxed Integers.
     */
    public final JsonAdapter<Map<String, Integer>> nullableMapOfStringIntAdapter;

    public final JsonReader.Options options;

    public volatile Constructor<KeysUploadResponse> constructorRef;

    public KeysUploadResponseJsonAdapter(Moshi moshi) {
        super();
        // With one name, selectName yields 0 for it and -1 for anything else.
        JsonReader.Options of = JsonReader.Options.of(new String[]{"one_time_key_counts"});
        this.options = of;
        JsonAdapter adapter =
                moshi.adapter(
                        Types.newParameterizedType(
                                Map.class,
                                String.class,
                                Integer.class),
                        Collections.emptySet(),
                        "oneTimeKeyCounts");
        this.nullableMapOfStringIntAdapter = adapter;
    }

    @Override
    public KeysUploadResponse fromJson(JsonReader reader) {
        try {
            reader.beginObject();
            Map oneTimeKeyCounts = null;
            int mask = -1;
            while (reader.hasNext()) {
                int selectName = reader.selectName(this.options);
                if (selectName != -1) {
                    if (selectName != 0) {
                        continue;
                    }
                    oneTimeKeyCounts = this.nullableMapOfStringIntAdapter.fromJson(reader);
                    // Assigning -2 directly gives the same result as clearing bit 0 from -1,
                    // because there is only one bit to track.
                    mask = -2;
                } else {
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            // -2 means the member was read, possibly as null, so the direct constructor is enough.
            if (mask == -2) {
                return new KeysUploadResponse(oneTimeKeyCounts);
            }
            // The property was absent: the synthetic constructor applies its default
            Constructor<KeysUploadResponse> constructor = this.constructorRef;
            if (constructor == null) {
                // The parameters are the Map, the int mask and the marker type.
                constructor = KeysUploadResponse.class.getDeclaredConstructor(Map.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
            }
            // Here the mask is still -1, so bit 0 is set and the constructor substitutes the
            // default for oneTimeKeyCounts.
            KeysUploadResponse newInstance = constructor.newInstance(oneTimeKeyCounts, Integer.valueOf(mask), null);
            return newInstance;
        } catch (Throwable throwable) {
            // Checked exceptions from reading or reflection pass through unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, KeysUploadResponse value) throws IOException {
        KeysUploadResponse response = value;
        if (response != null) {
            jsonWriter.beginObject();
            jsonWriter.name("one_time_key_counts");
            this.nullableMapOfStringIntAdapter.toJson(jsonWriter, response.oneTimeKeyCounts);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 40 equals 21 + 18 + 1, the lengths of the appended pieces.
        return new StringBuilder(40).append("GeneratedJsonAdapter(").append("KeysUploadResponse").append(')').toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The unchecked cast rethrows the original throwable unchanged; control never returns.
        throw (T) throwable;
    }
}
