/*
 * Converts CallNegotiateContent to and from a JSON object with the keys call_id, party_id,
 * lifetime, description and version, using Moshi. The constructor gets adapters for strings, the
 * integer lifetime and the nested description. fromJson requires call_id and rejects a null for
 * it. It clears mask bits for the defaulted parameters partyId and description. It then calls the
 * plain constructor or a cached defaults constructor found by reflection.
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

public final class CallNegotiateContentJsonAdapter extends JsonAdapter<CallNegotiateContent> {
    public final JsonAdapter<Integer> nullableIntAdapter;
    public final JsonAdapter<CallNegotiateContent.Description> nullableDescriptionAdapter;
    public final JsonAdapter<String> nullableStringAdapter;
    public final JsonAdapter<String> stringAdapter;
    /**
     * Set by the first fromJson call that misses party_id or description; volatile so the cached
     * constructor is visible to other threads.
     */
    public volatile Constructor<CallNegotiateContent> constructorRef;
    public final JsonReader.Options options;

    public CallNegotiateContentJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Order gives the case numbers in fromJson: call_id 0, party_id 1, lifetime 2, description
        // 3, version 4.
        this.options = JsonReader.Options.of("call_id", "party_id", "lifetime", "description", "version");
        EmptySet annotations = EmptySet.INSTANCE;
        // callId's adapter result is checked for null in fromJson; the remaining fields accept
        // null.
        this.stringAdapter = moshi.adapter(String.class, annotations, "callId");
        this.nullableStringAdapter = moshi.adapter(String.class, annotations, "partyId");
        this.nullableIntAdapter = moshi.adapter(Integer.class, annotations, "lifetime");
        this.nullableDescriptionAdapter = moshi.adapter(CallNegotiateContent.Description.class, annotations, "description");
    }

    @Override
    public void toJson(JsonWriter writer, CallNegotiateContent value) throws IOException {
        // Null is refused here; wrapping with nullSafe() is how null gets written.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            // Every field is written in key order, and null ones are subject to the writer's
            // serializeNulls setting.
            writer.beginObject();
            writer.name("call_id");
            this.stringAdapter.toJson(writer, value.callId);
            writer.name("party_id");
            this.nullableStringAdapter.toJson(writer, value.partyId);
            writer.name("lifetime");
            this.nullableIntAdapter.toJson(writer, value.lifetime);
            writer.name("description");
            this.nullableDescriptionAdapter.toJson(writer, value.description);
            writer.name("version");
            this.nullableStringAdapter.toJson(writer, value.version);
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        // 42 is 21 + 20 + 1, the length of GeneratedJsonAdapter(CallNegotiateContent).
        StringBuilder builder = new StringBuilder(42);
        builder.append("GeneratedJsonAdapter(");
        builder.append("CallNegotiateContent");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    @Override
    public CallNegotiateContent fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // A cleared bit marks a parameter with a default value that was present in the JSON.
            int mask = -1;
            String callId = null;
            String partyId = null;
            Integer lifetime = null;
            CallNegotiateContent.Description description = null;
            String version = null;

            while(reader.hasNext()) {
                // Keys may arrive in any order; a repeated key replaces the earlier value.
                switch(reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        // Unrecognised keys and their whole values are skipped.
                        reader.skipValue();
                        break;
                    case 0:
                        callId = (String)this.stringAdapter.fromJson(reader);
                        // A present but null call_id fails here; an absent one is reported after
                        // the loop as a missing property.
                        if (callId == null) {
                            throw Util.unexpectedNull("callId", "call_id", reader);
                        }
                        break;
                    case 1:
                        partyId = (String)this.nullableStringAdapter.fromJson(reader);
                        // -3 is ~2, which clears bit 1, partyId's constructor position.
                        mask &= -3;
                        break;
                    case 2:
                        lifetime = (Integer)this.nullableIntAdapter.fromJson(reader);
                        // lifetime owns no mask bit, so when absent it is passed as null.
                        break;
                    case 3:
                        description = (CallNegotiateContent.Description)this.nullableDescriptionAdapter.fromJson(reader);
                        // -9 is ~8, which clears bit 3 for description.
                        mask &= -9;
                        break;
                    case 4:
                        // version has no mask bit either.
                        version = (String)this.nullableStringAdapter.fromJson(reader);
                }
            }

            reader.endObject();
            // -11 is ~(2|8), meaning both party_id and description were read. With call_id and
            // description only, mask is -3, so partyId takes its default through the defaults
            // constructor.
            if (mask == -11) {
                if (callId == null) {
                    throw Util.missingProperty("callId", "call_id", reader);
                } else {
                    return new CallNegotiateContent(callId, partyId, lifetime, description, version);
                }
            } else {
                // Some defaulted values are missing: use the synthetic constructor that applies the defaults.
                Constructor<CallNegotiateContent> localConstructor = this.constructorRef;
                if (localConstructor == null) {
                    // Five value parameters, then the int mask and the marker type of the Kotlin
                    // defaults constructor.
                    localConstructor = CallNegotiateContent.class.getDeclaredConstructor(String.class, String.class, Integer.class, CallNegotiateContent.Description.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = localConstructor;
                    Intrinsics.checkNotNullExpressionValue(localConstructor, "also(...)");
                }

                // This runs after the lookup, so a missing call_id still caches the constructor
                // before the exception.
                if (callId == null) {
                    throw Util.missingProperty("callId", "call_id", reader);
                } else {
                    // Set bits select defaults, and the null fills the marker slot.
                    CallNegotiateContent result = localConstructor.newInstance(callId, partyId, lifetime, description, version, mask, null);
                    Intrinsics.checkNotNullExpressionValue(result, "newInstance(...)");
                    return result;
                }
            }
        } catch (Throwable thrown) {
            // Thrown exceptions, including reflective ones, pass through without being wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked I/O and reflection exceptions unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
