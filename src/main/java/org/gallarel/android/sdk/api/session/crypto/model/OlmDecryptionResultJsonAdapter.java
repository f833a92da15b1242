/*
 * Converts OlmDecryptionResult to and from a JSON object with the keys payload, keysClaimed,
 * senderKey, forwardingCurve25519KeyChain and isSafe. The constructor gets one delegate adapter
 * per field type from the given Moshi. fromJson matches each name to an index through options and
 * passes the value to that field's delegate. toJson writes the five keys in the same order through
 * the same delegates. fromJson skips names that are not in options, so extra keys in stored JSON
 * do not make the read fail.
 */
package org.gallarel.android.sdk.api.session.crypto.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptySet;

/**
 * Moshi adapter for OlmDecryptionResult, the stored clear result of a decrypted event.
 */
public final class OlmDecryptionResultJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter nullableMapOfStringAnyAdapter;
    public final JsonAdapter nullableMapOfStringStringAdapter;
    public final JsonAdapter nullableStringAdapter;
    public final JsonAdapter nullableListOfStringAdapter;
    public final JsonAdapter nullableBooleanAdapter;

    public OlmDecryptionResultJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The order of these names sets the indices that selectName returns, from 0 for payload to
        // 4 for isSafe. The switch in fromJson depends on that order, so both must change
        // together.
        this.options = JsonReader.Options.of("payload", "keysClaimed", "senderKey", "forwardingCurve25519KeyChain", "isSafe");
        // EmptySet is passed as the qualifier set, so Moshi gives the adapter for the bare type.
        // The last argument is the field name Moshi uses when it reports a failure.
        this.nullableMapOfStringAnyAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Object.class), EmptySet.INSTANCE, "payload");
        this.nullableMapOfStringStringAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, String.class), EmptySet.INSTANCE, "keysClaimed");
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "senderKey");
        this.nullableListOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), EmptySet.INSTANCE, "forwardingCurve25519KeyChain");
        this.nullableBooleanAdapter = moshi.adapter(Boolean.class, EmptySet.INSTANCE, "isSafe");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Map payload = null;
        Map keysClaimed = null;
        String senderKey = null;
        List chain = null;
        Boolean isSafe = null;
        // Reads names until the object ends. If a key appears twice, its last value wins. A
        // missing key leaves its local at null, which is also the constructor's default.
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // selectName returns -1 for a name that is not in options and does not consume it.
                // skipName must therefore run before skipValue, which drops the whole value,
                // nested objects included.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    payload = (Map) this.nullableMapOfStringAnyAdapter.fromJson(reader);
                    break;
                case 1:
                    keysClaimed = (Map) this.nullableMapOfStringStringAdapter.fromJson(reader);
                    break;
                case 2:
                    senderKey = (String) this.nullableStringAdapter.fromJson(reader);
                    break;
                case 3:
                    chain = (List) this.nullableListOfStringAdapter.fromJson(reader);
                    break;
                case 4:
                    isSafe = (Boolean) this.nullableBooleanAdapter.fromJson(reader);
                    break;
            }
        }
        reader.endObject();
        // Every default is null, so a missing key and the primary constructor agree.
        return new OlmDecryptionResult(payload, keysClaimed, senderKey, chain, isSafe);
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        OlmDecryptionResult result = (OlmDecryptionResult) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value throws before anything is written, so this adapter never writes a bare JSON
        // null.
        if (result == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        // Writes a name for all five fields, in the same order as options. Each value goes through
        // the same delegate that fromJson uses to read it back.
        writer.name("payload");
        this.nullableMapOfStringAnyAdapter.toJson(writer, result.getPayload());
        writer.name("keysClaimed");
        this.nullableMapOfStringStringAdapter.toJson(writer, result.getKeysClaimed());
        writer.name("senderKey");
        this.nullableStringAdapter.toJson(writer, result.getSenderKey());
        writer.name("forwardingCurve25519KeyChain");
        this.nullableListOfStringAdapter.toJson(writer, result.getForwardingCurve25519KeyChain());
        writer.name("isSafe");
        this.nullableBooleanAdapter.toJson(writer, result.isSafe());
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(OlmDecryptionResult)";
    }
}
