/*
 * Converts between the JSON object with "timeout", "device_keys" and "token" and KeysQueryBody.
 * The mask tracks only the two optional members. "device_keys" must be present and non-null, and
 * is checked separately: an explicit null fails during the read, and absence fails after the
 * object ends. When both optional members appear, the plain constructor is used. Otherwise a
 * cached reflective constructor gets the mask so that it can fill the missing ones. toJson writes
 * all three names in a fixed order and rejects a null body.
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
import java.util.List;
import java.util.Map;

public final class KeysQueryBodyJsonAdapter extends JsonAdapter<KeysQueryBody> {

    /**
     * Unlike the other two adapters, its result is never allowed to be null.
     */
    public final JsonAdapter<Map<String, List<String>>> mapOfStringListOfStringAdapter;

    public final JsonAdapter<String> nullableStringAdapter;

    public final JsonReader.Options options;

    public final JsonAdapter<Integer> nullableIntAdapter;

    public volatile Constructor<KeysQueryBody> constructorRef;

    public KeysQueryBodyJsonAdapter(Moshi moshi) {
        super();
        // Indexes 0, 1 and 2 map to timeout, deviceKeys and token in fromJson.
        JsonReader.Options of = JsonReader.Options.of(new String[]{"timeout", "device_keys", "token"});
        this.options = of;
        JsonAdapter nullableIntAdapter = moshi.adapter(Integer.class, Collections.emptySet(), "timeout");
        this.nullableIntAdapter = nullableIntAdapter;
        JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class,
                Types.newParameterizedType(List.class, String.class)),
                Collections.emptySet(),
                "deviceKeys");
        this.mapOfStringListOfStringAdapter = adapter;
        JsonAdapter nullableStringAdapter = moshi.adapter(String.class, Collections.emptySet(), "token");
        this.nullableStringAdapter = nullableStringAdapter;
    }

    @Override
    public KeysQueryBody fromJson(JsonReader reader) {
        try {
            Integer timeout = null;
            reader.beginObject();
            Map deviceKeys = null;
            String token = null;
            // Only bits 0 (timeout) and 2 (token) are ever cleared. No bit is cleared for
            // deviceKeys, because the null checks below enforce its presence.
            int mask = -1;
            while (reader.hasNext()) {
                int selectName = reader.selectName(this.options);
                if (selectName != -1) {
                    if (selectName == 0) {
                        timeout = this.nullableIntAdapter.fromJson(reader);
                        mask &= -2;
                    } else if (selectName == 1) {
                        deviceKeys = this.mapOfStringListOfStringAdapter.fromJson(reader);
                        // An explicit JSON null for device_keys fails here, naming both the
                        // property and the JSON key.
                        if (deviceKeys == null) {
                            throw Util.unexpectedNull("deviceKeys", "device_keys", reader);
                        }
                    } else if (selectName == 2) {
                        token = this.nullableStringAdapter.fromJson(reader);
                        // -5 clears bit 2, leaving bit 1 untouched.
                        mask &= -5;
                    }
                } else {
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            // -6 is -1 with bits 0 and 2 cleared, so both optional members were read.
            if (mask == -6) {
                if (deviceKeys != null) {
                    return new KeysQueryBody(timeout, deviceKeys, token);
                }
                // Reached when timeout and token appeared but device_keys never did.
                throw Util.missingProperty("deviceKeys", "device_keys", reader);
            }
            // Some properties were absent: the synthetic constructor applies their defaults
            Constructor<KeysQueryBody> constructor = this.constructorRef;
            if (constructor == null) {
                // The parameters are the three property types, the int mask and the marker type,
                // in that order.
                constructor = KeysQueryBody.class.getDeclaredConstructor(Integer.class, Map.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
            }
            if (deviceKeys != null) {
                // For example, if only device_keys is present, the mask stays -1, bits 0 and 2 are
                // set, and timeout and token take their defaults.
                KeysQueryBody newInstance = constructor.newInstance(timeout, deviceKeys, token, Integer.valueOf(mask), null);
                return newInstance;
            }
            throw Util.missingProperty("deviceKeys", "device_keys", reader);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, KeysQueryBody value) throws IOException {
        KeysQueryBody body = value;
        if (body != null) {
            jsonWriter.beginObject();
            jsonWriter.name("timeout");
            this.nullableIntAdapter.toJson(jsonWriter, body.timeout);
            jsonWriter.name("device_keys");
            this.mapOfStringListOfStringAdapter.toJson(jsonWriter, body.deviceKeys);
            jsonWriter.name("token");
            this.nullableStringAdapter.toJson(jsonWriter, body.token);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 35 equals 21 + 13 + 1, the lengths of the appended pieces.
        return new StringBuilder(35).append("GeneratedJsonAdapter(").append("KeysQueryBody").append(')').toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
