/*
 * Converts E2eeExtensionResponse to and from a JSON object with four optional keys: device lists,
 * one-time key counts, and unused fallback key types. The fallback key types appear under both
 * "device_unused_fallback_key_types" and the longer prefixed key. The two fallback keys share one
 * List<String> adapter but fill separate parameters. fromJson tracks in a bit mask which of the
 * four keys it read. If all four were read it calls the four-argument constructor directly; if any
 * is missing it calls a reflectively found constructor that takes the mask and applies the class's
 * own defaults. toJson writes all four keys in the same order as the options table.
 */
package org.gallarel.android.sdk.internal.session.sync.sliding;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import kotlin.collections.EmptySet;

import org.gallarel.android.sdk.api.session.sync.model.DeviceListResponse;
import org.gallarel.android.sdk.api.session.sync.model.DeviceOneTimeKeysCountSyncResponse;

/**
 * JsonAdapter for {@link E2eeExtensionResponse}.
 */
public final class E2eeExtensionResponseJsonAdapter extends JsonAdapter<E2eeExtensionResponse> {
    /**
     * Handle to the mask-taking constructor. It is looked up on the first fromJson call that meets
     * an incomplete object and reused afterwards. It is volatile so a stored value is visible
     * across threads.
     */
    public volatile Constructor<E2eeExtensionResponse> constructorRef;

    public final Options options;

    public final JsonAdapter<DeviceListResponse> nullableDeviceListResponseAdapter;

    public final JsonAdapter<DeviceOneTimeKeysCountSyncResponse> nullableDeviceOneTimeKeysCountSyncResponseAdapter;

    public final JsonAdapter<List<String>> nullableListOfStringAdapter;

    public E2eeExtensionResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index n in this table (0 to 3) decides both the branch taken in fromJson and which mask
        // bit n gets cleared.
        options = Options.of("device_lists", "device_one_time_keys_count", "device_unused_fallback_key_types", "org.gallarel.msc2732.device_unused_fallback_key_types");
        final EmptySet set = EmptySet.INSTANCE;
        nullableDeviceListResponseAdapter = moshi.adapter(DeviceListResponse.class, set, "deviceLists");
        nullableDeviceOneTimeKeysCountSyncResponseAdapter = moshi.adapter(DeviceOneTimeKeysCountSyncResponse.class, set, "deviceOneTimeKeysCount");
        // One adapter serves both fallback-key fields because they have the same type. The
        // property name passed here only affects error messages.
        nullableListOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), set, "deviceUnusedFallbackKeyTypes");
    }

    public String toString() {
        return "GeneratedJsonAdapter(E2eeExtensionResponse)";
    }

    /**
     * Reads one object. Unknown keys are skipped, key order does not matter, and a repeated key
     * keeps its last value. A key present with a JSON null clears its bit just like any other
     * value.
     */
    @Override
    public E2eeExtensionResponse fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        DeviceListResponse deviceListResponse = null;
        DeviceOneTimeKeysCountSyncResponse deviceOneTimeKeysCountSyncResponse = null;
        List<String> deviceUnusedFallbackKeyTypes = null;
        List<String> devDeviceUnusedFallbackKeyTypes = null;
        // bits still set mark parameters left to their default values
        int mask = -1;
        reader.beginObject();
        while (reader.hasNext()) {
            int selectName = reader.selectName(options);
            // Consumes the unrecognised name and its whole value, however deeply nested.
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                deviceListResponse = nullableDeviceListResponseAdapter.fromJson(reader);
                // Each branch clears one bit: -2 is ~1, -3 is ~2, -5 is ~4 and -9 is ~8.
                mask &= -2;
            } else if (selectName == 1) {
                deviceOneTimeKeysCountSyncResponse = nullableDeviceOneTimeKeysCountSyncResponseAdapter.fromJson(reader);
                mask &= -3;
            } else if (selectName == 2) {
                deviceUnusedFallbackKeyTypes = nullableListOfStringAdapter.fromJson(reader);
                mask &= -5;
            } else if (selectName == 3) {
                devDeviceUnusedFallbackKeyTypes = nullableListOfStringAdapter.fromJson(reader);
                mask &= -9;
            }
        }
        reader.endObject();
        // -16 is ~15, so all four low bits cleared means all four keys were present. Example: if
        // only "device_lists" and "device_one_time_keys_count" were read, mask is -4. The
        // constructor below then receives bits 2 and 3 still set and defaults both fallback lists.
        if (mask == -16) {
            return new E2eeExtensionResponse(deviceListResponse, deviceOneTimeKeysCountSyncResponse, deviceUnusedFallbackKeyTypes, devDeviceUnusedFallbackKeyTypes);
        }
        try {
            Constructor<E2eeExtensionResponse> local = constructorRef;
            if (local == null) {
                // The parameter list must mirror the class's four properties, followed by the int
                // mask and the marker type. If they do not match, getDeclaredConstructor throws
                // NoSuchMethodException, which sneakyThrow rethrows unwrapped.
                local = E2eeExtensionResponse.class.getDeclaredConstructor(DeviceListResponse.class, DeviceOneTimeKeysCountSyncResponse.class, List.class, List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                constructorRef = local;
                Intrinsics.checkNotNullExpressionValue(local, "also(...)");
            }
            E2eeExtensionResponse instance = local.newInstance(deviceListResponse, deviceOneTimeKeysCountSyncResponse, deviceUnusedFallbackKeyTypes, devDeviceUnusedFallbackKeyTypes, mask, null);
            Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
            return instance;
        } catch (ReflectiveOperationException e) {
            // rethrow the reflection failure unchanged, without wrapping it
            throw sneakyThrow(e);
        }
    }

    /**
     * Writes all four names in a fixed order even when a field is null. How a null value then
     * appears is left to the delegate adapters and the writer.
     */
    @Override
    public void toJson(JsonWriter writer, E2eeExtensionResponse value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("device_lists");
            nullableDeviceListResponseAdapter.toJson(writer, value.deviceLists);
            writer.name("device_one_time_keys_count");
            nullableDeviceOneTimeKeysCountSyncResponseAdapter.toJson(writer, value.deviceOneTimeKeysCount);
            writer.name("device_unused_fallback_key_types");
            List<String> deviceUnusedFallbackKeyTypes = value.deviceUnusedFallbackKeyTypes;
            JsonAdapter<List<String>> listAdapter = nullableListOfStringAdapter;
            listAdapter.toJson(writer, deviceUnusedFallbackKeyTypes);
            writer.name("org.gallarel.msc2732.device_unused_fallback_key_types");
            listAdapter.toJson(writer, value.devDeviceUnusedFallbackKeyTypes);
            writer.endObject();
        }
    }

    /**
     * Throws the given exception as is, checked or not, because the cast to T is erased. The
     * RuntimeException return type exists only so the caller can write throw; the method never
     * returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
