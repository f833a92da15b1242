/*
 * Converts RedactEventWorkerParams to and from JSON objects with seven keys. fromJson reads keys
 * in any order, skips unknown ones and rejects null or missing values for the four required ids.
 * It then builds the object with the full constructor, or, when withRelTypes or lastFailureMessage
 * was absent, with a defaults constructor found by reflection and cached. toJson writes every key
 * in a fixed order through the same three delegate adapters, and exceptions from parsing or
 * reflection propagate unchanged through rethrow.
 */
package org.gallarel.android.sdk.internal.session.room.send;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.lang.reflect.Constructor;
import java.util.List;

import kotlin.collections.EmptySet;

public final class RedactEventWorkerParamsJsonAdapter extends JsonAdapter {
    /**
     * Holds the defaults constructor, looked up on the first read that lacks an optional property;
     * concurrent first reads may each look it up and store the same result.
     */
    public volatile Constructor constructorRef;
    public final JsonAdapter nullableListOfStringAdapter;
    public final JsonAdapter nullableStringAdapter;
    public final JsonReader.Options options;
    public final JsonAdapter stringAdapter;

    public RedactEventWorkerParamsJsonAdapter(final Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The array order defines the indices returned by selectName, so case 0 is sessionId
        // through case 6 lastFailureMessage; reordering the names here means renumbering the
        // switch.
        this.options = JsonReader.Options.of(new String[]{"sessionId", "txID", "roomId", "eventId", "reason", "withRelTypes", "lastFailureMessage"});
        final EmptySet emptySet = EmptySet.INSTANCE;
        // Serves the four required ids; the null checks after each read, not this adapter, enforce
        // that they are non-null.
        this.stringAdapter = moshi.adapter(String.class, emptySet, "sessionId");
        this.nullableStringAdapter = moshi.adapter(String.class, emptySet, "reason");
        this.nullableListOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), emptySet, "withRelTypes");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final Object fromJson(final JsonReader jsonReader) throws java.io.IOException {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            jsonReader.beginObject();
            // Bits cleared here mark the optional properties that were present.
            int mask = -1;
            String reason = null;
            String roomId = null;
            List withRelTypes = null;
            String eventId = null;
            String sessionId = null;
            String txId = null;
            String lastFailureMessage = null;
            while (jsonReader.hasNext()) {
                switch (jsonReader.selectName(this.options)) {
                    case -1:
                        // Unknown keys are dropped together with their values, so extra fields in
                        // stored input do not fail parsing.
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    case 0:
                        // An explicit JSON null throws unexpectedNull at once, while an absent key
                        // is only caught after the loop by missingProperty.
                        sessionId = (String) this.stringAdapter.fromJson(jsonReader);
                        if (sessionId == null) {
                            throw Util.unexpectedNull("sessionId", "sessionId", jsonReader);
                        }
                        break;
                    case 1:
                        txId = (String) this.stringAdapter.fromJson(jsonReader);
                        if (txId == null) {
                            throw Util.unexpectedNull("txID", "txID", jsonReader);
                        }
                        break;
                    case 2:
                        roomId = (String) this.stringAdapter.fromJson(jsonReader);
                        if (roomId == null) {
                            throw Util.unexpectedNull("roomId", "roomId", jsonReader);
                        }
                        break;
                    case 3:
                        eventId = (String) this.stringAdapter.fromJson(jsonReader);
                        if (eventId == null) {
                            throw Util.unexpectedNull("eventId", "eventId", jsonReader);
                        }
                        break;
                    case 4:
                        // reason is nullable and has no mask bit, so an absent reason and an
                        // explicit null both pass null to the constructor.
                        reason = (String) this.nullableStringAdapter.fromJson(jsonReader);
                        break;
                    case 5:
                        withRelTypes = (List) this.nullableListOfStringAdapter.fromJson(jsonReader);
                        // -33 clears bit 32, which is 1 << 5 for the sixth constructor parameter,
                        // marking withRelTypes as supplied even when its JSON value was null.
                        mask &= -33;
                        break;
                    case 6:
                        lastFailureMessage = (String) this.nullableStringAdapter.fromJson(jsonReader);
                        // -65 clears bit 64, which is 1 << 6 for the seventh parameter, marking
                        // lastFailureMessage as supplied.
                        mask &= -65;
                        break;
                }
            }
            jsonReader.endObject();
            // -97 is -1 with 32 and 64 cleared, meaning both tracked optionals were present. For
            // example, with only withRelTypes present mask is -33 and the default-argument path below
            // runs.
            if (mask == -97) {
                // Required ids are checked in declaration order, so with both sessionId and
                // eventId missing only sessionId is reported.
                if (sessionId == null) {
                    throw Util.missingProperty("sessionId", "sessionId", jsonReader);
                } else if (txId == null) {
                    throw Util.missingProperty("txID", "txID", jsonReader);
                } else if (roomId == null) {
                    throw Util.missingProperty("roomId", "roomId", jsonReader);
                } else if (eventId != null) {
                    return new RedactEventWorkerParams(sessionId, txId, roomId, eventId, reason, withRelTypes, lastFailureMessage);
                } else {
                    throw Util.missingProperty("eventId", "eventId", jsonReader);
                }
            } else {
                Constructor constructor = this.constructorRef;
                if (constructor == null) {
                    // The signature is the seven properties plus an int mask and Moshi's
                    // DEFAULT_CONSTRUCTOR_MARKER type, matching the constructor Kotlin provides
                    // for default arguments.
                    constructor = RedactEventWorkerParams.class.getDeclaredConstructor(new Class[]{String.class, String.class, String.class, String.class, String.class, List.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                    this.constructorRef = constructor;
                    Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
                }
                if (sessionId == null) {
                    throw Util.missingProperty("sessionId", "sessionId", jsonReader);
                } else if (txId == null) {
                    throw Util.missingProperty("txID", "txID", jsonReader);
                } else if (roomId == null) {
                    throw Util.missingProperty("roomId", "roomId", jsonReader);
                } else if (eventId != null) {
                    // Passing the mask lets the constructor apply defaults for the optionals
                    // whose bits are still set. The trailing null fills the marker parameter.
                    final Object newInstance = constructor.newInstance(sessionId, txId, roomId, eventId, reason, withRelTypes, lastFailureMessage, Integer.valueOf(mask), null);
                    Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                    return (RedactEventWorkerParams) newInstance;
                } else {
                    throw Util.missingProperty("eventId", "eventId", jsonReader);
                }
            }
        } catch (Throwable thrown) {
            // Reflection failures such as NoSuchMethodException or InvocationTargetException, as
            // well as IOException and JsonDataException, leave this method as they are rather than
            // wrapped.
            throw rethrow(thrown);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final void toJson(final JsonWriter jsonWriter, final Object value) throws java.io.IOException {
        final RedactEventWorkerParams redactEventWorkerParams = (RedactEventWorkerParams) value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null value is rejected instead of written as JSON null; an adapter wrapped with
        // nullSafe() handles that case before this method runs.
        if (redactEventWorkerParams != null) {
            jsonWriter.beginObject();
            jsonWriter.name("sessionId");
            this.stringAdapter.toJson(jsonWriter, redactEventWorkerParams.getSessionId());
            jsonWriter.name("txID");
            this.stringAdapter.toJson(jsonWriter, redactEventWorkerParams.txID);
            jsonWriter.name("roomId");
            this.stringAdapter.toJson(jsonWriter, redactEventWorkerParams.roomId);
            jsonWriter.name("eventId");
            this.stringAdapter.toJson(jsonWriter, redactEventWorkerParams.eventId);
            // The nullable properties are always named here; whether a null value then appears in
            // the output depends on the writer's serializeNulls setting.
            jsonWriter.name("reason");
            this.nullableStringAdapter.toJson(jsonWriter, redactEventWorkerParams.reason);
            jsonWriter.name("withRelTypes");
            this.nullableListOfStringAdapter.toJson(jsonWriter, redactEventWorkerParams.withRelTypes);
            jsonWriter.name("lastFailureMessage");
            this.nullableStringAdapter.toJson(jsonWriter, redactEventWorkerParams.getLastFailureMessage());
            jsonWriter.endObject();
        } else throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(RedactEventWorkerParams)";
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
