/*
 * Converts Fingerprint objects to and from JSON objects with "bytes" and "hashType" fields for
 * Moshi. The constructor gets a delegate adapter for each field from the given Moshi instance.
 * fromJson and toJson pass each field's value through its delegate, and neither accepts a null
 * field or a null Fingerprint.
 */
package org.gallarel.android.sdk.api.network.ssl;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;

public final class FingerprintJsonAdapter extends JsonAdapter {
    /**
     * The order of the names fixes what selectName returns: 0 for "bytes", 1 for "hashType", and
     * -1 for any other name.
     */
    public final JsonReader.Options options = JsonReader.Options.of("bytes", "hashType");
    public final JsonAdapter byteArrayAdapter;
    public final JsonAdapter hashTypeAdapter;

    public FingerprintJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        EmptySet emptySet = EmptySet.INSTANCE;
        // The empty set asks for adapters with no qualifier annotations, and the last argument
        // names the field in Moshi's error messages.
        this.byteArrayAdapter = moshi.adapter(byte[].class, emptySet, "bytes");
        this.hashTypeAdapter = moshi.adapter(Fingerprint.HashType.class, emptySet, "hashType");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final Object fromJson(JsonReader jsonReader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        byte[] bytes = null;
        Fingerprint.HashType hashType = null;
        while (jsonReader.hasNext()) {
            // If a key appears more than once, the later value overwrites the earlier one.
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                if (selectName == 0) {
                    bytes = (byte[]) this.byteArrayAdapter.fromJson(jsonReader);
                    if (bytes == null) {
                        throw Util.unexpectedNull("bytes", "bytes", jsonReader);
                    }
                } else if (selectName == 1) {
                    hashType = (Fingerprint.HashType) this.hashTypeAdapter.fromJson(jsonReader);
                    if (hashType == null) {
                        throw Util.unexpectedNull("hashType", "hashType", jsonReader);
                    }
                }
            } else {
                // Both the name and its value must be skipped so that the reader is left at the
                // next name or at the end of the object.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Fields can come in any order, so presence is checked only after the whole object is
        // read; for example, an object with only "bytes" throws missingProperty for "hashType".
        if (bytes == null) {
            throw Util.missingProperty("bytes", "bytes", jsonReader);
        }
        if (hashType != null) {
            return new Fingerprint(bytes, hashType);
        }
        throw Util.missingProperty("hashType", "hashType", jsonReader);
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final void toJson(JsonWriter jsonWriter, Object value) throws java.io.IOException {
        Fingerprint fingerprint = (Fingerprint) value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (fingerprint != null) {
            jsonWriter.beginObject();
            jsonWriter.name("bytes");
            this.byteArrayAdapter.toJson(jsonWriter, fingerprint.bytes);
            jsonWriter.name("hashType");
            this.hashTypeAdapter.toJson(jsonWriter, fingerprint.hashType);
            jsonWriter.endObject();
            return;
        }
        // Moshi's nullSafe wrapper writes a JSON null before this method is reached.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final String toString() {
        return "GeneratedJsonAdapter(Fingerprint)";
    }
}
