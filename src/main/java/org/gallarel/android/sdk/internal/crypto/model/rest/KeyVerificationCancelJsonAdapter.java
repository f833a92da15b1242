/*
 * Maps JSON objects with the keys "transaction_id", "code" and "reason" to and from
 * KeyVerificationCancel, all three read and written by one nullable String adapter. fromJson
 * clears one mask bit per key seen. When all three appear it uses the plain constructor; otherwise
 * it hands the mask to a reflective constructor, cached in constructorRef, that substitutes
 * defaults for absent keys. toJson emits the three keys in that order.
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

public final class KeyVerificationCancelJsonAdapter extends JsonAdapter<KeyVerificationCancel> {
    /**
     * Stays null until a read omits a key. volatile makes the cached reference visible to other
     * threads.
     */
    public volatile Constructor<KeyVerificationCancel> constructorRef;
    public final JsonAdapter<String> nullableStringAdapter;
    public final JsonReader.Options options;

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(KeyVerificationCancel)";
    }

    public KeyVerificationCancelJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // selectName yields 0, 1 or 2 in this order, matching the branches in fromJson.
        JsonReader.Options of = JsonReader.Options.of("transaction_id", "code", "reason");
        this.options = of;
        // Shared by all three fields. A JSON null reads as null rather than failing.
        this.nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "transactionId");
    }

    @Override
    public KeyVerificationCancel fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // -1 means all three parameters still take defaults.
            int mask = -1;
            reader.beginObject();
            String transactionId = null;
            String code = null;
            String reason = null;
            while (reader.hasNext()) {
                int selectName = reader.selectName(this.options);
                if (selectName == -1) {
                    // Unknown keys and their values are discarded. A repeated known key keeps the
                    // last value.
                    reader.skipName();
                    reader.skipValue();
                } else if (selectName == 0) {
                    transactionId = this.nullableStringAdapter.fromJson(reader);
                    // Clears bit 0 (-1 & -2 = -2). This happens even when the value was null, so
                    // an explicit null overrides the default.
                    mask &= -2;
                } else if (selectName == 1) {
                    code = this.nullableStringAdapter.fromJson(reader);
                    mask &= -3;
                } else if (selectName == 2) {
                    reason = this.nullableStringAdapter.fromJson(reader);
                    // Clears bit 2. After all three keys, -1 & -2 & -3 & -5 = -8.
                    mask &= -5;
                }
            }
            reader.endObject();
            // Every defaulted parameter was present, so the primary constructor applies.
            if (mask == -8) {
                return new KeyVerificationCancel(transactionId, code, reason);
            }
            // Example: with "reason" absent, mask is -4. Bit 2 is set and the constructor fills in
            // the default reason.
            Constructor<KeyVerificationCancel> constructor = this.constructorRef;
            if (constructor == null) {
                Class cls = Integer.TYPE;
                // The constructor signature is three Strings, an int mask and the marker type, in
                // that order.
                Constructor<KeyVerificationCancel> declaredConstructor = KeyVerificationCancel.class.getDeclaredConstructor(String.class, String.class, String.class, cls, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = declaredConstructor;
                Intrinsics.checkNotNullExpressionValue(declaredConstructor, "also(...)");
                constructor = declaredConstructor;
            }
            // The marker slot is passed null; the mask goes in boxed.
            KeyVerificationCancel newInstance = constructor.newInstance(transactionId, code, reason, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable undeclared$) {
            // rethrow$ always throws; the surrounding throw exists only to end this path.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, KeyVerificationCancel keyVerificationCancel) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (keyVerificationCancel != null) {
            // Keys are written even when their values are null. Whether a null appears in the
            // output depends on the writer's serializeNulls setting.
            jsonWriter.beginObject();
            jsonWriter.name("transaction_id");
            this.nullableStringAdapter.toJson(jsonWriter, keyVerificationCancel.transactionId);
            jsonWriter.name("code");
            this.nullableStringAdapter.toJson(jsonWriter, keyVerificationCancel.code);
            jsonWriter.name("reason");
            this.nullableStringAdapter.toJson(jsonWriter, keyVerificationCancel.reason);
            jsonWriter.endObject();
            return;
        }
        // A null object is refused here; wrapping the adapter with nullSafe() lets nulls pass.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Erasure makes this cast a no-op, so the caught throwable, checked or not, is rethrown
        // as-is.
        throw (T) thrown;
    }
}
