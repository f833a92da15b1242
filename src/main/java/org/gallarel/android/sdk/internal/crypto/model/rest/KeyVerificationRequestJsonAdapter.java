/*
 * Reads and writes KeyVerificationRequest as a JSON object with from_device, methods, timestamp
 * and transaction_id, through Moshi. Unlike the other fields, methods is mandatory and non-null.
 * fromJson rejects an explicit null while reading and a missing value once the object ends. A
 * bitmask records whether transaction_id appeared, choosing between the four-argument constructor
 * and a reflective defaults constructor cached in constructorRef. toJson writes the four fields in
 * a fixed order with the same delegates.
 */
package org.gallarel.android.sdk.internal.crypto.model.rest;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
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

public final class KeyVerificationRequestJsonAdapter extends JsonAdapter {
    /**
     * Looked up on the first parse that lacks transaction_id and then reused. Volatile for
     * cross-thread visibility; a first-use race can repeat the lookup but stores an equivalent
     * constructor.
     */
    public volatile Constructor constructorRef;
    public final JsonAdapter listOfStringAdapter;
    public final JsonAdapter nullableLongAdapter;
    public final JsonAdapter nullableStringAdapter;
    public final JsonReader.Options options;

    public KeyVerificationRequestJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Indices 0 to 3 here match the selectName branches in fromJson, so reordering these names
        // would misroute values.
        this.options = JsonReader.Options.of("from_device", "methods", "timestamp", "transaction_id");
        EmptySet emptySet = EmptySet.INSTANCE;
        // Reused for transaction_id as well.
        this.nullableStringAdapter = moshi.adapter(String.class, emptySet, "fromDevice");
        this.listOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), emptySet, "methods");
        // The boxed Long lets an absent or null timestamp stay null instead of failing the parse.
        this.nullableLongAdapter = moshi.adapter(Long.class, emptySet, "timestamp");
    }

    public Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Only the bit with value 8, for transaction_id as the fourth parameter, is ever
            // cleared, giving -9. The other three fields never change mask.
            int mask = -1;
            String transactionId = null;
            List methods = null;
            Long timestamp = null;
            String fromDevice = null;
            while (true) {
                String alsoLabel = "also(...)";
                if (reader.hasNext()) {
                    int selectName = reader.selectName(this.options);
                    if (selectName == -1) {
                        reader.skipName();
                        // Extra properties are skipped along with their values.
                        reader.skipValue();
                    } else if (selectName == 0) {
                        fromDevice = (String) this.nullableStringAdapter.fromJson(reader);
                    } else if (selectName == 1) {
                        methods = (List) this.listOfStringAdapter.fromJson(reader);
                        if (methods == null) {
                            // An explicit JSON null for methods fails at once and reports the
                            // reader's path, before the rest of the object is read.
                            JsonDataException unexpectedNull = Util.unexpectedNull("methods", "methods", reader);
                            throw unexpectedNull;
                        }
                    } else if (selectName == 2) {
                        timestamp = (Long) this.nullableLongAdapter.fromJson(reader);
                    } else if (selectName == 3) {
                        transactionId = (String) this.nullableStringAdapter.fromJson(reader);
                        // A JSON null here still marks transaction_id as present.
                        mask = -9;
                    }
                } else {
                    reader.endObject();
                    // Defaulted field present: use the primary constructor, otherwise the synthetic defaults one
                    if (mask == -9) {
                        // Even on the primary path methods has to be checked, since the mask says
                        // nothing about it; its absence ends in a missing-property error.
                        if (methods != null) {
                            return new KeyVerificationRequest(fromDevice, methods, timestamp, transactionId);
                        }
                        JsonDataException missingProperty = Util.missingProperty("methods", "methods", reader);
                        throw missingProperty;
                    }
                    Constructor constructor = this.constructorRef;
                    if (constructor == null) {
                        constructor = KeyVerificationRequest.class.getDeclaredConstructor(new Class[]{String.class, List.class, Long.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                        this.constructorRef = constructor;
                        Intrinsics.checkNotNullExpressionValue(constructor, alsoLabel);
                    }
                    // The same non-null rule applies before the defaults constructor is invoked,
                    // so a missing methods value fails on either path.
                    if (methods != null) {
                        // For example, a request without transaction_id leaves mask at -1, so the
                        // constructor fills in the default transaction_id while methods is passed
                        // as read.
                        Object newInstance = constructor.newInstance(new Object[]{fromDevice, methods, timestamp, transactionId, Integer.valueOf(mask), null});
                        Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                        return (KeyVerificationRequest) newInstance;
                    }
                    JsonDataException missingProperty2 = Util.missingProperty("methods", "methods", reader);
                    throw missingProperty2;
                }
            }
        } catch (Throwable throwable) {
            // Any exception, checked or not, is rethrown unchanged.
            throw rethrow(throwable);
        }
    }

    public final String toString() {
        return "GeneratedJsonAdapter(KeyVerificationRequest)";
    }

    /**
     * Writes from_device, methods, timestamp and transaction_id in that order. Nulls in the
     * nullable fields are passed to their delegates, so the writer's null-serialization setting
     * decides whether they are emitted.
     */
    public void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        KeyVerificationRequest keyVerificationRequest = (KeyVerificationRequest) value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (keyVerificationRequest != null) {
            jsonWriter.beginObject();
            jsonWriter.name("from_device");
            this.nullableStringAdapter.toJson(jsonWriter, keyVerificationRequest.fromDevice);
            jsonWriter.name("methods");
            this.listOfStringAdapter.toJson(jsonWriter, keyVerificationRequest.methods);
            jsonWriter.name("timestamp");
            this.nullableLongAdapter.toJson(jsonWriter, keyVerificationRequest.timestamp);
            jsonWriter.name("transaction_id");
            this.nullableStringAdapter.toJson(jsonWriter, keyVerificationRequest.transactionId);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    // Rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
