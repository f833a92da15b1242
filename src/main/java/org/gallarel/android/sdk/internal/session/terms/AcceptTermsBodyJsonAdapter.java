/*
 * Reads and writes AcceptTermsBody as a JSON object whose only key is user_accepts, using a Moshi
 * adapter for a list of strings. Reading requires that key to be present with a non-null value,
 * and writing always emits it.
 */
package org.gallarel.android.sdk.internal.session.terms;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.util.List;

import kotlin.collections.EmptySet;

public final class AcceptTermsBodyJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options = JsonReader.Options.of("user_accepts");
    public final JsonAdapter listOfStringAdapter;

    public AcceptTermsBodyJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        listOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), EmptySet.INSTANCE, "acceptedTermUrls");
    }

    public final Object fromJson(JsonReader jsonReader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // Stays null until user_accepts is read, so it also serves as the presence check after the
        // loop. If the key repeats, the last value wins.
        List list = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(options);
            if (selectName != -1) {
                // With one option, only index 0 can match here. A JSON null list fails at this
                // point instead of being treated as an absent key.
                if (selectName == 0 && (list = (List) listOfStringAdapter.fromJson(jsonReader)) == null) {
                    throw Util.unexpectedNull("acceptedTermUrls", "user_accepts", jsonReader);
                }
            } else {
                // Other keys are discarded together with their values.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // For example, {} or {"other":1} leaves list null and ends in missingProperty, while
        // {"user_accepts":[]} yields a body with an empty list.
        if (list != null) {
            return new AcceptTermsBody(list);
        }
        throw Util.missingProperty("acceptedTermUrls", "user_accepts", jsonReader);
    }

    public final void toJson(JsonWriter jsonWriter, Object value) throws java.io.IOException {
        AcceptTermsBody acceptTermsBody = (AcceptTermsBody) value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (acceptTermsBody != null) {
            jsonWriter.beginObject();
            jsonWriter.name("user_accepts");
            listOfStringAdapter.toJson(jsonWriter, acceptTermsBody.acceptedTermUrls);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public final String toString() {
        return "GeneratedJsonAdapter(AcceptTermsBody)";
    }
}
