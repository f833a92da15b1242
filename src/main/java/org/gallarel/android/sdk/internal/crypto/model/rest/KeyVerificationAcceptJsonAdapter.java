/*
 * Converts JSON objects describing a key-verification accept message to and from
 * KeyVerificationAccept, covering six keys. Five are nullable Strings and one,
 * "short_authentication_string", is a list of strings. fromJson reads the object in one pass,
 * clearing one bit of an int mask per recognized key. It then calls either the plain six-argument
 * constructor, when all six were seen, or a cached reflective constructor that applies defaults
 * for the keys whose bits remain set. toJson writes all six keys in the same fixed order.
 */
package org.gallarel.android.sdk.internal.crypto.model.rest;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Set;

import kotlin.collections.SetsKt;

public final class KeyVerificationAcceptJsonAdapter extends JsonAdapter<KeyVerificationAccept> {
    /**
     * Lazily set on the first read with a missing key. volatile publishes the reference to other
     * threads.
     */
    public volatile Constructor<KeyVerificationAccept> constructorRef;
    /**
     * Used only for the short authentication strings.
     */
    public final JsonAdapter<List<String>> nullableListOfStringAdapter;
    public final JsonAdapter<String> nullableStringAdapter;
    public final JsonReader.Options options;

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(KeyVerificationAccept)";
    }

    public KeyVerificationAcceptJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Positions 0 to 5 here are the case labels in fromJson. Note that JSON key
        // "short_authentication_string" is singular while the field it fills is
        // shortAuthenticationStrings.
        JsonReader.Options of = JsonReader.Options.of("transaction_id", "key_agreement_protocol", "hash", "message_authentication_code", "short_authentication_string", "commitment");
        this.options = of;
        // One empty annotation set is shared by both adapter requests, since neither field carries
        // qualifiers.
        Set<Annotation> emptySet = SetsKt.emptySet();
        this.nullableStringAdapter = moshi.adapter(String.class, emptySet, "transactionId");
        this.nullableListOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), emptySet, "shortAuthenticationStrings");
    }

    @Override
    public KeyVerificationAccept fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Starts with all bits set; bit i stays set while key i has not been read.
            int mask = -1;
            String transactionId = null;
            String keyAgreementProtocol = null;
            String hash = null;
            String messageAuthenticationCode = null;
            List<String> shortAuthenticationStrings = null;
            String commitment = null;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // Unknown names are skipped with their values, so extra keys do not fail the
                    // parse.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        transactionId = this.nullableStringAdapter.fromJson(reader);
                        // Each case clears its own bit: -2 clears bit 0, -3 bit 1, -5 bit 2, -9
                        // bit 3, -17 bit 4 and -33 bit 5. A JSON null value still clears the bit.
                        mask &= -2;
                        break;
                    case 1:
                        keyAgreementProtocol = this.nullableStringAdapter.fromJson(reader);
                        mask &= -3;
                        break;
                    case 2:
                        hash = this.nullableStringAdapter.fromJson(reader);
                        mask &= -5;
                        break;
                    case 3:
                        messageAuthenticationCode = this.nullableStringAdapter.fromJson(reader);
                        mask &= -9;
                        break;
                    case 4:
                        // The list adapter reads the whole array here. A JSON null gives a null
                        // list.
                        shortAuthenticationStrings = this.nullableListOfStringAdapter.fromJson(reader);
                        mask &= -17;
                        break;
                    case 5:
                        commitment = this.nullableStringAdapter.fromJson(reader);
                        mask &= -33;
                        break;
                }
            }
            reader.endObject();
            // Every defaulted parameter was present, so the primary constructor applies.
            if (mask == -64) {
                return new KeyVerificationAccept(transactionId, keyAgreementProtocol, hash, messageAuthenticationCode, shortAuthenticationStrings, commitment);
            }
            // Example: if only "commitment" is missing, mask is -64 | 32 = -32. Bit 5 stays set
            // and the constructor uses the default for commitment.
            Constructor<KeyVerificationAccept> constructor = this.constructorRef;
            if (constructor == null) {
                Class cls = Integer.TYPE;
                // Parameter order is the six fields as declared, then the int mask and the marker
                // type. This must match the class's constructor exactly or getDeclaredConstructor
                // throws NoSuchMethodException.
                Constructor<KeyVerificationAccept> declaredConstructor = KeyVerificationAccept.class.getDeclaredConstructor(String.class, String.class, String.class, String.class, List.class, String.class, cls, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = declaredConstructor;
                Intrinsics.checkNotNullExpressionValue(declaredConstructor, "also(...)");
                constructor = declaredConstructor;
            }
            KeyVerificationAccept newInstance = constructor.newInstance(transactionId, keyAgreementProtocol, hash, messageAuthenticationCode, shortAuthenticationStrings, commitment, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable undeclared$) {
            // rethrow$ always throws, so this line never completes normally.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, KeyVerificationAccept keyVerificationAccept) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (keyVerificationAccept != null) {
            jsonWriter.beginObject();
            jsonWriter.name("transaction_id");
            this.nullableStringAdapter.toJson(jsonWriter, keyVerificationAccept.transactionId);
            jsonWriter.name("key_agreement_protocol");
            this.nullableStringAdapter.toJson(jsonWriter, keyVerificationAccept.keyAgreementProtocol);
            jsonWriter.name("hash");
            this.nullableStringAdapter.toJson(jsonWriter, keyVerificationAccept.hash);
            jsonWriter.name("message_authentication_code");
            this.nullableStringAdapter.toJson(jsonWriter, keyVerificationAccept.messageAuthenticationCode);
            // The singular key name is kept on output so a written object reads back through the
            // same options table.
            jsonWriter.name("short_authentication_string");
            this.nullableListOfStringAdapter.toJson(jsonWriter, keyVerificationAccept.shortAuthenticationStrings);
            jsonWriter.name("commitment");
            this.nullableStringAdapter.toJson(jsonWriter, keyVerificationAccept.commitment);
            jsonWriter.endObject();
            return;
        }
        // A null object must be handled by a nullSafe() wrapper.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast lets any checked exception, such as IOException, leave fromJson without
        // a throws clause.
        throw (T) thrown;
    }
}
