/*
 * Converts MessageVerificationAcceptContent to and from a JSON object with six names: four strings
 * read by one shared nullable string adapter, a list of strings, and an optional "m.relates_to"
 * relation. fromJson accepts a missing key or null for every property. The mask records only
 * whether "commitment" was seen, and that decides between the plain constructor and the Kotlin
 * defaults constructor, which is looked up by reflection and cached in constructorRef. toJson
 * writes the six names back in a fixed order. Any throwable raised while reading leaves fromJson
 * unwrapped.
 */
package org.gallarel.android.sdk.api.session.room.model.message;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import kotlin.collections.EmptySet;

import org.gallarel.android.sdk.api.session.room.model.relation.RelationDefaultContent;

public final class MessageVerificationAcceptContentJsonAdapter extends JsonAdapter {
    /**
     * Reflective handle to the defaults constructor, filled on first need. It is volatile so other
     * threads see it once stored, and concurrent first calls only repeat the lookup.
     */
    public volatile Constructor constructorRef;
    public final JsonReader.Options options;
    public final JsonAdapter nullableListOfStringAdapter;
    public final JsonAdapter nullableRelationDefaultContentAdapter;
    public final JsonAdapter nullableStringAdapter;

    public MessageVerificationAcceptContentJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The order fixes the indexes selectName returns, which the if chain in fromJson matches
        // by number. The JSON name short_authentication_string feeds the list property
        // shortAuthenticationStrings.
        this.options = JsonReader.Options.of("hash", "key_agreement_protocol", "message_authentication_code", "short_authentication_string", "m.relates_to", "commitment");
        EmptySet emptySet = EmptySet.INSTANCE;
        // hash, key_agreement_protocol, message_authentication_code and commitment all go through
        // this one adapter.
        this.nullableStringAdapter = moshi.adapter(String.class, emptySet, "hash");
        this.nullableListOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), emptySet, "shortAuthenticationStrings");
        this.nullableRelationDefaultContentAdapter = moshi.adapter(RelationDefaultContent.class, emptySet, "relatesTo");
    }

    public final Object fromJson(JsonReader jsonReader) {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            jsonReader.beginObject();
            // Only "commitment" has a default; reading it marks the mask as complete.
            int mask = -1;
            String hash = null;
            String keyAgreementProtocol = null;
            String messageAuthenticationCode = null;
            // Each local keeps null when its key is missing, since none of these properties is
            // checked for presence or null.
            List shortAuthenticationStrings = null;
            RelationDefaultContent relationDefaultContent = null;
            String commitment = null;
            while (jsonReader.hasNext()) {
                int selectName = jsonReader.selectName(this.options);
                // Unknown names are skipped along with their whole value.
                if (selectName == -1) {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                } else if (selectName == 0) {
                    hash = (String) this.nullableStringAdapter.fromJson(jsonReader);
                } else if (selectName == 1) {
                    keyAgreementProtocol = (String) this.nullableStringAdapter.fromJson(jsonReader);
                } else if (selectName == 2) {
                    messageAuthenticationCode = (String) this.nullableStringAdapter.fromJson(jsonReader);
                } else if (selectName == 3) {
                    shortAuthenticationStrings = (List) this.nullableListOfStringAdapter.fromJson(jsonReader);
                } else if (selectName == 4) {
                    relationDefaultContent = (RelationDefaultContent) this.nullableRelationDefaultContentAdapter.fromJson(jsonReader);
                } else if (selectName == 5) {
                    commitment = (String) this.nullableStringAdapter.fromJson(jsonReader);
                    // The mask is assigned rather than ANDed: -33 is -1 with bit 5 cleared, and
                    // bit 5 is commitment's position among the six constructor parameters. A JSON
                    // null for commitment still counts as present and is passed on as null.
                    mask = -33;
                }
            }
            jsonReader.endObject();
            // When commitment was seen, no default is needed, so the ordinary six-argument
            // constructor is called directly.
            if (mask == -33) {
                return new MessageVerificationAcceptContent(hash, keyAgreementProtocol, messageAuthenticationCode, shortAuthenticationStrings, relationDefaultContent, commitment);
            }
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                // Parameters: the six properties, the int mask and a trailing marker passed as
                // null. A missing constructor surfaces as NoSuchMethodException through
                // rethrowUnchecked.
                constructor = MessageVerificationAcceptContent.class.getDeclaredConstructor(new Class[]{String.class, String.class, String.class, List.class, RelationDefaultContent.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // Example: {"hash":"h"} leaves mask at -1, so bit 5 is still set. The result has hash
            // "h", null for the other four read properties, and the Kotlin default for commitment.
            Object newInstance = constructor.newInstance(new Object[]{hash, keyAgreementProtocol, messageAuthenticationCode, shortAuthenticationStrings, relationDefaultContent, commitment, Integer.valueOf(mask), null});
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return (MessageVerificationAcceptContent) newInstance;
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public final void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        MessageVerificationAcceptContent messageVerificationAcceptContent = (MessageVerificationAcceptContent) value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null value throws instead of being written as JSON null; the adapter must be wrapped
        // with nullSafe() to accept it.
        if (messageVerificationAcceptContent != null) {
            jsonWriter.beginObject();
            jsonWriter.name("hash");
            this.nullableStringAdapter.toJson(jsonWriter, messageVerificationAcceptContent.hash);
            jsonWriter.name("key_agreement_protocol");
            this.nullableStringAdapter.toJson(jsonWriter, messageVerificationAcceptContent.keyAgreementProtocol);
            jsonWriter.name("message_authentication_code");
            this.nullableStringAdapter.toJson(jsonWriter, messageVerificationAcceptContent.messageAuthenticationCode);
            jsonWriter.name("short_authentication_string");
            this.nullableListOfStringAdapter.toJson(jsonWriter, messageVerificationAcceptContent.shortAuthenticationStrings);
            jsonWriter.name("m.relates_to");
            this.nullableRelationDefaultContentAdapter.toJson(jsonWriter, messageVerificationAcceptContent.relatesTo);
            jsonWriter.name("commitment");
            this.nullableStringAdapter.toJson(jsonWriter, messageVerificationAcceptContent.commitment);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public final String toString() {
        return "GeneratedJsonAdapter(MessageVerificationAcceptContent)";
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
