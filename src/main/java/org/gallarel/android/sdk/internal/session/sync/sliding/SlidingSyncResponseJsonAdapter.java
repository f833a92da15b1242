/*
 * Converts a sliding sync response to and from JSON using Moshi, with the same pattern as the
 * request adapter but one required field. pos must be a non-null string: a JSON null for it fails
 * while reading, and leaving it out fails once the object ends. The five optional fields are
 * tracked in a mask, which picks either the plain constructor or a reflected one that fills in
 * defaults. toJson writes all six fields in a fixed order.
 */
package org.gallarel.android.sdk.internal.session.sync.sliding;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Map;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class SlidingSyncResponseJsonAdapter extends JsonAdapter {
    public volatile Constructor constructorRef;
    /**
     * Shared by pending and total_rooms.
     */
    public final JsonAdapter nullableIntAdapter;
    public final JsonAdapter nullableMapOfStringSlidingSyncListResultAdapter;
    public final JsonAdapter nullableMapOfStringSlidingSyncRoomAdapter;
    public final JsonAdapter nullableSlidingSyncExtensionsResponseAdapter;
    public final JsonReader.Options options;
    /**
     * Delegate for pos; fromJson checks its result for null itself.
     */
    public final JsonAdapter stringAdapter;

    public SlidingSyncResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("pos", "lists", "rooms", "extensions", "pending", "total_rooms");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "pos");
        this.nullableMapOfStringSlidingSyncListResultAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, SlidingSyncListResult.class), EmptySet.INSTANCE, "lists");
        this.nullableMapOfStringSlidingSyncRoomAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, SlidingSyncRoom.class), EmptySet.INSTANCE, "rooms");
        this.nullableSlidingSyncExtensionsResponseAdapter = moshi.adapter(SlidingSyncExtensionsResponse.class, EmptySet.INSTANCE, "extensions");
        this.nullableIntAdapter = moshi.adapter(Integer.class, EmptySet.INSTANCE, "pending");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        try {
            SlidingSyncResponse newInstance;
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            String pos = null;
            // pos has no bit because it is required. The optional fields clear bits 1 to 5 (-3 is
            // ~2, up to -33, which is ~32), so bit 0 stays set in every case.
            int mask = -1;
            Map lists = null;
            Map rooms = null;
            SlidingSyncExtensionsResponse slidingSyncExtensionsResponse = null;
            Integer pending = null;
            Integer totalRooms = null;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        pos = (String) this.stringAdapter.fromJson(reader);
                        // A JSON null for pos fails here, naming the field, instead of being
                        // treated as missing.
                        if (pos == null) {
                            throw Util.unexpectedNull("pos", "pos", reader);
                        }
                        break;
                    case 1:
                        // A JSON null still clears the bit, so the constructor receives an
                        // explicit null instead of the default.
                        lists = (Map) this.nullableMapOfStringSlidingSyncListResultAdapter.fromJson(reader);
                        mask &= -3;
                        break;
                    case 2:
                        rooms = (Map) this.nullableMapOfStringSlidingSyncRoomAdapter.fromJson(reader);
                        mask &= -5;
                        break;
                    case 3:
                        slidingSyncExtensionsResponse = (SlidingSyncExtensionsResponse) this.nullableSlidingSyncExtensionsResponseAdapter.fromJson(reader);
                        mask &= -9;
                        break;
                    case 4:
                        pending = (Integer) this.nullableIntAdapter.fromJson(reader);
                        mask &= -17;
                        break;
                    case 5:
                        totalRooms = (Integer) this.nullableIntAdapter.fromJson(reader);
                        mask &= -33;
                        break;
                }
            }
            reader.endObject();
            // -63 is ~62: bits 1 to 5 are cleared and bit 0 is still set, so every optional field
            // appeared. Example: a body with only pos and rooms gives -1 & ~4 = -5 and takes the
            // reflective branch.
            if (mask == -63) {
                // Both branches repeat this check because no mask bit covers pos.
                if (pos == null) {
                    throw Util.missingProperty("pos", "pos", reader);
                }
                newInstance = new SlidingSyncResponse(pos, lists, rooms, slidingSyncExtensionsResponse, pending, totalRooms);
            } else {
                Constructor constructorRef = this.constructorRef;
                if (constructorRef == null) {
                    // Kotlin's synthetic defaults constructor: the six fields, then an int mask
                    // whose set bits select declared defaults, then a marker.
                    constructorRef = SlidingSyncResponse.class.getDeclaredConstructor(String.class, Map.class, Map.class, SlidingSyncExtensionsResponse.class, Integer.class, Integer.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = constructorRef;
                    Intrinsics.checkNotNullExpressionValue(constructorRef, "also(...)");
                }
                // Runs after the constructor lookup, so a body without pos still caches the
                // constructor before failing.
                if (pos == null) {
                    throw Util.missingProperty("pos", "pos", reader);
                }
                Object newInstance2 = constructorRef.newInstance(pos, lists, rooms, slidingSyncExtensionsResponse, pending, totalRooms, Integer.valueOf(mask), null);
                Intrinsics.checkNotNullExpressionValue(newInstance2, "newInstance(...)");
                newInstance = (SlidingSyncResponse) newInstance2;
            }
            return newInstance;
        } catch (Throwable throwable) {
            // Checked exceptions from reading or reflection propagate unchanged.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object o) throws IOException {
        SlidingSyncResponse slidingSyncResponse = (SlidingSyncResponse) o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (slidingSyncResponse == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        // pos goes through the non-null delegate; every other field may be null.
        writer.name("pos");
        this.stringAdapter.toJson(writer, slidingSyncResponse.pos);
        writer.name("lists");
        this.nullableMapOfStringSlidingSyncListResultAdapter.toJson(writer, slidingSyncResponse.lists);
        writer.name("rooms");
        this.nullableMapOfStringSlidingSyncRoomAdapter.toJson(writer, slidingSyncResponse.rooms);
        writer.name("extensions");
        this.nullableSlidingSyncExtensionsResponseAdapter.toJson(writer, slidingSyncResponse.extensions);
        writer.name("pending");
        this.nullableIntAdapter.toJson(writer, slidingSyncResponse.pending);
        writer.name("total_rooms");
        this.nullableIntAdapter.toJson(writer, slidingSyncResponse.totalRooms);
        writer.endObject();
    }

    @Override
    public final String toString() {
        // 41 is the length of "GeneratedJsonAdapter(SlidingSyncResponse)": 20 + 1 + 19 + 1.
        StringBuilder sb = new StringBuilder(41);
        sb.append("GeneratedJsonAdapter");
        sb.append('(');
        sb.append("SlidingSyncResponse");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }

    // Rethrows checked exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the original throwable is thrown; the return
        // type only allows the throw sneakyThrow(...) form.
        throw (T) thrown;
    }
}
