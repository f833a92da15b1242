/*
 * Moshi adapter that converts UaValidators to and from a JSON object with the optional keys "etag"
 * and "lastModified". Reading never fails on missing data. An absent key or a JSON null leaves
 * that field null, unknown keys are skipped, and an empty object yields UaValidators(null, null).
 * If a key repeats, the last value wins. Writing always emits both keys, with nulls written
 * through the nullable adapter. A null UaValidators passed to toJson is rejected.
 */
package im.vector.app.features.settings.useragent.data;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.EmptySet;

public final class UaValidatorsJsonAdapter extends JsonAdapter {
    /**
     * selectName returns 0 for "etag" and 1 for "lastModified", in this order, and fromJson
     * branches on those indices.
     */
    public final JsonReader.Options options = JsonReader.Options.of("etag", "lastModified");
    public final JsonAdapter nullableStringAdapter;

    public UaValidatorsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // A single nullable String adapter handles both fields, so neither needs a null check.
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "etag");
    }

    @Override
    public final UaValidators fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        String etag = null;
        String lastModified = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                etag = (String) this.nullableStringAdapter.fromJson(jsonReader);
            } else if (selectName == 1) {
                lastModified = (String) this.nullableStringAdapter.fromJson(jsonReader);
            }
        }
        jsonReader.endObject();
        // No required properties means no missing-property checks; the constructor is called
        // directly.
        return new UaValidators(etag, lastModified);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object o) throws IOException {
        UaValidators uaValidators = (UaValidators) o;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (uaValidators == null) {
            // A null object cannot be written; wrapping with nullSafe() is required to write JSON
            // null instead.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("etag");
        this.nullableStringAdapter.toJson(jsonWriter, uaValidators.etag);
        jsonWriter.name("lastModified");
        this.nullableStringAdapter.toJson(jsonWriter, uaValidators.lastModified);
        jsonWriter.endObject();
    }

    public final String toString() {
        return "GeneratedJsonAdapter(UaValidators)";
    }
}
