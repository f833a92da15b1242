/*
 * Converts ReferencesAggregatedContent to and from a JSON object whose only known key is
 * "verif_sum". The value of that key goes through a VerificationState adapter that Moshi supplies
 * when this adapter is built. fromJson ignores unknown keys. It throws Moshi's errors when the key
 * is missing or holds an explicit null, so every object it returns carries a state. toJson always
 * writes the key, and it rejects a null value instead of writing JSON null.
 */
package org.gallarel.android.sdk.api.session.room.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;

import java.io.IOException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;

import org.gallarel.android.sdk.api.session.crypto.verification.VerificationState;

public final class ReferencesAggregatedContentJsonAdapter extends JsonAdapter {

    public final JsonReader.Options options;
    public final JsonAdapter verificationStateAdapter;

    public ReferencesAggregatedContentJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // selectName returns 0 for "verif_sum" because that is its position in this list, and -1
        // for any other key.
        options = JsonReader.Options.of("verif_sum");
        verificationStateAdapter =
                moshi.adapter(VerificationState.class, EmptySet.INSTANCE, "verificationState");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();

        VerificationState verificationState = null;

        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                // skipName and skipValue together drop the unknown key and its whole value, so the
                // next loop pass starts at a key again.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    verificationState = (VerificationState) verificationStateAdapter.fromJson(reader);
                    // An explicit JSON null fails here at once, so it is never confused with an
                    // absent key.
                    if (verificationState == null) {
                        throw Util.unexpectedNull(
                                "verificationState", "verif_sum", reader);
                    }
                    break;
            }
        }

        reader.endObject();

        // The variable can only be null here if the key never appeared, because a present null
        // already threw above.
        if (verificationState != null) {
            return new ReferencesAggregatedContent(verificationState);
        }
        throw Util.missingProperty("verificationState", "verif_sum", reader);
    }

    @Override
    public final void toJson(JsonWriter writer, Object o) throws IOException {
        ReferencesAggregatedContent value = (ReferencesAggregatedContent) o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Callers that need to write null must wrap this adapter with nullSafe().
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("verif_sum");
        verificationStateAdapter.toJson(writer, value.verificationState);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(ReferencesAggregatedContent)";
    }
}
