/*
 * Converts a RoomKeyRequestBody to and from a JSON object with the four string keys "algorithm",
 * "room_id", "sender_key" and "session_id", all read and written through a single nullable String
 * adapter. fromJson clears one mask bit per key it sees. When all four were seen, it calls the
 * four-argument constructor directly. Otherwise it looks up a constructor that also takes the
 * mask, caches it in constructorRef and calls that. toJson writes all four keys in that same
 * order.
 */
package org.gallarel.android.sdk.api.session.crypto.model;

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

public final class RoomKeyRequestBodyJsonAdapter extends JsonAdapter {
    public volatile Constructor constructorRef;
    public final JsonReader.Options options;
    /**
     * One String adapter serves all four fields because every field has the same type.
     */
    public final JsonAdapter nullableStringAdapter;

    public RoomKeyRequestBodyJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("algorithm", "room_id", "sender_key", "session_id");
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "algorithm");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            String algorithm = null;
            String roomId = null;
            String senderKey = null;
            String sessionId = null;
            // Bits 0 through 3 stand for algorithm, room_id, sender_key and session_id; each is
            // cleared when its key is read.
            int mask = -1;
            while (reader.hasNext()) {
                int iSelectName = reader.selectName(this.options);
                if (iSelectName == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (iSelectName == 0) {
                    algorithm = (String) this.nullableStringAdapter.fromJson(reader);
                    mask &= -2;
                } else if (iSelectName == 1) {
                    roomId = (String) this.nullableStringAdapter.fromJson(reader);
                    mask &= -3;
                } else if (iSelectName == 2) {
                    senderKey = (String) this.nullableStringAdapter.fromJson(reader);
                    // -5 clears bit 2 and -9 clears bit 3; each constant is the complement of a
                    // single power of two.
                    mask &= -5;
                } else if (iSelectName == 3) {
                    sessionId = (String) this.nullableStringAdapter.fromJson(reader);
                    mask &= -9;
                }
            }
            reader.endObject();
            // -16 is -1 with the low four bits cleared, meaning every key appeared. For example, a
            // body without "sender_key" leaves bit 2 set, so the mask is -12 and the reflective
            // constructor is used.
            if (mask == -16) {
                return new RoomKeyRequestBody(algorithm, roomId, senderKey, sessionId);
            }
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                // The lookup runs once, and the result is kept in constructorRef for later objects
                // that lack keys.
                constructor = RoomKeyRequestBody.class.getDeclaredConstructor(String.class, String.class, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // The mask is boxed as an Integer for reflection, and the marker argument is passed as
            // null.
            Object objNewInstance = constructor.newInstance(algorithm, roomId, senderKey, sessionId, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(objNewInstance, "newInstance(...)");
            return (RoomKeyRequestBody) objNewInstance;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        RoomKeyRequestBody roomKeyRequestBody = (RoomKeyRequestBody) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (roomKeyRequestBody == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("algorithm");
        // Every key is written even when its field is null; the nested adapter and the writer's
        // null settings decide what is emitted for a null.
        this.nullableStringAdapter.toJson(writer, roomKeyRequestBody.algorithm);
        writer.name("room_id");
        this.nullableStringAdapter.toJson(writer, roomKeyRequestBody.roomId);
        writer.name("sender_key");
        this.nullableStringAdapter.toJson(writer, roomKeyRequestBody.senderKey);
        writer.name("session_id");
        this.nullableStringAdapter.toJson(writer, roomKeyRequestBody.sessionId);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(RoomKeyRequestBody)";
    }

    /**
     * Throws the caught Throwable unchanged through the unchecked generic cast, so checked
     * exceptions reach callers of fromJson without being wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
