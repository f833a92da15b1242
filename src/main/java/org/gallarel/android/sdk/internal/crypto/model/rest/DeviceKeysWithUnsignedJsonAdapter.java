/*
 * Converts a DeviceKeysWithUnsigned to and from a JSON object. It holds the five device-key fields
 * plus an optional "unsigned" object and a "dehydrated" boolean. fromJson reads each known key
 * through a per-type adapter, skipping unknown names, and records in a bit mask which of the two
 * defaultable parameters were present. After endObject it checks that user_id and device_id were
 * seen. It then calls either the plain constructor or, when a defaultable key was absent, a
 * reflectively found constructor that takes the mask and fills in defaults; that constructor is
 * cached in constructorRef. toJson writes all seven keys in a fixed order.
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
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptySet;

import org.gallarel.android.sdk.api.session.crypto.model.UnsignedDeviceInfo;

public final class DeviceKeysWithUnsignedJsonAdapter extends JsonAdapter<DeviceKeysWithUnsigned> {
    /**
     * Filled on the first fromJson call that takes the reflective path; volatile so other threads
     * see the stored constructor without locking.
     */
    public volatile Constructor<DeviceKeysWithUnsigned> constructorRef;
    public final JsonAdapter<Boolean> nullableBooleanAdapter;
    public final JsonAdapter<List<String>> nullableListOfStringAdapter;
    public final JsonAdapter<Map<String, Map<String, String>>> nullableMapOfStringMapOfStringStringAdapter;
    public final JsonAdapter<Map<String, String>> nullableMapOfStringStringAdapter;
    /**
     * Obtained from the Moshi instance, so the shape of the "unsigned" object is set by whatever
     * adapter that instance provides for UnsignedDeviceInfo.
     */
    public final JsonAdapter<UnsignedDeviceInfo> nullableUnsignedDeviceInfoAdapter;
    /**
     * The option indices 0 to 6 match the switch cases below and also the constructor parameter
     * positions that the mask bits refer to.
     */
    public final JsonReader.Options options = JsonReader.Options.of("user_id", "device_id", "algorithms", "keys", "signatures", "unsigned", "dehydrated");
    public final JsonAdapter<String> stringAdapter;

    public DeviceKeysWithUnsignedJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "userId");
        this.nullableListOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), EmptySet.INSTANCE, "algorithms");
        this.nullableMapOfStringStringAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, String.class), EmptySet.INSTANCE, "keys");
        this.nullableMapOfStringMapOfStringStringAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Types.newParameterizedType(Map.class, String.class, String.class)), EmptySet.INSTANCE, "signatures");
        this.nullableUnsignedDeviceInfoAdapter = moshi.adapter(UnsignedDeviceInfo.class, EmptySet.INSTANCE, "unsigned");
        this.nullableBooleanAdapter = moshi.adapter(Boolean.class, EmptySet.INSTANCE, "dehydrated");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public DeviceKeysWithUnsigned fromJson(JsonReader reader) {
        try {
            Constructor<DeviceKeysWithUnsigned> constructor;
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Every bit starts set, and a set bit asks the mask-taking constructor to use that
            // parameter's default; only bits 5 and 6, for unsigned and dehydrated, are ever
            // cleared.
            int mask = -1;
            String userId = null;
            String deviceId = null;
            List<String> algorithms = null;
            Map<String, String> keys = null;
            Map<String, Map<String, String>> signatures = null;
            UnsignedDeviceInfo unsignedDeviceInfo = null;
            Boolean dehydrated = null;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // A JSON null for a required string fails here, inside the loop, while an
                        // absent key is only detected after the object is closed.
                        userId = this.stringAdapter.fromJson(reader);
                        if (userId == null) {
                            throw Util.unexpectedNull("userId", "user_id", reader);
                        }
                        break;
                    case 1:
                        deviceId = this.stringAdapter.fromJson(reader);
                        if (deviceId == null) {
                            throw Util.unexpectedNull("deviceId", "device_id", reader);
                        }
                        break;
                    case 2:
                        // Cases 2 to 4 accept JSON null and leave the mask untouched, so for these
                        // fields an absent key and a null one both end as null.
                        algorithms = this.nullableListOfStringAdapter.fromJson(reader);
                        break;
                    case 3:
                        keys = this.nullableMapOfStringStringAdapter.fromJson(reader);
                        break;
                    case 4:
                        signatures = this.nullableMapOfStringMapOfStringStringAdapter.fromJson(reader);
                        break;
                    case 5:
                        unsignedDeviceInfo = this.nullableUnsignedDeviceInfoAdapter.fromJson(reader);
                        // -33 is the complement of 32 and clears bit 5. The bit clears even when
                        // the value is JSON null, so {"unsigned": null} passes an explicit null
                        // instead of the default.
                        mask &= -33;
                        break;
                    case 6:
                        dehydrated = this.nullableBooleanAdapter.fromJson(reader);
                        // -65 is the complement of 64 and clears bit 6 for dehydrated, under the
                        // same rule for JSON null.
                        mask &= -65;
                        break;
                }
            }
            reader.endObject();
            // -97 is -1 - 32 - 64, meaning both defaultable keys were read and the plain
            // constructor is enough. For example, if only "unsigned" is present, mask is -33; that
            // takes the reflective path, and dehydrated gets its default.
            if (mask == -97) {
                // The required-field checks appear on both branches; userId is tested first, so an
                // object missing both keys reports user_id.
                if (userId == null) {
                    throw Util.missingProperty("userId", "user_id", reader);
                } else if (deviceId != null) {
                    return new DeviceKeysWithUnsigned(userId, deviceId, algorithms, keys, signatures, unsignedDeviceInfo, dehydrated);
                } else {
                    throw Util.missingProperty("deviceId", "device_id", reader);
                }
            } else {
                Constructor<DeviceKeysWithUnsigned> constructor2 = this.constructorRef;
                if (constructor2 == null) {
                    // The parameter types must match the constructor exactly: the seven
                    // properties, then the int mask, then the marker class. If they differ,
                    // getDeclaredConstructor throws NoSuchMethodException, which rethrowUnchecked
                    // passes on.
                    Constructor<DeviceKeysWithUnsigned> declaredConstructor = DeviceKeysWithUnsigned.class.getDeclaredConstructor(String.class, String.class, List.class, Map.class, Map.class, UnsignedDeviceInfo.class, Boolean.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = declaredConstructor;
                    Intrinsics.checkNotNullExpressionValue(declaredConstructor, "also(...)");
                    constructor = declaredConstructor;
                } else {
                    constructor = constructor2;
                }
                // The lookup above runs before these checks, so even a call that then fails for a
                // missing key leaves the constructor cached.
                if (userId == null) {
                    throw Util.missingProperty("userId", "user_id", reader);
                } else if (deviceId != null) {
                    // The trailing null fills the marker parameter. Example:
                    // {"user_id":"U","device_id":"D","dehydrated":true} gives mask -65; bit 5 is
                    // still set, so unsigned receives its default while dehydrated is true.
                    DeviceKeysWithUnsigned newInstance = constructor.newInstance(userId, deviceId, algorithms, keys, signatures, unsignedDeviceInfo, dehydrated, Integer.valueOf(mask), null);
                    Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                    return newInstance;
                } else {
                    throw Util.missingProperty("deviceId", "device_id", reader);
                }
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, DeviceKeysWithUnsigned deviceKeysWithUnsigned) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is rejected; every field, including null optional ones, is handed to its
        // adapter, in the same order as the options list.
        if (deviceKeysWithUnsigned != null) {
            writer.beginObject();
            writer.name("user_id");
            this.stringAdapter.toJson(writer, deviceKeysWithUnsigned.userId);
            writer.name("device_id");
            this.stringAdapter.toJson(writer, deviceKeysWithUnsigned.deviceId);
            writer.name("algorithms");
            this.nullableListOfStringAdapter.toJson(writer, deviceKeysWithUnsigned.algorithms);
            writer.name("keys");
            this.nullableMapOfStringStringAdapter.toJson(writer, deviceKeysWithUnsigned.keys);
            writer.name("signatures");
            this.nullableMapOfStringMapOfStringStringAdapter.toJson(writer, deviceKeysWithUnsigned.signatures);
            writer.name("unsigned");
            this.nullableUnsignedDeviceInfoAdapter.toJson(writer, deviceKeysWithUnsigned.unsigned);
            writer.name("dehydrated");
            this.nullableBooleanAdapter.toJson(writer, deviceKeysWithUnsigned.dehydrated);
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        return "GeneratedJsonAdapter(DeviceKeysWithUnsigned)";
    }

    // Rethrows checked exceptions (e.g. from reflection) unchanged and unwrapped.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
