/*
 * Converts an UnsignedDeviceInfo to and from a JSON object with the single key
 * "device_display_name". fromJson reads that key when present and ignores any other key. When the
 * key appeared, it calls the one-argument constructor directly. Otherwise it calls a cached
 * reflective constructor that takes a mask whose bit 0 is still set. toJson writes the key and its
 * possibly null value.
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

public final class UnsignedDeviceInfoJsonAdapter extends JsonAdapter {
    public volatile Constructor constructorRef;
    public final JsonReader.Options options;
    public final JsonAdapter nullableStringAdapter;

    public UnsignedDeviceInfoJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("device_display_name");
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "deviceDisplayName");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            String deviceDisplayName = null;
            // Only bit 0 matters here; -1 means the display name has not been read yet.
            int mask = -1;
            while (reader.hasNext()) {
                int iSelectName = reader.selectName(this.options);
                if (iSelectName == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (iSelectName == 0) {
                    deviceDisplayName = (String) this.nullableStringAdapter.fromJson(reader);
                    // Assigns rather than masks; with a single field, -2 is the same as -1 with
                    // bit 0 cleared, and a repeated key leaves it unchanged.
                    mask = -2;
                }
            }
            reader.endObject();
            // An empty object {} leaves the mask at -1, so the reflective constructor is called
            // with bit 0 set, marking the display name as absent.
            if (mask == -2) {
                return new UnsignedDeviceInfo(deviceDisplayName);
            }
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                // Looked up on the first object that lacks the key and stored in constructorRef
                // for later calls.
                constructor = UnsignedDeviceInfo.class.getDeclaredConstructor(String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // deviceDisplayName is still null here, and the mask tells the constructor the key was
            // missing.
            Object objNewInstance = constructor.newInstance(deviceDisplayName, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(objNewInstance, "newInstance(...)");
            return (UnsignedDeviceInfo) objNewInstance;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        UnsignedDeviceInfo unsignedDeviceInfo = (UnsignedDeviceInfo) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is refused; a nullSafe() wrapper is needed to write one.
        if (unsignedDeviceInfo == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("device_display_name");
        this.nullableStringAdapter.toJson(writer, unsignedDeviceInfo.deviceDisplayName);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(UnsignedDeviceInfo)";
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
