/*
 * Converts ForwardedInfo to and from a JSON object with the keys event_id, room_id, sender and
 * origin_server_ts. The three string fields share one nullable string adapter, and the timestamp
 * uses a nullable Long adapter, so a JSON null for any key is accepted and stored as null.
 * fromJson clears one mask bit per key it sees. It uses the plain constructor when all four keys
 * arrived, and otherwise the reflective defaults constructor cached in constructorRef. toJson
 * writes the same four keys in order.
 */
package org.gallarel.android.sdk.api.session.room.model.message;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class ForwardedInfoJsonAdapter extends JsonAdapter<ForwardedInfo> {
    public volatile Constructor<ForwardedInfo> constructorRef;
    /**
     * This adapter is nullable, so origin_server_ts may be absent or null without failing the
     * read, unlike with a primitive long adapter.
     */
    public final JsonAdapter<Long> nullableLongAdapter;
    public final JsonAdapter<String> nullableStringAdapter;
    public final JsonReader.Options options;

    public ForwardedInfoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // selectName maps the names to indexes: 0 is event_id, 1 is room_id, 2 is sender and 3 is
        // origin_server_ts.
        this.options = JsonReader.Options.of("event_id", "room_id", "sender", "origin_server_ts");
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "eventId");
        this.nullableLongAdapter = moshi.adapter(Long.class, EmptySet.INSTANCE, "originServerTs");
    }

    public ForwardedInfo fromJson(JsonReader jsonReader) {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            jsonReader.beginObject();
            // Bits 0 to 3 follow the key order above. Reading all four keys yields -16, the value
            // checked after endObject.
            int mask = -1;
            String eventId = null;
            String roomId = null;
            String sender = null;
            Long originServerTs = null;
            while (jsonReader.hasNext()) {
                int selectName = jsonReader.selectName(this.options);
                if (selectName != -1) {
                    if (selectName == 0) {
                        eventId = (String) this.nullableStringAdapter.fromJson(jsonReader);
                        mask &= -2;
                    } else if (selectName == 1) {
                        roomId = (String) this.nullableStringAdapter.fromJson(jsonReader);
                        mask &= -3;
                    } else if (selectName == 2) {
                        sender = (String) this.nullableStringAdapter.fromJson(jsonReader);
                        mask &= -5;
                    } else if (selectName == 3) {
                        // An explicit null here clears bit 3 and stores null, so a null that is
                        // present is kept as null rather than replaced by a default.
                        originServerTs = (Long) this.nullableLongAdapter.fromJson(jsonReader);
                        mask &= -9;
                    }
                } else {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Every field was present, so no defaults are needed
            if (mask == -16) {
                return new ForwardedInfo(eventId, roomId, sender, originServerTs);
            }
            Constructor<ForwardedInfo> constructor = this.constructorRef;
            if (constructor == null) {
                // This uses Long.class, not the primitive type, because the timestamp parameter is
                // nullable. A type mismatch would make this lookup throw NoSuchMethodException.
                Constructor<ForwardedInfo> declaredConstructor = ForwardedInfo.class.getDeclaredConstructor(String.class, String.class, String.class, Long.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = declaredConstructor;
                Intrinsics.checkNotNullExpressionValue(declaredConstructor, "also(...)");
                constructor = declaredConstructor;
            }
            // Example: an object with only event_id gives mask -2. Bits 1 to 3 stay set, so
            // roomId, sender and originServerTs take their declared defaults.
            ForwardedInfo newInstance = constructor.newInstance(eventId, roomId, sender, originServerTs, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable thrown) {
            // Reflection errors and reader errors leave here unchanged, with no wrapper exception.
            throw rethrow(thrown);
        }
    }

    public void toJson(JsonWriter jsonWriter, ForwardedInfo forwardedInfo) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (forwardedInfo != null) {
            jsonWriter.beginObject();
            jsonWriter.name("event_id");
            this.nullableStringAdapter.toJson(jsonWriter, forwardedInfo.getEventId());
            jsonWriter.name("room_id");
            this.nullableStringAdapter.toJson(jsonWriter, forwardedInfo.getRoomId());
            jsonWriter.name("sender");
            this.nullableStringAdapter.toJson(jsonWriter, forwardedInfo.getSender());
            jsonWriter.name("origin_server_ts");
            // A null timestamp goes to the nullable adapter, which writes it through the writer's
            // null handling.
            this.nullableLongAdapter.toJson(jsonWriter, forwardedInfo.getOriginServerTs());
            jsonWriter.endObject();
            return;
        }
        // A null ForwardedInfo is refused outright. Wrapping this adapter in nullSafe() writes a
        // JSON null instead.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        return "GeneratedJsonAdapter(ForwardedInfo)";
    }

    // Rethrows any throwable unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
