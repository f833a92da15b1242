/*
 * Reads the response in one pass: device_keys goes through a nested DeviceKeysWithUnsigned
 * adapter, and the four other known keys share one map-by-user adapter whose results land in an
 * array by position. Unknown keys are skipped, and keys absent from the JSON leave their fields
 * null; writing emits all five keys in a fixed order.
 */
package org.gallarel.android.sdk.internal.crypto.model.rest;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Moshi adapter for KeysQueryResponse: device_keys by user and device, the other members as
 * JSON maps by user.
 */
public final class KeysQueryResponseJsonAdapter extends JsonAdapter<KeysQueryResponse> {
    /**
     * The order of these names fixes the indexes used below: 0 for device_keys, 1 to 4 for the
     * other keys in constructor order.
     */
    private final JsonReader.Options options = JsonReader.Options.of("device_keys", "failures", "master_keys", "self_signing_keys", "user_signing_keys");
    private final JsonAdapter<Map<String, Map<String, DeviceKeysWithUnsigned>>> deviceKeysAdapter;
    private final JsonAdapter<Map<String, Map<String, Object>>> mapByUserAdapter;

    public KeysQueryResponseJsonAdapter(Moshi moshi) {
        Type byDevice = Types.newParameterizedType(Map.class, String.class, DeviceKeysWithUnsigned.class);
        this.deviceKeysAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, byDevice));
        this.mapByUserAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class,
                Types.newParameterizedType(Map.class, String.class, Object.class)));
    }

    @Override
    public KeysQueryResponse fromJson(JsonReader reader) throws IOException {
        Map<String, Map<String, DeviceKeysWithUnsigned>> deviceKeys = null;
        // Slot i holds the value for option index i + 1, so master_keys (index 2) lands in
        // maps[1], which is the constructor's third argument.
        Object[] maps = new Object[4];
        reader.beginObject();
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // -1 means an unlisted key; skipping name and value keeps the reader aligned.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                deviceKeys = this.deviceKeysAdapter.fromJson(reader);
            } else {
                maps[index - 1] = this.mapByUserAdapter.fromJson(reader);
            }
        }
        reader.endObject();
        return new KeysQueryResponse(deviceKeys, cast(maps[0]), cast(maps[1]), cast(maps[2]), cast(maps[3]));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Map<String, Object>> cast(Object map) {
        return (Map<String, Map<String, Object>>) map;
    }

    @Override
    public void toJson(JsonWriter writer, KeysQueryResponse value) throws IOException {
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("device_keys");
        this.deviceKeysAdapter.toJson(writer, value.deviceKeys);
        writer.name("failures");
        this.mapByUserAdapter.toJson(writer, value.failures);
        writer.name("master_keys");
        this.mapByUserAdapter.toJson(writer, value.masterKeys);
        writer.name("self_signing_keys");
        this.mapByUserAdapter.toJson(writer, value.selfSigningKeys);
        writer.name("user_signing_keys");
        this.mapByUserAdapter.toJson(writer, value.userSigningKeys);
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(KeysQueryResponse)";
    }
}
