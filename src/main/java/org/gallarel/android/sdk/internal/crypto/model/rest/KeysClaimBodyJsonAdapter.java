/*
 * Converts KeysClaimBody to and from a JSON object with an optional timeout and a required
 * one_time_keys map of maps, using Moshi. fromJson reads both properties in any order, skips
 * unknown names, and fails when one_time_keys is null or absent. A one-bit mask for timeout picks
 * between the two-argument constructor and a defaults constructor found by reflection and cached
 * in constructorRef. toJson writes timeout and then one_time_keys with the same delegates.
 */
package org.gallarel.android.sdk.internal.crypto.model.rest;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Map;

import kotlin.collections.EmptySet;

public final class KeysClaimBodyJsonAdapter extends JsonAdapter {
    /**
     * Resolved on the first parse without timeout and reused afterwards. Volatile so other threads
     * see the stored constructor; a race on first use may resolve it twice.
     */
    public volatile Constructor constructorRef;
    public final JsonAdapter mapOfStringMapOfStringStringAdapter;
    public final JsonAdapter nullableIntAdapter;
    public final JsonReader.Options options;

    public KeysClaimBodyJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // selectName returns 0 for timeout and 1 for one_time_keys, and fromJson's branches rely
        // on that order.
        this.options = JsonReader.Options.of("timeout", "one_time_keys");
        EmptySet emptySet = EmptySet.INSTANCE;
        this.nullableIntAdapter = moshi.adapter(Integer.class, emptySet, "timeout");
        // Describes the nested shape, outer string keys each mapping to a map of strings to
        // strings. The adapter is requested as non-null, and fromJson enforces that with its own
        // checks.
        this.mapOfStringMapOfStringStringAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Types.newParameterizedType(Map.class, String.class, String.class)), emptySet, "oneTimeKeys");
    }

    public Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Bit value 1 stands for timeout. Reading it sets mask to -2, and one_time_keys never
            // changes mask.
            int mask = -1;
            Map oneTimeKeys = null;
            Integer timeout = null;
            while (true) {
                String alsoLabel = "also(...)";
                if (reader.hasNext()) {
                    int selectName = reader.selectName(this.options);
                    if (selectName == -1) {
                        reader.skipName();
                        // Unknown properties are consumed and ignored.
                        reader.skipValue();
                    } else if (selectName == 0) {
                        timeout = (Integer) this.nullableIntAdapter.fromJson(reader);
                        // An explicit JSON null timeout still counts as present, so the primary
                        // constructor receives a null timeout.
                        mask = -2;
                    } else if (selectName == 1) {
                        oneTimeKeys = (Map) this.mapOfStringMapOfStringStringAdapter.fromJson(reader);
                        if (oneTimeKeys == null) {
                            // A null map fails the parse immediately, naming both the field and
                            // its JSON key.
                            JsonDataException unexpectedNull = Util.unexpectedNull("oneTimeKeys", "one_time_keys", reader);
                            throw unexpectedNull;
                        }
                    }
                } else {
                    reader.endObject();
                    // Defaulted field present: use the primary constructor, otherwise the synthetic defaults one
                    if (mask == -2) {
                        // The mask covers only timeout, so one_time_keys must be checked
                        // separately on this path too.
                        if (oneTimeKeys != null) {
                            return new KeysClaimBody(timeout, oneTimeKeys);
                        }
                        JsonDataException missingProperty = Util.missingProperty("oneTimeKeys", "one_time_keys", reader);
                        throw missingProperty;
                    }
                    Constructor constructor = this.constructorRef;
                    if (constructor == null) {
                        constructor = KeysClaimBody.class.getDeclaredConstructor(new Class[]{Integer.class, Map.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                        this.constructorRef = constructor;
                        Intrinsics.checkNotNullExpressionValue(constructor, alsoLabel);
                    }
                    if (oneTimeKeys != null) {
                        // For example, a body without timeout leaves mask at -1, so the constructor
                        // defaults timeout while oneTimeKeys is passed through.
                        Object newInstance = constructor.newInstance(new Object[]{timeout, oneTimeKeys, Integer.valueOf(mask), null});
                        Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                        return (KeysClaimBody) newInstance;
                    }
                    // Reached when the object ended without one_time_keys, whatever the mask.
                    JsonDataException missingProperty2 = Util.missingProperty("oneTimeKeys", "one_time_keys", reader);
                    throw missingProperty2;
                }
            }
        } catch (Throwable throwable) {
            // Parsing and reflection failures pass through unchanged.
            throw rethrow(throwable);
        }
    }

    public final String toString() {
        return "GeneratedJsonAdapter(KeysClaimBody)";
    }

    /**
     * Emits timeout then one_time_keys. A null timeout is passed to the nullable delegate, so
     * whether it appears follows the writer's null-serialization setting.
     */
    public void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        KeysClaimBody keysClaimBody = (KeysClaimBody) value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (keysClaimBody != null) {
            jsonWriter.beginObject();
            jsonWriter.name("timeout");
            this.nullableIntAdapter.toJson(jsonWriter, keysClaimBody.timeout);
            jsonWriter.name("one_time_keys");
            this.mapOfStringMapOfStringStringAdapter.toJson(jsonWriter, keysClaimBody.oneTimeKeys);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    // Rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
