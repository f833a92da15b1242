/*
 * Reads and writes IdentityRequestTokenResponse as a JSON object with one key, sid, using Moshi.
 * fromJson ignores any other key, rejects a JSON null for sid, and fails if sid never appears.
 * toJson writes {"sid": ...} and refuses a null response.
 */
package org.gallarel.android.sdk.internal.session.identity.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;

public final class IdentityRequestTokenResponseJsonAdapter
        extends JsonAdapter<IdentityRequestTokenResponse> {

    public final JsonReader.Options options;
    public final JsonAdapter stringAdapter;

    public IdentityRequestTokenResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("sid");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "sid");
    }

    @Override
    public IdentityRequestTokenResponse fromJson(JsonReader jsonReader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        String sid = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0 && (sid = (String) this.stringAdapter.fromJson(jsonReader)) == null) {
                throw Util.unexpectedNull("sid", "sid", jsonReader);
            }
        }
        jsonReader.endObject();
        // A sid that is still null after endObject means the key was absent. For example, both {}
        // and {"other":1} end in missingProperty.
        if (sid != null) {
            return new IdentityRequestTokenResponse(sid);
        }
        throw Util.missingProperty("sid", "sid", jsonReader);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, IdentityRequestTokenResponse identityRequestTokenResponse) throws java.io.IOException {
        IdentityRequestTokenResponse response = identityRequestTokenResponse;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null response throws the NullPointerException below and is never written as JSON null.
        if (response != null) {
            jsonWriter.beginObject();
            jsonWriter.name("sid");
            this.stringAdapter.toJson(jsonWriter, response.sid);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        return "GeneratedJsonAdapter(IdentityRequestTokenResponse)";
    }
}
