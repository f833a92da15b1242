/*
 * Converts ProfilesExtensionResponse to and from a JSON object whose only key, "users", maps
 * strings to SlidingSyncProfileUpdate objects. When "users" is present, even as JSON null,
 * fromJson calls the one-argument constructor. When it is absent, fromJson calls a reflectively
 * found constructor with the mask so the class supplies its default. toJson writes the "users" key
 * every time.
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
import java.util.Map;

import kotlin.collections.EmptySet;

/**
 * JsonAdapter for {@link ProfilesExtensionResponse}.
 */
public final class ProfilesExtensionResponseJsonAdapter extends JsonAdapter<ProfilesExtensionResponse> {
    /**
     * Defaults-constructor handle, looked up the first time "users" is missing and then reused. It
     * is volatile so the cached value is visible across threads.
     */
    public volatile Constructor<ProfilesExtensionResponse> constructorRef;

    public final Options options;

    public final JsonAdapter<Map<String, SlidingSyncProfileUpdate>> nullableMapOfStringNullableSlidingSyncProfileUpdateAdapter;

    public ProfilesExtensionResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        options = Options.of("users");
        // The type passed here is Map<String, SlidingSyncProfileUpdate>; Moshi resolves the
        // adapters for the map and its values from it.
        nullableMapOfStringNullableSlidingSyncProfileUpdateAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, SlidingSyncProfileUpdate.class), EmptySet.INSTANCE, "users");
    }

    public String toString() {
        return "GeneratedJsonAdapter(ProfilesExtensionResponse)";
    }

    /**
     * Reads one object. Any key other than "users" is skipped with its value, and a repeated
     * "users" key keeps the last map read.
     */
    @Override
    public ProfilesExtensionResponse fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Map<String, SlidingSyncProfileUpdate> map = null;
        // bits still set mark parameters left to their default values
        int mask = -1;
        reader.beginObject();
        while (reader.hasNext()) {
            int selectName = reader.selectName(options);
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                map = nullableMapOfStringNullableSlidingSyncProfileUpdateAdapter.fromJson(reader);
                // Only one bit is tracked, so assigning -2 directly is the same as clearing bit 0.
                mask = -2;
            }
        }
        reader.endObject();
        // -2 means "users" was read. Otherwise mask stays -1, and map is just a null placeholder
        // that the defaults constructor replaces with its own default.
        if (mask == -2) {
            return new ProfilesExtensionResponse(map);
        }
        try {
            Constructor<ProfilesExtensionResponse> local = constructorRef;
            if (local == null) {
                local = ProfilesExtensionResponse.class.getDeclaredConstructor(Map.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                constructorRef = local;
                Intrinsics.checkNotNullExpressionValue(local, "also(...)");
            }
            // mask is -1 here; only its bit 0 matters to the constructor.
            ProfilesExtensionResponse instance = local.newInstance(map, mask, null);
            Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
            return instance;
        } catch (ReflectiveOperationException e) {
            // rethrow the reflection failure unchanged, without wrapping it
            throw sneakyThrow(e);
        }
    }

    /**
     * A null value is rejected before anything is written. Otherwise the "users" name is always
     * written, and the map adapter decides how a null map appears.
     */
    @Override
    public void toJson(JsonWriter writer, ProfilesExtensionResponse value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("users");
            nullableMapOfStringNullableSlidingSyncProfileUpdateAdapter.toJson(writer, value.users);
            writer.endObject();
        }
    }

    /**
     * Rethrows the reflection exception as is, checked or not, since the cast to T is erased. The
     * return type only lets the call site use throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
