/*
 * Maps JSON objects carrying from_device, methods and transaction_id to KeyVerificationReady and
 * back through Moshi. fromJson reads the properties in any order, skips unknown ones, and tracks
 * only whether transaction_id was seen. That single flag decides between the plain three-argument
 * constructor and a defaults constructor found by reflection once and kept in constructorRef.
 * toJson emits the three fields in a fixed order. Every field goes through a nullable delegate, so
 * a JSON null is accepted for each of them.
 */
package org.gallarel.android.sdk.internal.crypto.model.rest;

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

public final class KeyVerificationReadyJsonAdapter extends JsonAdapter {
    /**
     * Set lazily by fromJson the first time transaction_id is missing. Volatile so the cached
     * reference is visible across threads, though two threads on first use may each perform the
     * lookup.
     */
    public volatile Constructor constructorRef;
    public final JsonAdapter nullableListOfStringAdapter;
    public final JsonAdapter nullableStringAdapter;
    public final JsonReader.Options options;

    public KeyVerificationReadyJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The positions 0, 1 and 2 in this list are the selectName results that fromJson branches
        // on.
        this.options = JsonReader.Options.of("from_device", "methods", "transaction_id");
        EmptySet emptySet = EmptySet.INSTANCE;
        // Serves both from_device and transaction_id.
        this.nullableStringAdapter = moshi.adapter(String.class, emptySet, "fromDevice");
        this.nullableListOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), emptySet, "methods");
    }

    public Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            String fromDevice = null;
            // Only the bit with value 4, for transaction_id, is ever cleared. from_device and
            // methods never change mask, so their absence does not affect which constructor is
            // chosen.
            int mask = -1;
            String transactionId = null;
            List methods = null;
            while (true) {
                String alsoLabel = "also(...)";
                if (reader.hasNext()) {
                    int selectName = reader.selectName(this.options);
                    if (selectName == -1) {
                        reader.skipName();
                        // Unknown names and their values are skipped, so extra properties are
                        // tolerated.
                        reader.skipValue();
                    } else if (selectName == 0) {
                        fromDevice = (String) this.nullableStringAdapter.fromJson(reader);
                    } else if (selectName == 1) {
                        methods = (List) this.nullableListOfStringAdapter.fromJson(reader);
                    } else if (selectName == 2) {
                        transactionId = (String) this.nullableStringAdapter.fromJson(reader);
                        // Assigned outright rather than masked, because no other property touches
                        // mask. An explicit JSON null still counts as present and selects the
                        // primary constructor with a null transaction id.
                        mask = -5;
                    }
                } else {
                    reader.endObject();
                    // Defaulted field present: use the primary constructor, otherwise the synthetic defaults one
                    if (mask == -5) {
                        return new KeyVerificationReady(fromDevice, methods, transactionId);
                    }
                    Constructor constructor = this.constructorRef;
                    if (constructor == null) {
                        constructor = KeyVerificationReady.class.getDeclaredConstructor(new Class[]{String.class, List.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                        this.constructorRef = constructor;
                        Intrinsics.checkNotNullExpressionValue(constructor, alsoLabel);
                    }
                    // Reached only when transaction_id was absent, so mask is still -1 and the
                    // constructor substitutes defaults for the flagged parameters.
                    Object newInstance = constructor.newInstance(new Object[]{fromDevice, methods, transactionId, Integer.valueOf(mask), null});
                    Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                    return (KeyVerificationReady) newInstance;
                }
            }
        } catch (Throwable throwable) {
            // Reflection and parsing failures leave unchanged through rethrow, without being
            // wrapped or declared.
            throw rethrow(throwable);
        }
    }

    public final String toString() {
        return "GeneratedJsonAdapter(KeyVerificationReady)";
    }

    /**
     * Writes from_device, methods and transaction_id in that order. Null values go through the
     * nullable delegates, so their presence in the output depends on the writer's
     * null-serialization setting.
     */
    public void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        KeyVerificationReady keyVerificationReady = (KeyVerificationReady) value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (keyVerificationReady != null) {
            jsonWriter.beginObject();
            jsonWriter.name("from_device");
            this.nullableStringAdapter.toJson(jsonWriter, keyVerificationReady.fromDevice);
            jsonWriter.name("methods");
            this.nullableListOfStringAdapter.toJson(jsonWriter, keyVerificationReady.methods);
            jsonWriter.name("transaction_id");
            this.nullableStringAdapter.toJson(jsonWriter, keyVerificationReady.transactionId);
            jsonWriter.endObject();
            return;
        }
        // A null instance is rejected; a caller that writes nullable values must wrap this adapter
        // with nullSafe.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    // Rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
