/*
 * Converts a DeleteDevicesParams to and from a JSON object with an optional "auth" map and a
 * required "devices" list of strings, held in the property deviceIds. fromJson collects both keys
 * and skips unknown ones. After the object closes, it rejects a missing "devices" before building
 * anything. When "auth" was read, the plain two-argument constructor is used. Otherwise a
 * reflectively found constructor, cached in constructorRef, takes a bit mask and supplies auth's
 * default, and toJson always writes auth then devices.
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

public final class DeleteDevicesParamsJsonAdapter extends JsonAdapter<DeleteDevicesParams> {
    public volatile Constructor<DeleteDevicesParams> constructorRef;
    public final JsonAdapter<List<String>> listOfStringAdapter;
    public final JsonAdapter<Map<String, Object>> nullableMapOfStringNullableAnyAdapter;
    /**
     * selectName returns the position in this list: 0 for "auth", 1 for "devices", and -1 for any
     * other name.
     */
    public final JsonReader.Options options = JsonReader.Options.of("auth", "devices");

    public DeleteDevicesParamsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Class cls = Map.class;
        this.nullableMapOfStringNullableAnyAdapter = moshi.adapter(Types.newParameterizedType(cls, String.class, Types.subtypeOf(Object.class)), EmptySet.INSTANCE, "auth");
        this.listOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), EmptySet.INSTANCE, "deviceIds");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public DeleteDevicesParams fromJson(JsonReader reader) {
        try {
            Constructor<DeleteDevicesParams> constructor;
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Only bit 0, for auth, is ever cleared; "devices" never touches the mask and is
            // checked for presence instead.
            int mask = -1;
            List<String> list = null;
            Map<String, Object> map = null;
            while (reader.hasNext()) {
                int selectName = reader.selectName(this.options);
                if (selectName == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (selectName == 0) {
                    map = this.nullableMapOfStringNullableAnyAdapter.fromJson(reader);
                    mask = -2;
                } else if (selectName == 1 && (list = this.listOfStringAdapter.fromJson(reader)) == null) {
                    throw Util.unexpectedNull("deviceIds", "devices", reader);
                }
            }
            reader.endObject();
            // Example: {"auth":{},"devices":["A"]} gives mask -2 and the direct constructor, while
            // {"devices":["A"]} leaves mask at -1 and takes the reflective path below, where auth
            // gets its default.
            if (mask == -2) {
                if (list != null) {
                    return new DeleteDevicesParams(map, list);
                }
                // Reached when "auth" was present but "devices" was not; the check runs after
                // endObject, so the whole object has been consumed before the error.
                throw Util.missingProperty("deviceIds", "devices", reader);
            }
            Constructor<DeleteDevicesParams> constructor2 = this.constructorRef;
            if (constructor2 == null) {
                Constructor<DeleteDevicesParams> declaredConstructor = DeleteDevicesParams.class.getDeclaredConstructor(Map.class, List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = declaredConstructor;
                Intrinsics.checkNotNullExpressionValue(declaredConstructor, "also(...)");
                constructor = declaredConstructor;
            } else {
                constructor = constructor2;
            }
            // The presence check repeats on this path so a missing "devices" fails the same way
            // either way; by now the constructor lookup above has already run and been cached.
            if (list != null) {
                // The trailing null fills the marker parameter; the mask here is always -1, so
                // auth takes its default.
                DeleteDevicesParams newInstance = constructor.newInstance(map, list, Integer.valueOf(mask), null);
                Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                return newInstance;
            }
            throw Util.missingProperty("deviceIds", "devices", reader);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, DeleteDevicesParams deleteDevicesParams) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (deleteDevicesParams != null) {
            writer.beginObject();
            writer.name("auth");
            this.nullableMapOfStringNullableAnyAdapter.toJson(writer, deleteDevicesParams.auth);
            writer.name("devices");
            this.listOfStringAdapter.toJson(writer, deleteDevicesParams.deviceIds);
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        return "GeneratedJsonAdapter(DeleteDevicesParams)";
    }

    // Rethrows checked exceptions (e.g. from reflection) unchanged and unwrapped.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
