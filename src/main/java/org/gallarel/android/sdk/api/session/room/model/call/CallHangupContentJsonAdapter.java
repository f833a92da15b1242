/*
 * Converts CallHangupContent to and from a JSON object with the keys call_id, party_id, version
 * and reason, using Moshi. The constructor gets one delegate adapter per value type from the given
 * Moshi. toJson and fromJson pass each field to these delegates. fromJson keeps a bit mask of
 * which defaulted constructor parameters it read. It then calls the plain constructor if all of
 * them were present, or otherwise a defaults constructor found by reflection and cached in
 * constructorRef.
 */
package org.gallarel.android.sdk.api.session.room.model.call;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;

public final class CallHangupContentJsonAdapter extends JsonAdapter<CallHangupContent> {
    public final JsonAdapter<String> nullableStringAdapter;
    public final JsonAdapter<String> stringAdapter;
    /**
     * Filled on the first fromJson call that lacks a defaulted key. It is volatile so other
     * threads see the stored constructor, and a race only repeats the lookup.
     */
    public volatile Constructor<CallHangupContent> constructorRef;
    public final JsonAdapter<EndCallReason> nullableEndCallReasonAdapter;
    public final JsonReader.Options options;

    public CallHangupContentJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // selectName returns a key's position in this list, so this order fixes the case numbers
        // in fromJson: call_id 0, party_id 1, version 2, reason 3.
        this.options = JsonReader.Options.of("call_id", "party_id", "version", "reason");
        EmptySet annotations = EmptySet.INSTANCE;
        this.stringAdapter = moshi.adapter(String.class, annotations, "callId");
        this.nullableStringAdapter = moshi.adapter(String.class, annotations, "partyId");
        this.nullableEndCallReasonAdapter = moshi.adapter(EndCallReason.class, annotations, "reason");
    }

    @Override
    public void toJson(JsonWriter writer, CallHangupContent value) throws IOException {
        // Null input is rejected here instead of being written as JSON null; wrapping the adapter
        // with nullSafe() handles null before this method runs.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            // Every field is written, including null ones; the writer's serializeNulls setting
            // decides whether a null field appears in the output.
            writer.beginObject();
            writer.name("call_id");
            this.stringAdapter.toJson(writer, value.callId);
            writer.name("party_id");
            this.nullableStringAdapter.toJson(writer, value.partyId);
            writer.name("version");
            this.nullableStringAdapter.toJson(writer, value.version);
            writer.name("reason");
            this.nullableEndCallReasonAdapter.toJson(writer, value.reason);
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        // 39 is exactly the length of GeneratedJsonAdapter(CallHangupContent), 21 + 17 + 1
        // characters, so the builder never grows.
        StringBuilder builder = new StringBuilder(39);
        builder.append("GeneratedJsonAdapter(");
        builder.append("CallHangupContent");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    @Override
    public CallHangupContent fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // A cleared bit marks a parameter with a default value that was present in the JSON.
            int mask = -1;
            String callId = null;
            String partyId = null;
            String version = null;
            EndCallReason reason = null;

            // Keys may arrive in any order. A repeated key overwrites the earlier value, and
            // clearing a bit that is already clear changes nothing.
            while(reader.hasNext()) {
                switch(reader.selectName(this.options)) {
                    case -1:
                        // Unknown keys are discarded together with their values, however deeply
                        // nested.
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        callId = (String)this.stringAdapter.fromJson(reader);
                        // A JSON null for call_id fails at once, naming both the property and the
                        // key; an absent call_id is caught after the loop.
                        if (callId == null) {
                            throw Util.unexpectedNull("callId", "call_id", reader);
                        }
                        break;
                    case 1:
                        partyId = (String)this.nullableStringAdapter.fromJson(reader);
                        // -3 is ~2, which clears bit 1, the position of partyId in the
                        // constructor.
                        mask &= -3;
                        break;
                    case 2:
                        // version owns no mask bit, so a missing version reaches either
                        // constructor as null.
                        version = (String)this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 3:
                        reason = (EndCallReason)this.nullableEndCallReasonAdapter.fromJson(reader);
                        // -9 is ~8, which clears bit 3, the constructor position of reason.
                        mask &= -9;
                }
            }

            reader.endObject();
            // -11 is ~(2|8), meaning both party_id and reason were read. With only call_id and
            // party_id present, mask is -3, so the defaults branch runs with bit 3 still set and
            // reason takes its default.
            if (mask == -11) {
                if (callId == null) {
                    throw Util.missingProperty("callId", "call_id", reader);
                } else {
                    return new CallHangupContent(callId, partyId, version, reason);
                }
            } else {
                // Some defaulted values are missing: use the synthetic constructor that applies the defaults.
                Constructor<CallHangupContent> localConstructor = this.constructorRef;
                if (localConstructor == null) {
                    // The Kotlin defaults constructor takes the four values plus the int mask and
                    // a marker; for each set bit it uses that parameter's default instead of the
                    // null passed in.
                    localConstructor = CallHangupContent.class.getDeclaredConstructor(String.class, String.class, String.class, EndCallReason.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = localConstructor;
                    Intrinsics.checkNotNullExpressionValue(localConstructor, "also(...)");
                }

                // This check follows the lookup, so a missing call_id still caches the constructor
                // before failing.
                if (callId == null) {
                    throw Util.missingProperty("callId", "call_id", reader);
                } else {
                    CallHangupContent result = localConstructor.newInstance(callId, partyId, version, reason, mask, null);
                    Intrinsics.checkNotNullExpressionValue(result, "newInstance(...)");
                    return result;
                }
            }
        } catch (Throwable thrown) {
            // Catching Throwable also passes on the data exceptions thrown above; reflection
            // failures such as InvocationTargetException reach the caller without being unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked I/O and reflection exceptions unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked at run time and T is inferred as RuntimeException at
        // the call site, so checked exceptions escape undeclared. The return type lets callers
        // write throw rethrow(...).
        throw (T) thrown;
    }
}
