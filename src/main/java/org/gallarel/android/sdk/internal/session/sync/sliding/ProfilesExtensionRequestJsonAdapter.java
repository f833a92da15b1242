/*
 * Converts ProfilesExtensionRequest to and from a JSON object with the keys "enabled", a boolean
 * that must not be null when present, and "fields", a list of strings that may be null. fromJson
 * clears one mask bit for each key it reads. With both keys present it uses the two-argument
 * constructor; otherwise it uses a reflectively found constructor that receives the mask and fills
 * in defaults for the missing keys. toJson writes both keys in order.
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

/**
 * JsonAdapter for {@link ProfilesExtensionRequest}.
 */
public final class ProfilesExtensionRequestJsonAdapter extends JsonAdapter<ProfilesExtensionRequest> {
    /**
     * Cached handle to the defaults constructor. It is looked up once, on the first incomplete
     * object, and is volatile so other threads see it.
     */
    public volatile Constructor<ProfilesExtensionRequest> constructorRef;

    public final Options options;

    public final JsonAdapter<Boolean> booleanAdapter;

    public final JsonAdapter<List<String>> nullableListOfStringAdapter;

    public ProfilesExtensionRequestJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        options = Options.of("enabled", "fields");
        final EmptySet set = EmptySet.INSTANCE;
        booleanAdapter = moshi.adapter(Boolean.TYPE, set, "enabled");
        nullableListOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), set, "fields");
    }

    public String toString() {
        return "GeneratedJsonAdapter(ProfilesExtensionRequest)";
    }

    /**
     * Reads one object. Keys may appear in any order, unknown keys are skipped, and a repeated key
     * keeps its last value.
     */
    @Override
    public ProfilesExtensionRequest fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        List<String> list = null;
        // FALSE only fills the slot for the reflective call. If "enabled" is absent, bit 0 stays
        // set and the constructor's own default replaces this value.
        Boolean enabled = Boolean.FALSE;
        // bits still set mark parameters left to their default values
        int mask = -1;
        reader.beginObject();
        while (reader.hasNext()) {
            // Index 0 is "enabled" and index 1 is "fields", following Options.of above; -1 means
            // neither.
            int selectName = reader.selectName(options);
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                enabled = booleanAdapter.fromJson(reader);
                if (enabled == null) {
                    // enabled must not be null, so a JSON null here is an error, whereas a null
                    // "fields" is accepted and stored.
                    throw Util.unexpectedNull("enabled", "enabled", reader);
                }
                // -2 clears bit 0 for enabled, and the -3 below clears bit 1 for fields.
                mask &= -2;
            } else if (selectName == 1) {
                list = nullableListOfStringAdapter.fromJson(reader);
                mask &= -3;
            }
        }
        reader.endObject();
        // -4 is ~3, so both bits are cleared. Example: input {"fields":["a"]} leaves mask at -2,
        // so the reflective constructor sees bit 0 set, chooses the default for enabled, and keeps
        // list.
        if (mask == -4) {
            return new ProfilesExtensionRequest(enabled.booleanValue(), list);
        }
        try {
            Constructor<ProfilesExtensionRequest> local = constructorRef;
            if (local == null) {
                // The parameter types must exactly match the defaults constructor: boolean, List,
                // the int mask, then the marker type. newInstance below passes null for the
                // marker.
                local = ProfilesExtensionRequest.class.getDeclaredConstructor(Boolean.TYPE, List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                constructorRef = local;
                Intrinsics.checkNotNullExpressionValue(local, "also(...)");
            }
            ProfilesExtensionRequest instance = local.newInstance(enabled, list, mask, null);
            Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
            return instance;
        } catch (ReflectiveOperationException e) {
            // rethrow the reflection failure unchanged, without wrapping it
            throw sneakyThrow(e);
        }
    }

    /**
     * Writes both names every time. A null value is rejected with a NullPointerException before
     * anything is written.
     */
    @Override
    public void toJson(JsonWriter writer, ProfilesExtensionRequest value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("enabled");
            booleanAdapter.toJson(writer, value.enabled);
            writer.name("fields");
            nullableListOfStringAdapter.toJson(writer, value.fields);
            writer.endObject();
        }
    }

    /**
     * Rethrows the reflection exception unchanged, even if it is checked, through an erased cast.
     * It never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
