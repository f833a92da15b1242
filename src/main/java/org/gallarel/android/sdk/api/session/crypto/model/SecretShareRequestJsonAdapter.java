/*
 * Converts a SecretShareRequest to and from a JSON object whose four string keys are "action",
 * "requesting_device_id", "request_id" and "name". The value of the JSON key "name" goes into the
 * secretName field. All four fields use one nullable String adapter. fromJson notes which keys it
 * saw in a bit mask, then picks either the direct constructor or a reflectively found, cached
 * constructor that takes the mask. toJson writes the four keys back in the same order.
 */
package org.gallarel.android.sdk.api.session.crypto.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;

public final class SecretShareRequestJsonAdapter extends JsonAdapter {
    public volatile Constructor constructorRef;
    public final JsonReader.Options options;
    public final JsonAdapter nullableStringAdapter;

    public SecretShareRequestJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The JSON key "name" is at index 3 and feeds secretName, so a JSON name and the field
        // name can differ.
        this.options = JsonReader.Options.of("action", "requesting_device_id", "request_id", "name");
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "action");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            String action = null;
            String requestingDeviceId = null;
            String requestId = null;
            String secretName = null;
            // Bits 0 to 3 follow the order of the names in options; each read clears one bit.
            int mask = -1;
            while (reader.hasNext()) {
                int iSelectName = reader.selectName(this.options);
                if (iSelectName == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (iSelectName == 0) {
                    action = (String) this.nullableStringAdapter.fromJson(reader);
                    mask &= -2;
                } else if (iSelectName == 1) {
                    requestingDeviceId = (String) this.nullableStringAdapter.fromJson(reader);
                    mask &= -3;
                } else if (iSelectName == 2) {
                    requestId = (String) this.nullableStringAdapter.fromJson(reader);
                    mask &= -5;
                } else if (iSelectName == 3) {
                    // Clearing bit 3 records that "name" was present, even when its value is a
                    // JSON null.
                    secretName = (String) this.nullableStringAdapter.fromJson(reader);
                    mask &= -9;
                }
            }
            reader.endObject();
            // -16 says all four keys appeared. With only "action" and "name" present, bits 1 and 2
            // stay set, the mask is -7, and the reflective constructor is used.
            if (mask == -16) {
                return new SecretShareRequest(action, requestingDeviceId, requestId, secretName);
            }
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                // Found on the first incomplete object and reused afterwards through
                // constructorRef.
                constructor = SecretShareRequest.class.getDeclaredConstructor(String.class, String.class, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // Missing strings are passed as null, and the mask tells the constructor which of them
            // were absent from the JSON.
            Object objNewInstance = constructor.newInstance(action, requestingDeviceId, requestId, secretName, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(objNewInstance, "newInstance(...)");
            return (SecretShareRequest) objNewInstance;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        SecretShareRequest secretShareRequest = (SecretShareRequest) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Only non-null values can be written directly; nullSafe() is the wrapper for nullable
        // values.
        if (secretShareRequest == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("action");
        this.nullableStringAdapter.toJson(writer, secretShareRequest.action);
        writer.name("requesting_device_id");
        this.nullableStringAdapter.toJson(writer, secretShareRequest.requestingDeviceId);
        writer.name("request_id");
        this.nullableStringAdapter.toJson(writer, secretShareRequest.requestId);
        // secretName is written under "name", the same key fromJson reads it from.
        writer.name("name");
        this.nullableStringAdapter.toJson(writer, secretShareRequest.secretName);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(SecretShareRequest)";
    }

    /**
     * Throws the caught Throwable as is; the generic cast exists only so the compiler accepts
     * rethrowing checked exceptions.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
