/*
 * Reads and writes a CallCandidate JSON object with Moshi, mapping sdpMid, sdpMLineIndex and
 * candidate to the three constructor parameters in that order. Two delegate adapters are looked up
 * in the constructor: a nullable String adapter used for both string keys and an adapter for the
 * primitive int index. fromJson clears a mask bit for each key it reads. A fully cleared mask goes
 * to the primary constructor; otherwise a cached reflective default-arguments constructor receives
 * the mask.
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

public final class CallCandidateJsonAdapter extends JsonAdapter {
    public final JsonAdapter intAdapter;
    public final JsonAdapter nullableStringAdapter;
    public final JsonReader.Options options;
    /**
     * Set on the first read that misses a key and reused; volatile so a stored constructor is seen
     * by other threads.
     */
    public volatile Constructor<org.gallarel.android.sdk.api.session.room.model.call.CallCandidate> constructorRef;

    public CallCandidateJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options jsonNames = JsonReader.Options.of(new String[]{"sdpMid", "sdpMLineIndex", "candidate"});
        this.options = jsonNames;
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "sdpMid");
        // Requested for Integer.TYPE, so values come back boxed as Integer and are unboxed where
        // the primary constructor needs an int.
        this.intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "sdpMLineIndex");
    }

    @Override  // com.squareup.moshi.JsonAdapter
    public final Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            String sdpMid = null;
            // A boxed 0 is a placeholder so a value can always be passed; when the key is absent
            // bit 1 stays set and the constructor uses the declared default instead.
            Integer sdpMLineIndex = 0;
            String candidate = null;
            // All bits start set; bit i stands for parameter i and is cleared once that key is
            // read.
            int mask = -1;
            while(reader.hasNext()) {
                switch(reader.selectName(this.options)) {
                    case -1: {
                        reader.skipName();
                        reader.skipValue();
                        break;
                    }
                    // Unknown keys hit -1 and are skipped; duplicate keys are read again and
                    // overwrite.
                    case 0: {
                        sdpMid = (String)this.nullableStringAdapter.fromJson(reader);
                        mask &= -2;
                        break;
                    }
                    case 1: {
                        sdpMLineIndex = (Integer)this.intAdapter.fromJson(reader);
                        // sdpMLineIndex may not be null, since the primary constructor takes an
                        // int; a JSON null is rejected here and the JSON key is named.
                        if(sdpMLineIndex == null) {
                            throw Util.unexpectedNull("sdpMLineIndex", "sdpMLineIndex", reader);
                        }
                        // -3 is ~2, clearing bit 1, but only after the null check has passed.
                        mask &= -3;
                        break;
                    }
                    case 2: {
                        candidate = (String)this.nullableStringAdapter.fromJson(reader);
                        // -5 is ~4, clearing bit 2 for candidate.
                        mask &= -5;
                    }
                }
            }
            reader.endObject();
            // Every defaulted parameter was read, so the primary constructor can be used
            if(mask == -8) {
                return new CallCandidate(sdpMid, ((int)sdpMLineIndex), candidate);
            }
            Constructor localConstructor = this.constructorRef;
            if(localConstructor == null) {
                // Integer.TYPE appears twice: once for the int sdpMLineIndex parameter and once
                // for the mask argument.
                Constructor newConstructor = CallCandidate.class.getDeclaredConstructor(String.class, Integer.TYPE, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = newConstructor;
                Intrinsics.checkNotNullExpressionValue(newConstructor, "also(...)");
                localConstructor = newConstructor;
            }
            // Example: {"candidate":"c"} ends with mask -5, so bits 0 and 1 ask for the defaults
            // of sdpMid and sdpMLineIndex and the placeholder 0 is not used.
            Object instance = localConstructor.newInstance(sdpMid, sdpMLineIndex, candidate, mask, null);
            Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
            return (CallCandidate)instance;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override  // com.squareup.moshi.JsonAdapter
    public final void toJson(JsonWriter writer, Object o) throws IOException {
        CallCandidate value = (CallCandidate)o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if(value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Writes all three keys in options order; sdpMLineIndex always has a value, while null
        // strings follow the writer's serializeNulls setting.
        writer.beginObject();
        writer.name("sdpMid");
        this.nullableStringAdapter.toJson(writer, value.sdpMid);
        writer.name("sdpMLineIndex");
        this.intAdapter.toJson(writer, value.sdpMLineIndex);
        writer.name("candidate");
        this.nullableStringAdapter.toJson(writer, value.candidate);
        writer.endObject();
    }

    @Override
    public final String toString() {
        // 35 = 21 for "GeneratedJsonAdapter(" + 13 for "CallCandidate" + 1 for ")".
        StringBuilder builder = new StringBuilder(35);
        builder.append("GeneratedJsonAdapter(");
        builder.append("CallCandidate");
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
