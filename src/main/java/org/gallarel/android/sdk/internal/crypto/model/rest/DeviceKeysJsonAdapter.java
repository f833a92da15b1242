/*
 * Converts a DeviceKeys to and from a JSON object. Its required string keys are "user_id" and
 * "device_id", and its optional keys are "algorithms" (a string list), "keys" (a string map) and
 * "signatures" (a map of string maps). fromJson reads known keys in any order into locals and
 * skips unknown ones. Once the object closes, it checks that both required strings were seen and
 * then calls the constructor directly. No bit mask or reflective constructor is involved, so an
 * absent optional key simply arrives as null. toJson writes all five keys in a fixed order.
 */
package org.gallarel.android.sdk.internal.crypto.model.rest;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptySet;

public final class DeviceKeysJsonAdapter extends JsonAdapter<DeviceKeys> {
    public final JsonAdapter<List<String>> nullableListOfStringAdapter;
    public final JsonAdapter<Map<String, Map<String, String>>> nullableMapOfStringMapOfStringStringAdapter;
    public final JsonAdapter<Map<String, String>> nullableMapOfStringStringAdapter;
    /**
     * selectName returns the position in this list, 0 through 4, which the nested branches in
     * fromJson test.
     */
    public final JsonReader.Options options = JsonReader.Options.of("user_id", "device_id", "algorithms", "keys", "signatures");
    public final JsonAdapter<String> stringAdapter;

    public DeviceKeysJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // One string adapter serves both user_id and device_id; fromJson checks its result for
        // null after each read.
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "userId");
        this.nullableListOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), EmptySet.INSTANCE, "algorithms");
        this.nullableMapOfStringStringAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, String.class), EmptySet.INSTANCE, "keys");
        this.nullableMapOfStringMapOfStringStringAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Types.newParameterizedType(Map.class, String.class, String.class)), EmptySet.INSTANCE, "signatures");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public DeviceKeys fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String userId = null;
        String deviceId = null;
        List<String> algorithms = null;
        Map<String, String> keys = null;
        Map<String, Map<String, String>> signatures = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName != 0) {
                if (selectName != 1) {
                    if (selectName == 2) {
                        algorithms = this.nullableListOfStringAdapter.fromJson(reader);
                    } else if (selectName == 3) {
                        keys = this.nullableMapOfStringStringAdapter.fromJson(reader);
                    } else if (selectName == 4) {
                        signatures = this.nullableMapOfStringMapOfStringStringAdapter.fromJson(reader);
                    }
                } else if ((deviceId = this.stringAdapter.fromJson(reader)) == null) {
                    throw Util.unexpectedNull("deviceId", "device_id", reader);
                }
            } else if ((userId = this.stringAdapter.fromJson(reader)) == null) {
                throw Util.unexpectedNull("userId", "user_id", reader);
            }
        }
        reader.endObject();
        // userId is checked first, so an object lacking both required keys reports user_id.
        // Example: {"device_id":"D"} throws for user_id, while {"user_id":"U","device_id":"D"}
        // builds a DeviceKeys with algorithms, keys and signatures all null.
        if (userId == null) {
            throw Util.missingProperty("userId", "user_id", reader);
        } else if (deviceId != null) {
            return new DeviceKeys(userId, deviceId, algorithms, keys, signatures);
        } else {
            throw Util.missingProperty("deviceId", "device_id", reader);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, DeviceKeys deviceKeys) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is rejected instead of being written; every field is handed to its adapter,
        // including null optional ones.
        if (deviceKeys != null) {
            writer.beginObject();
            writer.name("user_id");
            this.stringAdapter.toJson(writer, deviceKeys.userId);
            writer.name("device_id");
            this.stringAdapter.toJson(writer, deviceKeys.deviceId);
            writer.name("algorithms");
            this.nullableListOfStringAdapter.toJson(writer, deviceKeys.algorithms);
            writer.name("keys");
            this.nullableMapOfStringStringAdapter.toJson(writer, deviceKeys.keys);
            writer.name("signatures");
            this.nullableMapOfStringMapOfStringStringAdapter.toJson(writer, deviceKeys.signatures);
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        return "GeneratedJsonAdapter(DeviceKeys)";
    }
}
