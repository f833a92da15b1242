/*
 * Converts JSON objects with the keys "transaction_id" and "key" to and from KeyVerificationKey,
 * both through one nullable String adapter. fromJson clears a mask bit for each key it meets. It
 * builds the result with the two-argument constructor when both were seen; otherwise it uses a
 * reflectively found constructor, cached in constructorRef, that fills defaults for the missing
 * ones. toJson writes both keys in order.
 */
package org.gallarel.android.sdk.internal.crypto.model.rest;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;

public final class KeyVerificationKeyJsonAdapter extends JsonAdapter<KeyVerificationKey> {
    /**
     * Looked up only on the first read missing a key, then reused. volatile lets other threads see
     * the stored reference.
     */
    public volatile Constructor<KeyVerificationKey> constructorRef;
    public final JsonAdapter<String> nullableStringAdapter;
    public final JsonReader.Options options;

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(KeyVerificationKey)";
    }

    public KeyVerificationKeyJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index 0 is "transaction_id" and index 1 is "key", matching the branches in fromJson.
        JsonReader.Options of = JsonReader.Options.of("transaction_id", "key");
        this.options = of;
        // Serves both fields. JSON nulls become null Strings.
        this.nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "transactionId");
    }

    @Override
    public KeyVerificationKey fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // All bits set: both parameters default until their keys are read.
            int mask = -1;
            reader.beginObject();
            String transactionId = null;
            String key = null;
            while (reader.hasNext()) {
                int selectName = reader.selectName(this.options);
                if (selectName == -1) {
                    reader.skipName();
                    // Unrecognized keys are skipped together with their values. For duplicates of
                    // known keys, the last one wins.
                    reader.skipValue();
                } else if (selectName == 0) {
                    transactionId = this.nullableStringAdapter.fromJson(reader);
                    // Clears bit 0 (-1 & -2 = -2), even for a null value.
                    mask &= -2;
                } else if (selectName == 1) {
                    key = this.nullableStringAdapter.fromJson(reader);
                    // Clears bit 1. With both keys, -1 & -2 & -3 = -4.
                    mask &= -3;
                }
            }
            reader.endObject();
            // Every defaulted parameter was present, so the primary constructor applies.
            if (mask == -4) {
                return new KeyVerificationKey(transactionId, key);
            }
            // Example: an object holding only "key" leaves mask at -3. Bit 0 is still set, so
            // transactionId takes its default.
            Constructor<KeyVerificationKey> constructor = this.constructorRef;
            if (constructor == null) {
                Class cls = Integer.TYPE;
                // The lookup expects String, String, an int mask and the marker type. It must
                // match the class's constructor or the lookup throws.
                Constructor<KeyVerificationKey> declaredConstructor = KeyVerificationKey.class.getDeclaredConstructor(String.class, String.class, cls, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = declaredConstructor;
                Intrinsics.checkNotNullExpressionValue(declaredConstructor, "also(...)");
                constructor = declaredConstructor;
            }
            KeyVerificationKey newInstance = constructor.newInstance(transactionId, key, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable undeclared$) {
            // rethrow$ never returns; the throw just ends this path for Java's flow rules.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, KeyVerificationKey keyVerificationKey) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (keyVerificationKey != null) {
            jsonWriter.beginObject();
            jsonWriter.name("transaction_id");
            this.nullableStringAdapter.toJson(jsonWriter, keyVerificationKey.transactionId);
            jsonWriter.name("key");
            // The value goes through the nullable adapter, so a null key is handed to the writer
            // instead of being rejected.
            this.nullableStringAdapter.toJson(jsonWriter, keyVerificationKey.key);
            jsonWriter.endObject();
            return;
        }
        // A null object is rejected; wrap the adapter in nullSafe() to accept it.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Erasure reduces the cast to a plain rethrow, so IOException and reflection exceptions
        // leave fromJson unchanged.
        throw (T) thrown;
    }
}
