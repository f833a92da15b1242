/*
 * Converts between the JSON object with "device_keys", "one_time_keys" and "fallback_keys" and
 * KeysUploadBody. All three members are optional. fromJson clears one mask bit per member it reads
 * and skips unknown names. It then uses the plain constructor when every bit was cleared, or
 * otherwise a constructor looked up once by reflection, which receives the mask. toJson writes the
 * three names in a fixed order and refuses a null body.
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

/**
 * {"device_keys":{},"one_time_keys":{},"fallback_keys":{}}
 */
public final class KeysUploadBodyJsonAdapter extends JsonAdapter<KeysUploadBody> {

    public final JsonAdapter<DeviceKeys> nullableDeviceKeysAdapter;

    /**
     * One instance serves both one_time_keys and fallback_keys, since they share the
     * string-to-untyped-map shape.
     */
    public final JsonAdapter<Map<String, Object>> nullableMapOfStringAnyAdapter;

    public final JsonReader.Options options;

    public volatile Constructor<KeysUploadBody> constructorRef;

    public KeysUploadBodyJsonAdapter(Moshi moshi) {
        super();
        // The positions 0, 1 and 2 decide which mask bit each name clears below.
        JsonReader.Options of = JsonReader.Options.of(new String[]{"device_keys", "one_time_keys", "fallback_keys"});
        this.options = of;
        JsonAdapter adapter =
                moshi.adapter(DeviceKeys.class, Collections.emptySet(), "deviceKeys");
        this.nullableDeviceKeysAdapter = adapter;
        JsonAdapter mapAdapter =
                moshi.adapter(
                        Types.newParameterizedType(Map.class, String.class, Object.class),
                        Collections.emptySet(),
                        "oneTimeKeys");
        this.nullableMapOfStringAnyAdapter = mapAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public KeysUploadBody fromJson(JsonReader reader) {
        try {
            reader.beginObject();
            DeviceKeys deviceKeys = null;
            Map oneTimeKeys = null;
            Map fallbackKeys = null;
            // Starts with every bit set. A bit still set after the loop marks a member the JSON
            // lacked.
            int mask = -1;
            while (reader.hasNext()) {
                int selectName = reader.selectName(this.options);
                if (selectName != -1) {
                    if (selectName == 0) {
                        deviceKeys = this.nullableDeviceKeysAdapter.fromJson(reader);
                        // -2, -3 and -5 clear bits 0, 1 and 2 respectively. A JSON null still
                        // counts as present.
                        mask &= -2;
                    } else if (selectName == 1) {
                        oneTimeKeys = this.nullableMapOfStringAnyAdapter.fromJson(reader);
                        mask &= -3;
                    } else if (selectName == 2) {
                        fallbackKeys = this.nullableMapOfStringAnyAdapter.fromJson(reader);
                        mask &= -5;
                    }
                } else {
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            // -8 is -1 with the low three bits cleared, so all three members were read.
            if (mask == -8) {
                return new KeysUploadBody(deviceKeys, oneTimeKeys, fallbackKeys);
            }
            // Some properties were absent: the synthetic constructor applies their defaults
            Constructor<KeysUploadBody> constructor = this.constructorRef;
            if (constructor == null) {
                // The parameters are DeviceKeys, two Maps, the int mask and the marker type,
                // matching the argument order below.
                constructor = KeysUploadBody.class.getDeclaredConstructor(DeviceKeys.class, Map.class, Map.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
            }
            // For example, if device_keys and one_time_keys were read, the mask is -4, leaving bit
            // 2 set, so fallbackKeys takes its default. The final null fills the marker slot.
            KeysUploadBody newInstance = constructor.newInstance(deviceKeys, oneTimeKeys, fallbackKeys, Integer.valueOf(mask), null);
            return newInstance;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, KeysUploadBody value) throws IOException {
        KeysUploadBody body = value;
        if (body != null) {
            jsonWriter.beginObject();
            jsonWriter.name("device_keys");
            this.nullableDeviceKeysAdapter.toJson(jsonWriter, body.deviceKeys);
            jsonWriter.name("one_time_keys");
            this.nullableMapOfStringAnyAdapter.toJson(jsonWriter, body.oneTimeKeys);
            jsonWriter.name("fallback_keys");
            this.nullableMapOfStringAnyAdapter.toJson(jsonWriter, body.fallbackKeys);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public String toString() {
        // 36 equals 21 + 14 + 1, the lengths of the appended pieces.
        return new StringBuilder(36).append("GeneratedJsonAdapter(").append("KeysUploadBody").append(')').toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
