/*
 * Reads and writes KeyVerificationDone as a JSON object with a single "transaction_id" key, using
 * a nullable String adapter. fromJson notes with an int mask whether the key appeared. It calls
 * the one-argument constructor when the key was present, and otherwise a cached reflective
 * constructor that applies the field's default. toJson writes the key unconditionally.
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

public final class KeyVerificationDoneJsonAdapter extends JsonAdapter<KeyVerificationDone> {
    /**
     * Needed only when "transaction_id" is missing. It is cached after the first lookup and is
     * volatile for cross-thread visibility.
     */
    public volatile Constructor<KeyVerificationDone> constructorRef;
    public final JsonAdapter<String> nullableStringAdapter;
    public final JsonReader.Options options;

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(KeyVerificationDone)";
    }

    public KeyVerificationDoneJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The single entry has index 0.
        JsonReader.Options of = JsonReader.Options.of("transaction_id");
        this.options = of;
        // A JSON null value reads as a null transactionId.
        this.nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "transactionId");
    }

    @Override
    public KeyVerificationDone fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // Bit 0 set means transactionId still takes its default.
            int mask = -1;
            reader.beginObject();
            String transactionId = null;
            while (reader.hasNext()) {
                int selectName = reader.selectName(this.options);
                if (selectName == -1) {
                    reader.skipName();
                    // Any other key is skipped with its value.
                    reader.skipValue();
                } else if (selectName == 0) {
                    transactionId = this.nullableStringAdapter.fromJson(reader);
                    // Plain assignment gives the same result as clearing bit 0 of -1, because this
                    // is the only bit in use. A null value still counts as present.
                    mask = -2;
                }
            }
            reader.endObject();
            // Every defaulted parameter was present, so the primary constructor applies.
            if (mask == -2) {
                return new KeyVerificationDone(transactionId);
            }
            // Reached only when mask is still -1, for example on an empty object {}. Bit 0 stays
            // set, so the default transaction id is applied.
            Constructor<KeyVerificationDone> constructor = this.constructorRef;
            if (constructor == null) {
                Class cls = Integer.TYPE;
                // The signature is String, int mask and the marker type.
                Constructor<KeyVerificationDone> declaredConstructor = KeyVerificationDone.class.getDeclaredConstructor(String.class, cls, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = declaredConstructor;
                Intrinsics.checkNotNullExpressionValue(declaredConstructor, "also(...)");
                constructor = declaredConstructor;
            }
            // The transactionId passed here is null and ignored, since its bit is set.
            KeyVerificationDone newInstance = constructor.newInstance(transactionId, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable undeclared$) {
            // rethrow$ always throws, so control never passes this line.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, KeyVerificationDone keyVerificationDone) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (keyVerificationDone != null) {
            jsonWriter.beginObject();
            jsonWriter.name("transaction_id");
            // A null id is written through the nullable adapter rather than omitted by this code.
            this.nullableStringAdapter.toJson(jsonWriter, keyVerificationDone.transactionId);
            jsonWriter.endObject();
            return;
        }
        // A null object itself is rejected; use nullSafe() to allow it.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast is erased, so checked exceptions escape fromJson undeclared and
        // unchanged.
        throw (T) thrown;
    }
}
