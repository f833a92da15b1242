/*
 * Serializes a CallCapabilities value to and from a JSON object whose single key,
 * m.call.transferee, carries a nullable Boolean. fromJson records in a mask whether that key
 * appeared. When it did, the primary constructor is called directly; otherwise a reflected
 * default-arguments constructor, cached in constructorRef, supplies the default.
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

public final class CallCapabilitiesJsonAdapter extends JsonAdapter {
    public final JsonAdapter nullableBooleanAdapter;
    public final JsonReader.Options options;
    /**
     * Resolved on the first read without the key and reused; volatile so other threads see the
     * stored constructor.
     */
    public volatile Constructor<org.gallarel.android.sdk.api.session.room.model.call.CallCapabilities> constructorRef;

    public CallCapabilitiesJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The dotted key is matched as one literal name, not as a path into nested objects.
        JsonReader.Options jsonNames = JsonReader.Options.of(new String[]{"m.call.transferee"});
        this.options = jsonNames;
        this.nullableBooleanAdapter = moshi.adapter(Boolean.class, EmptySet.INSTANCE, "transferee");
    }

    @Override  // com.squareup.moshi.JsonAdapter
    public final Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            Boolean transferee = null;
            // -1 means the key has not been seen; bit 0 stands for the only constructor parameter.
            int mask = -1;
            while(reader.hasNext()) {
                // Unknown keys return -1 and are skipped with their values; a repeated key
                // overwrites the earlier value.
                switch(reader.selectName(this.options)) {
                    case -1: {
                        reader.skipName();
                        reader.skipValue();
                        break;
                    }
                    case 0: {
                        transferee = (Boolean)this.nullableBooleanAdapter.fromJson(reader);
                        // Assigning 0xFFFFFFFE (-2) directly gives the same result as clearing bit
                        // 0 from -1, because transferee is the only parameter; a JSON null still
                        // counts as present.
                        mask = 0xFFFFFFFE;
                    }
                }
            }
            reader.endObject();
            // The defaulted parameter was read, so the primary constructor can be used
            if(mask == 0xFFFFFFFE) {
                return new CallCapabilities(transferee);
            }
            Constructor localConstructor = this.constructorRef;
            if(localConstructor == null) {
                Constructor newConstructor = CallCapabilities.class.getDeclaredConstructor(Boolean.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = newConstructor;
                Intrinsics.checkNotNullExpressionValue(newConstructor, "also(...)");
                localConstructor = newConstructor;
            }
            // Reached only when the key is absent: mask is still -1, so bit 0 asks for
            // transferee's default and the null local is not used.
            Object instance = localConstructor.newInstance(transferee, mask, null);
            Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
            return (CallCapabilities)instance;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override  // com.squareup.moshi.JsonAdapter
    public final void toJson(JsonWriter writer, Object o) throws IOException {
        CallCapabilities value = (CallCapabilities)o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if(value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // The key is written on every call; a null transferee appears in the output only if the
        // writer serializes nulls.
        writer.beginObject();
        writer.name("m.call.transferee");
        this.nullableBooleanAdapter.toJson(writer, value.transferee);
        writer.endObject();
    }

    @Override
    public final String toString() {
        // 38 = 21 for "GeneratedJsonAdapter(" + 16 for "CallCapabilities" + 1 for ")".
        StringBuilder builder = new StringBuilder(38);
        builder.append("GeneratedJsonAdapter(");
        builder.append("CallCapabilities");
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
