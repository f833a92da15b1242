/*
 * Reads and writes the response through a List<DeviceInfo> adapter obtained once from the Moshi
 * instance. Unknown keys are skipped on read, and writing always emits the devices key.
 */
package org.gallarel.android.sdk.internal.crypto.model.rest;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import org.gallarel.android.sdk.api.session.crypto.model.DeviceInfo;

/**
 * Moshi adapter for DevicesListResponse, with the single key devices.
 */
public final class DevicesListResponseJsonAdapter extends JsonAdapter<DevicesListResponse> {
    /**
     * Options lets selectName match the key by index: 0 for devices, -1 otherwise.
     */
    private final JsonReader.Options options = JsonReader.Options.of("devices");
    private final JsonAdapter<List<DeviceInfo>> devicesAdapter;

    public DevicesListResponseJsonAdapter(Moshi moshi) {
        this.devicesAdapter = moshi.adapter(Types.newParameterizedType(List.class, DeviceInfo.class));
    }

    @Override
    public DevicesListResponse fromJson(JsonReader reader) throws IOException {
        // Stays null if the object has no devices key, giving a response with null devices.
        List<DeviceInfo> devices = null;
        reader.beginObject();
        while (reader.hasNext()) {
            if (reader.selectName(this.options) == 0) {
                devices = this.devicesAdapter.fromJson(reader);
            } else {
                // Skipping both name and value keeps the reader in step for the next key.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        return new DevicesListResponse(devices);
    }

    @Override
    public void toJson(JsonWriter writer, DevicesListResponse value) throws IOException {
        // Only a null response object is rejected; null devices inside it are allowed.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("devices");
        this.devicesAdapter.toJson(writer, value.devices);
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(DevicesListResponse)";
    }
}
