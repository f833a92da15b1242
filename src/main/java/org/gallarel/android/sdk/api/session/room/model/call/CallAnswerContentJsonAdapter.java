/*
 * Reads and writes the JSON object for a CallAnswerContent with Moshi, mapping the keys call_id,
 * party_id, answer, version and capabilities to the five constructor parameters in that order. The
 * constructor fetches one delegate adapter per value type from the Moshi instance, and both
 * fromJson and toJson drive those delegates field by field. fromJson records in a bit mask which
 * defaulted parameters were present. It then calls the primary constructor, or, when any were
 * absent, a reflected Kotlin default-arguments constructor cached in constructorRef.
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

public final class CallAnswerContentJsonAdapter extends JsonAdapter {
    public final JsonAdapter answerAdapter;
    /**
     * Filled lazily on the first read that misses a defaulted key; volatile so a stored
     * constructor is seen by other threads, and a race only repeats the lookup.
     */
    public volatile Constructor<org.gallarel.android.sdk.api.session.room.model.call.CallAnswerContent> constructorRef;
    public final JsonAdapter nullableCallCapabilitiesAdapter;
    public final JsonAdapter nullableStringAdapter;
    /**
     * The key order here fixes the indexes selectName returns in fromJson, so the switch cases
     * must change with it.
     */
    public final JsonReader.Options options;
    public final JsonAdapter stringAdapter;

    public CallAnswerContentJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options jsonNames = JsonReader.Options.of(new String[]{"call_id", "party_id", "answer", "version", "capabilities"});
        this.options = jsonNames;
        // The third argument names the property for Moshi's error messages; call_id and party_id
        // keep separate fields but come from the same String lookup.
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "callId");
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "partyId");
        this.answerAdapter = moshi.adapter(org.gallarel.android.sdk.api.session.room.model.call.CallAnswerContent.Answer.class, EmptySet.INSTANCE, "answer");
        this.nullableCallCapabilitiesAdapter = moshi.adapter(org.gallarel.android.sdk.api.session.room.model.call.CallCapabilities.class, EmptySet.INSTANCE, "capabilities");
    }

    @Override  // com.squareup.moshi.JsonAdapter
    public final Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            String callId = null;
            String partyId = null;
            CallAnswerContent.Answer answer = null;
            String version = null;
            CallCapabilities capabilities = null;
            // Starts with every bit set; bit i stands for constructor parameter i, and reading a
            // defaulted parameter clears its bit, so a bit still set later asks the
            // default-arguments constructor for that parameter's default.
            int mask = -1;
            while(reader.hasNext()) {
                // selectName gives the key's index in options, or -1 for an unknown key; a
                // repeated key is read again and the later value replaces the earlier one.
                switch(reader.selectName(this.options)) {
                    case -1: {
                        // Unknown keys are skipped together with their values, so extra fields do
                        // not fail parsing.
                        reader.skipName();
                        reader.skipValue();
                        break;
                    }
                    case 0: {
                        callId = (String)this.stringAdapter.fromJson(reader);
                        // An explicit JSON null for a required value fails at once; an absent key
                        // is only caught after the loop.
                        if(callId == null) {
                            throw Util.unexpectedNull("callId", "call_id", reader);
                        }
                        break;
                    }
                    case 1: {
                        partyId = (String)this.nullableStringAdapter.fromJson(reader);
                        // -3 is ~2, clearing bit 1 for partyId, the second parameter, even when
                        // the value read is null.
                        mask &= -3;
                        break;
                    }
                    case 2: {
                        answer = (CallAnswerContent.Answer)this.answerAdapter.fromJson(reader);
                        if(answer == null) {
                            throw Util.unexpectedNull("answer", "answer", reader);
                        }
                        break;
                    }
                    case 3: {
                        version = (String)this.nullableStringAdapter.fromJson(reader);
                        break;
                    }
                    case 4: {
                        capabilities = (CallCapabilities)this.nullableCallCapabilitiesAdapter.fromJson(reader);
                        // -17 is ~16, clearing bit 4 for capabilities, the fifth parameter.
                        mask &= -17;
                    }
                }
            }
            reader.endObject();
            // Every defaulted parameter was read, so the primary constructor can be used
            if(mask == -19) {
                if(callId == null) {
                    throw Util.missingProperty("callId", "call_id", reader);
                }
                if(answer == null) {
                    throw Util.missingProperty("answer", "answer", reader);
                }
                return new CallAnswerContent(callId, partyId, answer, version, capabilities);
            }
            // Reads the volatile field once into a local, so the null check and the later use see
            // the same value.
            Constructor localConstructor = this.constructorRef;
            if(localConstructor == null) {
                Constructor newConstructor = CallAnswerContent.class.getDeclaredConstructor(String.class, String.class, CallAnswerContent.Answer.class, String.class, CallCapabilities.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = newConstructor;
                Intrinsics.checkNotNullExpressionValue(newConstructor, "also(...)");
                localConstructor = newConstructor;
            }
            // Required values are checked on this path too, so a missing call_id or answer reports
            // missingProperty before the reflective call.
            if(callId == null) {
                throw Util.missingProperty("callId", "call_id", reader);
            }
            if(answer == null) {
                throw Util.missingProperty("answer", "answer", reader);
            }
            // Example: a payload with only call_id and answer leaves mask at -1, so bits 1 and 4
            // tell the constructor to use the defaults for partyId and capabilities; the trailing
            // null fills the DefaultConstructorMarker slot.
            Object instance = localConstructor.newInstance(callId, partyId, answer, version, capabilities, mask, null);
            Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
            return (CallAnswerContent)instance;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override  // com.squareup.moshi.JsonAdapter
    public final void toJson(JsonWriter writer, Object o) throws IOException {
        CallAnswerContent value = (CallAnswerContent)o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if(value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Writes every property in the same key order as options; whether a null value shows up in
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject();
        writer.name("call_id");
        this.stringAdapter.toJson(writer, value.callId);
        writer.name("party_id");
        this.nullableStringAdapter.toJson(writer, value.partyId);
        writer.name("answer");
        this.answerAdapter.toJson(writer, value.answer);
        writer.name("version");
        this.nullableStringAdapter.toJson(writer, value.version);
        writer.name("capabilities");
        this.nullableCallCapabilitiesAdapter.toJson(writer, value.capabilities);
        writer.endObject();
    }

    @Override
    public final String toString() {
        // 39 is the exact result length: 21 for "GeneratedJsonAdapter(", 17 for the class name and
        // 1 for the closing parenthesis.
        StringBuilder builder = new StringBuilder(39);
        builder.append("GeneratedJsonAdapter(");
        builder.append("CallAnswerContent");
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
