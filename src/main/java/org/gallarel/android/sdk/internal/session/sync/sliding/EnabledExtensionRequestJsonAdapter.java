/*
 * Converts EnabledExtensionRequest to and from a JSON object with the single boolean key
 * "enabled". If the key is missing, fromJson uses the reflective constructor that takes a mask, so
 * the class's own default for enabled applies. An explicit JSON null for the key is rejected with
 * an error. toJson always writes the key.
 */
package org.gallarel.android.sdk.internal.session.sync.sliding;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;

/**
 * JsonAdapter for {@link EnabledExtensionRequest}.
 */
public final class EnabledExtensionRequestJsonAdapter extends JsonAdapter<EnabledExtensionRequest> {
    /**
     * Reflective handle to the defaults constructor. It is filled on the first object read without
     * "enabled" and reused afterwards.
     */
    public volatile Constructor<EnabledExtensionRequest> constructorRef;

    public final Options options;

    public final JsonAdapter<Boolean> booleanAdapter;

    public EnabledExtensionRequestJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        options = Options.of("enabled");
        // Adapter for the primitive boolean type; fromJson still checks its result for null.
        booleanAdapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "enabled");
    }

    public String toString() {
        return "GeneratedJsonAdapter(EnabledExtensionRequest)";
    }

    @Override
    public EnabledExtensionRequest fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // FALSE is only a placeholder so the reflective call has a non-null value to pass. When
        // the key is missing, the mask tells the constructor to ignore this value and use its
        // default.
        Boolean enabled = Boolean.FALSE;
        // bits still set mark parameters left to their default values
        int mask = -1;
        reader.beginObject();
        while (reader.hasNext()) {
            // selectName returns 0 for "enabled" and -1 for any other key.
            int selectName = reader.selectName(options);
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                enabled = booleanAdapter.fromJson(reader);
                if (enabled == null) {
                    // Util.unexpectedNull builds a JsonDataException that names the property, the
                    // JSON key and the reader path.
                    throw Util.unexpectedNull("enabled", "enabled", reader);
                }
                // With a single parameter, assigning -2 has the same effect as clearing bit 0 with
                // &=. A repeated "enabled" key simply sets it again.
                mask = -2;
            }
        }
        reader.endObject();
        // -2 means "enabled" was read, so the public constructor can take the value directly.
        // Otherwise mask is still -1 and the defaults constructor runs.
        if (mask == -2) {
            return new EnabledExtensionRequest(enabled.booleanValue());
        }
        try {
            Constructor<EnabledExtensionRequest> local = constructorRef;
            if (local == null) {
                local = EnabledExtensionRequest.class.getDeclaredConstructor(Boolean.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                constructorRef = local;
                Intrinsics.checkNotNullExpressionValue(local, "also(...)");
            }
            // enabled is passed as a boxed Boolean; reflection unboxes it to match the primitive
            // boolean parameter.
            EnabledExtensionRequest instance = local.newInstance(enabled, mask, null);
            Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
            return instance;
        } catch (ReflectiveOperationException e) {
            // rethrow the reflection failure unchanged, without wrapping it
            throw sneakyThrow(e);
        }
    }

    @Override
    public void toJson(JsonWriter writer, EnabledExtensionRequest value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("enabled");
            booleanAdapter.toJson(writer, value.enabled);
            writer.endObject();
        }
    }

    /**
     * Rethrows reflection exceptions unwrapped, checked ones included, because the cast to T is
     * erased. It never returns; the return type only allows the throw at the call site.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
