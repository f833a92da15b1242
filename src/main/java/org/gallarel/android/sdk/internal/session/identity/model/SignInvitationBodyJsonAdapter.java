/*
 * Converts SignInvitationBody to and from a JSON object with the keys mxid, token and private_key,
 * using Moshi. One string adapter serves all three fields. fromJson stores each value in a local,
 * skips unknown keys, rejects JSON nulls, and builds the body only when all three fields are
 * present. toJson writes the keys in the order mxid, token, private_key and refuses a null body.
 */
package org.gallarel.android.sdk.internal.session.identity.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;

public final class SignInvitationBodyJsonAdapter
        extends JsonAdapter<SignInvitationBody> {

    public final JsonReader.Options options;
    public final JsonAdapter stringAdapter;

    public SignInvitationBodyJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The order here sets the indices that fromJson matches: 0 mxid, 1 token, 2 private_key.
        this.options = JsonReader.Options.of("mxid", "token", "private_key");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "mxid");
    }

    @Override
    public SignInvitationBody fromJson(JsonReader jsonReader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // Each local starts as null, which means its key has not been read yet. A repeated key
        // overwrites the earlier value.
        String privateKey = null;
        String mxid = null;
        String token = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            // -1 means the name is not in options, so both the key and its value are skipped and
            // the object is still accepted.
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                mxid = (String) this.stringAdapter.fromJson(jsonReader);
                // An explicit JSON null for a known key fails right away as unexpectedNull. This
                // is separate from the missing-key check after the loop.
                if (mxid == null) {
                    throw Util.unexpectedNull("mxid", "mxid", jsonReader);
                }
            } else if (selectName == 1) {
                token = (String) this.stringAdapter.fromJson(jsonReader);
                if (token == null) {
                    throw Util.unexpectedNull("token", "token", jsonReader);
                }
            } else if (selectName == 2) {
                privateKey = (String) this.stringAdapter.fromJson(jsonReader);
                if (privateKey == null) {
                    throw Util.unexpectedNull("privateKey", "private_key", jsonReader);
                }
            }
        }
        jsonReader.endObject();
        // Missing keys are checked in the order mxid, token, privateKey. For example,
        // {"token":"t"} fails with an error naming mxid.
        if (mxid == null) {
            throw Util.missingProperty("mxid", "mxid", jsonReader);
        }
        if (token == null) {
            throw Util.missingProperty("token", "token", jsonReader);
        }
        if (privateKey != null) {
            // The arguments follow the constructor's order (mxid, token, privateKey), not the
            // order the locals were declared in.
            return new SignInvitationBody(mxid, token, privateKey);
        }
        throw Util.missingProperty("privateKey", "private_key", jsonReader);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, SignInvitationBody signInvitationBody) throws java.io.IOException {
        SignInvitationBody body = signInvitationBody;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null body throws the NullPointerException below and is never written as JSON null.
        if (body != null) {
            jsonWriter.beginObject();
            jsonWriter.name("mxid");
            this.stringAdapter.toJson(jsonWriter, body.mxid);
            jsonWriter.name("token");
            this.stringAdapter.toJson(jsonWriter, body.token);
            jsonWriter.name("private_key");
            this.stringAdapter.toJson(jsonWriter, body.privateKey);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        return "GeneratedJsonAdapter(SignInvitationBody)";
    }
}
