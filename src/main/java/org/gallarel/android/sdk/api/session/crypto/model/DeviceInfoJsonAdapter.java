/*
 * Converts DeviceInfo to and from JSON by hand with Moshi. Reading matches each name against a
 * fixed options list and stores the value by its position; names not in the list are skipped, and
 * fields missing from the input stay null. Writing emits all six names in a fixed order through
 * the nullable String and Long adapters.
 */
package org.gallarel.android.sdk.api.session.crypto.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

/**
 * Moshi adapter for DeviceInfo: user_id, device_id, display_name and the last seen ts, ip and
 * user agent.
 */
public final class DeviceInfoJsonAdapter extends JsonAdapter<DeviceInfo> {
    /**
     * selectName returns the position in this list. fromJson depends on index 3 being last_seen_ts
     * and on the string slots lining up with the constructor, so reordering this list breaks the
     * mapping.
     */
    private final JsonReader.Options options = JsonReader.Options.of("user_id", "device_id", "display_name", "last_seen_ts", "last_seen_ip", "last_seen_user_agent");
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<Long> nullableLongAdapter;

    public DeviceInfoJsonAdapter(Moshi moshi) {
        this.nullableStringAdapter = moshi.adapter(String.class);
        this.nullableLongAdapter = moshi.adapter(Long.class);
    }

    @Override
    public DeviceInfo fromJson(JsonReader reader) throws IOException {
        // Slots follow the option positions. Slot 3 stays unused because the timestamp goes into
        // lastSeenTs.
        String[] strings = new String[6];
        Long lastSeenTs = null;
        reader.beginObject();
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // -1 means the name is not among the options; skipping both the name and its value
            // keeps the reader aligned on the next pair.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 3) {
                lastSeenTs = this.nullableLongAdapter.fromJson(reader);
            } else {
                // If a name appears twice, the later value overwrites the earlier one.
                strings[index] = this.nullableStringAdapter.fromJson(reader);
            }
        }
        reader.endObject();
        // The argument order must match the DeviceInfo constructor: user, device, display name,
        // timestamp, ip, user agent.
        return new DeviceInfo(strings[0], strings[1], strings[2], lastSeenTs, strings[4], strings[5]);
    }

    @Override
    public void toJson(JsonWriter writer, DeviceInfo value) throws IOException {
        // A null value is rejected here; wrapping this adapter with nullSafe lets nulls through.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("user_id");
        this.nullableStringAdapter.toJson(writer, value.getUserId());
        writer.name("device_id");
        this.nullableStringAdapter.toJson(writer, value.getDeviceId());
        writer.name("display_name");
        this.nullableStringAdapter.toJson(writer, value.getDisplayName());
        writer.name("last_seen_ts");
        this.nullableLongAdapter.toJson(writer, value.getLastSeenTs());
        writer.name("last_seen_ip");
        this.nullableStringAdapter.toJson(writer, value.getLastSeenIp());
        writer.name("last_seen_user_agent");
        this.nullableStringAdapter.toJson(writer, value.getLastSeenUserAgent());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Used only as this adapter's description, for example in logs or debugging.
        return "GeneratedJsonAdapter(DeviceInfo)";
    }
}
