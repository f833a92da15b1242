/*
 * Converts an EncryptedMessage to and from a JSON object with keys "algorithm", "sender_key" and
 * "ciphertext". The two strings and the map may each be absent or null. fromJson clears one mask
 * bit per key it reads and uses the plain three-argument constructor only when all three keys were
 * present. Otherwise a reflectively found constructor takes the mask and supplies defaults for the
 * missing ones, and it is cached in constructorRef after the first lookup. toJson writes the three
 * keys back in the same order.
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
import java.util.Map;

import kotlin.collections.EmptySet;

public final class EncryptedMessageJsonAdapter extends JsonAdapter<EncryptedMessage> {
    public volatile Constructor<EncryptedMessage> constructorRef;
    public final JsonAdapter<Map<String, Object>> nullableMapOfStringAnyAdapter;
    public final JsonAdapter<String> nullableStringAdapter;
    /**
     * Positions 0, 1 and 2 here match bits 0, 1 and 2 of the mask and the constructor's parameter
     * order.
     */
    public final JsonReader.Options options = JsonReader.Options.of("algorithm", "sender_key", "ciphertext");

    public EncryptedMessageJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "algorithm");
        // "ciphertext" is a JSON object, read as a map from strings to arbitrary values rather
        // than as a string.
        this.nullableMapOfStringAnyAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Object.class), EmptySet.INSTANCE, "cipherText");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public EncryptedMessage fromJson(JsonReader reader) {
        try {
            Constructor<EncryptedMessage> constructor;
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            String algorithm = null;
            String senderKey = null;
            Map<String, Object> cipherText = null;
            // All bits set means every parameter takes its default until its key is read.
            int mask = -1;
            while (reader.hasNext()) {
                int selectName = reader.selectName(this.options);
                if (selectName == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (selectName == 0) {
                    algorithm = this.nullableStringAdapter.fromJson(reader);
                    // -2, -3 and -5 are the complements of 1, 2 and 4, and each clears only its
                    // own bit, so keys may arrive in any order. An explicit JSON null still clears
                    // the bit and passes null rather than the default.
                    mask &= -2;
                } else if (selectName == 1) {
                    senderKey = this.nullableStringAdapter.fromJson(reader);
                    mask &= -3;
                } else if (selectName == 2) {
                    cipherText = this.nullableMapOfStringAnyAdapter.fromJson(reader);
                    mask &= -5;
                }
            }
            reader.endObject();
            // -8 is -1 with bits 0, 1 and 2 cleared, meaning all three keys were seen. Example:
            // {"algorithm":"a","ciphertext":{}} gives -1 & -2 & -5 = -6, leaving bit 1 set, so the
            // reflective path runs and sender_key takes its default.
            if (mask == -8) {
                return new EncryptedMessage(algorithm, senderKey, cipherText);
            }
            Constructor<EncryptedMessage> constructor2 = this.constructorRef;
            if (constructor2 == null) {
                Constructor<EncryptedMessage> declaredConstructor = EncryptedMessage.class.getDeclaredConstructor(String.class, String.class, Map.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = declaredConstructor;
                Intrinsics.checkNotNullExpressionValue(declaredConstructor, "also(...)");
                constructor = declaredConstructor;
            } else {
                constructor = constructor2;
            }
            // The trailing null fills the marker parameter; for an empty object the mask stays -1
            // and every parameter gets its default.
            EncryptedMessage newInstance = constructor.newInstance(algorithm, senderKey, cipherText, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, EncryptedMessage encryptedMessage) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is rejected; each field, null or not, is handed to its adapter, so all
        // three keys are named on every write.
        if (encryptedMessage != null) {
            writer.beginObject();
            writer.name("algorithm");
            this.nullableStringAdapter.toJson(writer, encryptedMessage.algorithm);
            writer.name("sender_key");
            this.nullableStringAdapter.toJson(writer, encryptedMessage.senderKey);
            writer.name("ciphertext");
            this.nullableMapOfStringAnyAdapter.toJson(writer, encryptedMessage.cipherText);
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        return "GeneratedJsonAdapter(EncryptedMessage)";
    }

    // Rethrows checked exceptions (e.g. from reflection) unchanged and unwrapped.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
