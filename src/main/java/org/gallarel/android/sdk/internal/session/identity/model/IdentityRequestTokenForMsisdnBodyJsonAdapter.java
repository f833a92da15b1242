/*
 * Converts IdentityRequestTokenForMsisdnBody to and from a JSON object with the keys
 * client_secret, send_attempt, phone_number and country, using Moshi. The constructor builds a key
 * lookup table and gets the adapters that fromJson and toJson use: one string adapter shared by
 * the three text fields and one int adapter for the attempt count. fromJson stores each field in a
 * local, skips unknown keys, and builds the body only when all four fields are present and
 * non-null. toJson writes the same four keys in a fixed order.
 */
package org.gallarel.android.sdk.internal.session.identity.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;

public final class IdentityRequestTokenForMsisdnBodyJsonAdapter
        extends JsonAdapter<IdentityRequestTokenForMsisdnBody> {

    public final JsonReader.Options options;
    public final JsonAdapter stringAdapter;
    public final JsonAdapter intAdapter;

    public IdentityRequestTokenForMsisdnBodyJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The order here sets the indices that selectName returns (0 client_secret, 1
        // send_attempt, 2 phone_number, 3 country). If it is changed without the branches in
        // fromJson, values will land in the wrong fields.
        this.options = JsonReader.Options.of("client_secret", "send_attempt", "phone_number",
                "country");
        EmptySet emptySet = EmptySet.INSTANCE;
        // This one string adapter is reused for client_secret, phone_number and country.
        this.stringAdapter = moshi.adapter(String.class, emptySet, "clientSecret");
        // Integer.TYPE is the primitive int type, so this adapter reads a JSON number, and
        // fromJson gets it back boxed as an Integer.
        this.intAdapter = moshi.adapter(Integer.TYPE, emptySet, "sendAttempt");
    }

    @Override
    public IdentityRequestTokenForMsisdnBody fromJson(JsonReader jsonReader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        String clientSecret = null;
        // This is boxed so that null can mean the key has not been seen yet, which a real value of
        // 0 could not show.
        Integer sendAttempt = null;
        String phoneNumber = null;
        String countryCode = null;
        // If a key appears twice, the later value overwrites the earlier one in its local.
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            // -1 means the key is not in options. Both the name and its value are skipped, so an
            // input like {"extra":1, ...} is accepted.
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                clientSecret = (String) this.stringAdapter.fromJson(jsonReader);
                // An explicit JSON null is rejected here as unexpectedNull. A key that never
                // appears is reported later as missingProperty instead.
                if (clientSecret == null) {
                    throw Util.unexpectedNull("clientSecret", "client_secret", jsonReader);
                }
            } else if (selectName == 1) {
                sendAttempt = (Integer) this.intAdapter.fromJson(jsonReader);
                if (sendAttempt == null) {
                    throw Util.unexpectedNull("sendAttempt", "send_attempt", jsonReader);
                }
            } else if (selectName == 2) {
                phoneNumber = (String) this.stringAdapter.fromJson(jsonReader);
                if (phoneNumber == null) {
                    throw Util.unexpectedNull("phoneNumber", "phone_number", jsonReader);
                }
            } else if (selectName == 3) {
                countryCode = (String) this.stringAdapter.fromJson(jsonReader);
                if (countryCode == null) {
                    throw Util.unexpectedNull("countryCode", "country", jsonReader);
                }
            }
        }
        jsonReader.endObject();
        // After the object closes, a local that is still null means its key was absent. The checks
        // run in field order, so for {"send_attempt":1} the error names clientSecret.
        if (clientSecret == null) {
            throw Util.missingProperty("clientSecret", "client_secret", jsonReader);
        }
        if (sendAttempt == null) {
            throw Util.missingProperty("sendAttempt", "send_attempt", jsonReader);
        }
        // Unboxing is safe here because the null case has already thrown.
        int intValue = sendAttempt.intValue();
        if (phoneNumber == null) {
            throw Util.missingProperty("phoneNumber", "phone_number", jsonReader);
        }
        if (countryCode != null) {
            return new IdentityRequestTokenForMsisdnBody(clientSecret, intValue, phoneNumber, countryCode);
        }
        throw Util.missingProperty("countryCode", "country", jsonReader);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, IdentityRequestTokenForMsisdnBody identityRequestTokenForMsisdnBody) throws java.io.IOException {
        IdentityRequestTokenForMsisdnBody body = identityRequestTokenForMsisdnBody;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null body is refused with a NullPointerException instead of being written as JSON
        // null.
        if (body != null) {
            jsonWriter.beginObject();
            jsonWriter.name("client_secret");
            this.stringAdapter.toJson(jsonWriter, body.clientSecret);
            jsonWriter.name("send_attempt");
            this.intAdapter.toJson(jsonWriter, body.sendAttempt);
            jsonWriter.name("phone_number");
            this.stringAdapter.toJson(jsonWriter, body.phoneNumber);
            jsonWriter.name("country");
            this.stringAdapter.toJson(jsonWriter, body.countryCode);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        return "GeneratedJsonAdapter(IdentityRequestTokenForMsisdnBody)";
    }
}
