/*
 * Converts between KeyVerificationMac and JSON objects with transaction_id, mac and keys
 * properties, using Moshi. The constructor builds a name index and two delegate adapters once.
 * fromJson reads the properties in any order and records in a bitmask which of the three were
 * seen. It then builds the result with the three-argument constructor, or with a defaults
 * constructor found by reflection and cached in constructorRef. toJson writes the same three names
 * back, and fromJson passes checked reflection exceptions out through rethrow.
 */
package org.gallarel.android.sdk.internal.crypto.model.rest;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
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

public final class KeyVerificationMacJsonAdapter extends JsonAdapter {
    /**
     * Filled by fromJson the first time a property is missing, so the reflective lookup normally
     * runs once per adapter. Volatile makes the stored reference visible to other threads; two
     * threads racing on first use may each look it up and store an equivalent constructor.
     */
    public volatile Constructor constructorRef;
    public final JsonAdapter nullableMapOfStringStringAdapter;
    public final JsonAdapter nullableStringAdapter;
    /**
     * The index order matters: selectName returns 0, 1 or 2 for transaction_id, mac and keys, and
     * the branches in fromJson depend on those positions.
     */
    public final JsonReader.Options options;

    public KeyVerificationMacJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("transaction_id", "mac", "keys");
        EmptySet emptySet = EmptySet.INSTANCE;
        // Shared by transaction_id and keys, which are both read and written as nullable strings,
        // so a JSON null yields null rather than an error.
        this.nullableStringAdapter = moshi.adapter(String.class, emptySet, "transactionId");
        this.nullableMapOfStringStringAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, String.class), emptySet, "mac");
    }

    public Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            Map mac = null;
            // All bits start set, and reading a property clears its bit (value 1 for
            // transaction_id, 2 for mac, 4 for keys). A bit still set at the end marks a parameter
            // for its default. A property given explicitly as JSON null still clears its bit.
            int mask = -1;
            String keys = null;
            String transactionId = null;
            while (true) {
                String alsoLabel = "also(...)";
                if (reader.hasNext()) {
                    int selectName = reader.selectName(this.options);
                    if (selectName == -1) {
                        // Unknown names are dropped together with their values, so extra
                        // properties never fail the parse.
                        reader.skipName();
                        reader.skipValue();
                    } else if (selectName == 0) {
                        transactionId = (String) this.nullableStringAdapter.fromJson(reader);
                        mask &= -2;
                    } else if (selectName == 1) {
                        mac = (Map) this.nullableMapOfStringStringAdapter.fromJson(reader);
                        mask &= -3;
                    } else if (selectName == 2) {
                        keys = (String) this.nullableStringAdapter.fromJson(reader);
                        mask &= -5;
                    }
                } else {
                    reader.endObject();
                    // Every field present: use the primary constructor, otherwise the synthetic defaults one
                    if (mask == -8) {
                        return new KeyVerificationMac(transactionId, mac, keys);
                    }
                    Constructor constructor = this.constructorRef;
                    if (constructor == null) {
                        constructor = KeyVerificationMac.class.getDeclaredConstructor(new Class[]{String.class, Map.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                        this.constructorRef = constructor;
                        Intrinsics.checkNotNullExpressionValue(constructor, alsoLabel);
                    }
                    // The mask tells the constructor which parameters get defaults, and the
                    // trailing null fills the marker slot. For example, if only mac is present
                    // then mask is -3, and transaction_id and keys are defaulted.
                    Object newInstance = constructor.newInstance(new Object[]{transactionId, mac, keys, Integer.valueOf(mask), null});
                    Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                    return (KeyVerificationMac) newInstance;
                }
            }
        } catch (Throwable throwable) {
            // Any failure, whether a JsonDataException from a delegate or an exception from the
            // reflective lookup or newInstance, is rethrown unchanged rather than wrapped.
            throw rethrow(throwable);
        }
    }

    public final String toString() {
        return "GeneratedJsonAdapter(KeyVerificationMac)";
    }

    /**
     * Writes all three names in a fixed order whatever their values. Null values are handed to the
     * delegates, so whether they appear in the output follows the writer's null-serialization
     * setting.
     */
    public void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        KeyVerificationMac keyVerificationMac = (KeyVerificationMac) value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (keyVerificationMac != null) {
            jsonWriter.beginObject();
            jsonWriter.name("transaction_id");
            this.nullableStringAdapter.toJson(jsonWriter, keyVerificationMac.transactionId);
            jsonWriter.name("mac");
            this.nullableMapOfStringStringAdapter.toJson(jsonWriter, keyVerificationMac.mac);
            jsonWriter.name("keys");
            this.nullableStringAdapter.toJson(jsonWriter, keyVerificationMac.keys);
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
