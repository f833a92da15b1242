/*
 * Converts a CallAssertedIdentityContent to and from its JSON object with Moshi, using the keys
 * call_id, party_id, version and asserted_identity for the four constructor parameters in that
 * order. Delegate adapters for String and the nested AssertedIdentity type are looked up once in
 * the constructor and shared by both directions. While reading, a bit mask tracks which defaulted
 * parameters appeared. That mask decides between the primary constructor and a cached reflective
 * default-arguments constructor.
 */
package org.gallarel.android.sdk.api.session.room.model.call;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;

public final class CallAssertedIdentityContentJsonAdapter extends JsonAdapter {
    public final JsonAdapter nullableAssertedIdentityAdapter;
    public final JsonAdapter nullableStringAdapter;
    public final JsonReader.Options options;
    public final JsonAdapter stringAdapter;
    /**
     * Looked up on the first read that lacks a defaulted key and reused afterwards; volatile so
     * other threads see the stored constructor, and a race only repeats the lookup.
     */
    public volatile Constructor<org.gallarel.android.sdk.api.session.room.model.call.CallAssertedIdentityContent> constructorRef;

    public CallAssertedIdentityContentJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Indexes returned by selectName follow this array, so reordering it means renumbering the
        // switch cases.
        JsonReader.Options jsonNames = JsonReader.Options.of(new String[]{"call_id", "party_id", "version", "asserted_identity"});
        this.options = jsonNames;
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "callId");
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "partyId");
        this.nullableAssertedIdentityAdapter = moshi.adapter(org.gallarel.android.sdk.api.session.room.model.call.CallAssertedIdentityContent.AssertedIdentity.class, EmptySet.INSTANCE, "assertedIdentity");
    }

    @Override  // com.squareup.moshi.JsonAdapter
    public final Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            String callId = null;
            String partyId = null;
            String version = null;
            CallAssertedIdentityContent.AssertedIdentity assertedIdentity = null;
            // All bits start set; bit i matches constructor parameter i, and clearing it records
            // that a defaulted parameter was supplied.
            int mask = -1;
            while(reader.hasNext()) {
                // -1 marks a key not in options; a duplicate key is read again and overwrites the
                // earlier value.
                switch(reader.selectName(this.options)) {
                    case -1: {
                        reader.skipName();
                        reader.skipValue();
                        break;
                    }
                    case 0: {
                        callId = (String)this.stringAdapter.fromJson(reader);
                        // A JSON null for call_id is rejected immediately, naming both the
                        // property and its JSON key.
                        if(callId == null) {
                            throw Util.unexpectedNull("callId", "call_id", reader);
                        }
                        break;
                    }
                    case 1: {
                        partyId = (String)this.nullableStringAdapter.fromJson(reader);
                        // -3 is ~2, clearing bit 1 for partyId, the second parameter.
                        mask &= -3;
                        break;
                    }
                    case 2: {
                        version = (String)this.nullableStringAdapter.fromJson(reader);
                        break;
                    }
                    case 3: {
                        assertedIdentity = (CallAssertedIdentityContent.AssertedIdentity)this.nullableAssertedIdentityAdapter.fromJson(reader);
                        // -9 is ~8, clearing bit 3 for assertedIdentity, the fourth parameter; an
                        // explicit null still counts as present.
                        mask &= -9;
                    }
                }
            }
            reader.endObject();
            // Every defaulted parameter was read, so the primary constructor can be used
            if(mask == -11) {
                if(callId == null) {
                    throw Util.missingProperty("callId", "call_id", reader);
                }
                return new CallAssertedIdentityContent(callId, partyId, version, assertedIdentity);
            }
            // Copies the volatile field once so the check and the call use the same constructor.
            Constructor localConstructor = this.constructorRef;
            if(localConstructor == null) {
                Constructor newConstructor = CallAssertedIdentityContent.class.getDeclaredConstructor(String.class, String.class, String.class, CallAssertedIdentityContent.AssertedIdentity.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = newConstructor;
                Intrinsics.checkNotNullExpressionValue(newConstructor, "also(...)");
                localConstructor = newConstructor;
            }
            // call_id is required on both paths; its absence ends here with missingProperty
            // instead of reaching newInstance.
            if(callId == null) {
                throw Util.missingProperty("callId", "call_id", reader);
            }
            // Example: a payload with call_id and party_id only gives mask -3, so bit 3 is still
            // set and assertedIdentity gets its declared default; null fills the
            // DefaultConstructorMarker slot.
            Object instance = localConstructor.newInstance(callId, partyId, version, assertedIdentity, mask, null);
            Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
            return (CallAssertedIdentityContent)instance;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override  // com.squareup.moshi.JsonAdapter
    public final void toJson(JsonWriter writer, Object o) throws IOException {
        CallAssertedIdentityContent value = (CallAssertedIdentityContent)o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if(value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Each property is written under its JSON key in options order; null values are emitted or
        // dropped according to the writer's serializeNulls setting.
        writer.beginObject();
        writer.name("call_id");
        this.stringAdapter.toJson(writer, value.callId);
        writer.name("party_id");
        this.nullableStringAdapter.toJson(writer, value.partyId);
        writer.name("version");
        this.nullableStringAdapter.toJson(writer, value.version);
        writer.name("asserted_identity");
        this.nullableAssertedIdentityAdapter.toJson(writer, value.assertedIdentity);
        writer.endObject();
    }

    @Override
    public final String toString() {
        // 49 = 21 for "GeneratedJsonAdapter(" + 27 for the class name + 1 for ")".
        StringBuilder builder = new StringBuilder(49);
        builder.append("GeneratedJsonAdapter(");
        builder.append("CallAssertedIdentityContent");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    // Rethrows any throwable unchecked, keeping the original exception type
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
