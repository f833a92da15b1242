/*
 * Converts a RoomKeyShareRequest to and from a JSON object whose keys are "action",
 * "requesting_device_id", "request_id" and "body". Three of them are strings, and "body" holds a
 * nested object read and written by a RoomKeyRequestBody adapter obtained from Moshi. fromJson
 * records in a four-bit mask which keys appeared. It builds the object directly when all four are
 * present, and otherwise through a reflective constructor that takes the mask, cached in
 * constructorRef. toJson writes the four keys back in a fixed order.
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

public final class RoomKeyShareRequestJsonAdapter extends JsonAdapter {
    public volatile Constructor constructorRef;
    public final JsonReader.Options options;
    /**
     * Handles the nested "body" object; the Moshi instance the adapter was built with supplies it.
     */
    public final JsonAdapter nullableRoomKeyRequestBodyAdapter;
    public final JsonAdapter nullableStringAdapter;

    public RoomKeyShareRequestJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The index of each name in this list picks the branch in fromJson, so "body" is index 3
        // and maps to mask bit 3.
        this.options = JsonReader.Options.of("action", "requesting_device_id", "request_id", "body");
        EmptySet emptySet = EmptySet.INSTANCE;
        this.nullableStringAdapter = moshi.adapter(String.class, emptySet, "action");
        this.nullableRoomKeyRequestBodyAdapter = moshi.adapter(RoomKeyRequestBody.class, emptySet, "body");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            String action = null;
            String requestingDeviceId = null;
            String requestId = null;
            RoomKeyRequestBody roomKeyRequestBody = null;
            // Bit 0 stands for action, 1 for requesting_device_id, 2 for request_id and 3 for
            // body.
            int mask = -1;
            while (reader.hasNext()) {
                int iSelectName = reader.selectName(this.options);
                if (iSelectName == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (iSelectName == 0) {
                    action = (String) this.nullableStringAdapter.fromJson(reader);
                    mask &= -2;
                } else if (iSelectName == 1) {
                    requestingDeviceId = (String) this.nullableStringAdapter.fromJson(reader);
                    mask &= -3;
                } else if (iSelectName == 2) {
                    requestId = (String) this.nullableStringAdapter.fromJson(reader);
                    mask &= -5;
                } else if (iSelectName == 3) {
                    // The whole nested object is consumed here by the body adapter, so the outer
                    // loop resumes at the next key of this object.
                    roomKeyRequestBody = (RoomKeyRequestBody) this.nullableRoomKeyRequestBodyAdapter.fromJson(reader);
                    mask &= -9;
                }
            }
            reader.endObject();
            // -16 means bits 0 to 3 were all cleared. A request without "body" leaves bit 3 set,
            // giving -8, and takes the reflective path.
            if (mask == -16) {
                return new RoomKeyShareRequest(action, requestingDeviceId, requestId, roomKeyRequestBody);
            }
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                // The parameter list must match the declared fields in order, followed by the int
                // mask and the marker type, or the lookup throws NoSuchMethodException.
                constructor = RoomKeyShareRequest.class.getDeclaredConstructor(String.class, String.class, String.class, RoomKeyRequestBody.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // Absent keys are passed as null in their slot, and their set bits in the mask tell
            // the constructor which parameters were missing.
            Object objNewInstance = constructor.newInstance(action, requestingDeviceId, requestId, roomKeyRequestBody, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(objNewInstance, "newInstance(...)");
            return (RoomKeyShareRequest) objNewInstance;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        RoomKeyShareRequest roomKeyShareRequest = (RoomKeyShareRequest) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null top-level value is refused here; wrapping the adapter with nullSafe() is what
        // allows nulls.
        if (roomKeyShareRequest == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("action");
        this.nullableStringAdapter.toJson(writer, roomKeyShareRequest.action);
        writer.name("requesting_device_id");
        this.nullableStringAdapter.toJson(writer, roomKeyShareRequest.requestingDeviceId);
        writer.name("request_id");
        this.nullableStringAdapter.toJson(writer, roomKeyShareRequest.requestId);
        writer.name("body");
        // A null body is handed to the nested adapter along with the other values; the key is
        // written before it either way.
        this.nullableRoomKeyRequestBodyAdapter.toJson(writer, roomKeyShareRequest.body);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(RoomKeyShareRequest)";
    }

    /**
     * Lets fromJson throw checked exceptions such as IOException without declaring them, because
     * the cast to T is erased and the same Throwable is thrown.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
