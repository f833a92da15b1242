/*
 * Converts a sliding sync request to and from a JSON object using Moshi. The constructor gets one
 * delegate adapter per field type from the supplied Moshi instance. fromJson reads the object's
 * members, hands each known name to its delegate and records in a bit mask which fields it saw. It
 * then builds the result with either the plain constructor or a reflected constructor that takes
 * the mask. toJson writes the eight fields back in a fixed order under their wire names.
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
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class SlidingSyncRequestJsonAdapter extends JsonAdapter {
    /**
     * Reflected constructor, looked up on first need and then cached; volatile so a value stored
     * by one thread is seen by others, and a race only means both threads look it up.
     */
    public volatile Constructor constructorRef;
    /**
     * Shared by page_size, limit and history, which are all nullable Integer fields.
     */
    public final JsonAdapter nullableIntAdapter;
    public final JsonAdapter nullableListOfListOfStringAdapter;
    public final JsonAdapter nullableMapOfStringSlidingSyncListRequestAdapter;
    public final JsonAdapter nullableMapOfStringSlidingSyncRoomSubscriptionAdapter;
    public final JsonAdapter nullableSlidingSyncExtensionsRequestAdapter;
    public final JsonAdapter nullableStringAdapter;
    /**
     * Name table for selectName: each name returns its position in this list, so the case labels
     * in fromJson depend on this order.
     */
    public final JsonReader.Options options;

    public SlidingSyncRequestJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("lists", "room_subscriptions", "required_state", "page_size", "limit", "history", "extensions", "set_presence");
        // The last argument is the Kotlin property name, which Moshi uses in error messages; the
        // annotation set is empty for every delegate.
        this.nullableMapOfStringSlidingSyncListRequestAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, SlidingSyncListRequest.class), EmptySet.INSTANCE, "lists");
        this.nullableMapOfStringSlidingSyncRoomSubscriptionAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, SlidingSyncRoomSubscription.class), EmptySet.INSTANCE, "roomSubscriptions");
        this.nullableListOfListOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, Types.newParameterizedType(List.class, String.class)), EmptySet.INSTANCE, "requiredState");
        this.nullableIntAdapter = moshi.adapter(Integer.class, EmptySet.INSTANCE, "pageSize");
        this.nullableSlidingSyncExtensionsRequestAdapter = moshi.adapter(SlidingSyncExtensionsRequest.class, EmptySet.INSTANCE, "extensions");
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "setPresence");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        try {
            SlidingSyncRequest newInstance;
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Starts with all bits set, and each known field read clears its own bit, from bit 0
            // for lists to bit 7 for set_presence: -2 is ~1, -3 is ~2, and so on to -129, which is
            // ~128.
            int mask = -1;
            Map lists = null;
            Map roomSubscriptions = null;
            List requiredState = null;
            Integer pageSize = null;
            Integer limit = null;
            Integer history = null;
            SlidingSyncExtensionsRequest slidingSyncExtensionsRequest = null;
            String setPresence = null;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // Unrecognized names are skipped along with their values, so extra members do
                    // not stop parsing.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // A JSON null here still clears the bit, so the field is passed as an
                        // explicit null instead of taking its default; a repeated key overwrites
                        // the earlier value.
                        lists = (Map) this.nullableMapOfStringSlidingSyncListRequestAdapter.fromJson(reader);
                        mask &= -2;
                        break;
                    case 1:
                        roomSubscriptions = (Map) this.nullableMapOfStringSlidingSyncRoomSubscriptionAdapter.fromJson(reader);
                        mask &= -3;
                        break;
                    case 2:
                        requiredState = (List) this.nullableListOfListOfStringAdapter.fromJson(reader);
                        mask &= -5;
                        break;
                    case 3:
                        pageSize = (Integer) this.nullableIntAdapter.fromJson(reader);
                        mask &= -9;
                        break;
                    case 4:
                        limit = (Integer) this.nullableIntAdapter.fromJson(reader);
                        mask &= -17;
                        break;
                    case 5:
                        history = (Integer) this.nullableIntAdapter.fromJson(reader);
                        mask &= -33;
                        break;
                    case 6:
                        slidingSyncExtensionsRequest = (SlidingSyncExtensionsRequest) this.nullableSlidingSyncExtensionsRequestAdapter.fromJson(reader);
                        mask &= -65;
                        break;
                    case 7:
                        setPresence = (String) this.nullableStringAdapter.fromJson(reader);
                        mask &= -129;
                        break;
                }
            }
            reader.endObject();
            // -256 is ~255, so all eight bits were cleared and every field appeared; no defaults
            // are needed and the plain constructor runs. Example: a body with only lists and limit
            // leaves -1 & ~1 & ~16 = -18, which takes the reflective branch.
            if (mask == -256) {
                newInstance = new SlidingSyncRequest(lists, roomSubscriptions, requiredState, pageSize, limit, history, slidingSyncExtensionsRequest, setPresence);
            } else {
                Constructor constructorRef = this.constructorRef;
                if (constructorRef == null) {
                    // Kotlin's synthetic defaults constructor takes the eight fields plus an int
                    // mask and a marker; each bit still set in the mask makes that parameter use
                    // its declared default.
                    constructorRef = SlidingSyncRequest.class.getDeclaredConstructor(Map.class, Map.class, List.class, Integer.class, Integer.class, Integer.class, SlidingSyncExtensionsRequest.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = constructorRef;
                    Intrinsics.checkNotNullExpressionValue(constructorRef, "also(...)");
                }
                // The trailing null fills the marker parameter.
                Object newInstance2 = constructorRef.newInstance(lists, roomSubscriptions, requiredState, pageSize, limit, history, slidingSyncExtensionsRequest, setPresence, Integer.valueOf(mask), null);
                Intrinsics.checkNotNullExpressionValue(newInstance2, "newInstance(...)");
                newInstance = (SlidingSyncRequest) newInstance2;
            }
            return newInstance;
        } catch (Throwable throwable) {
            // Reader and reflection failures are rethrown as they are, so checked exceptions such
            // as IOException reach callers without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object o) throws IOException {
        SlidingSyncRequest slidingSyncRequest = (SlidingSyncRequest) o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (slidingSyncRequest == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Every field is written even when null; whether null members appear in the output depends
        // on the writer's serializeNulls setting.
        writer.beginObject();
        writer.name("lists");
        this.nullableMapOfStringSlidingSyncListRequestAdapter.toJson(writer, slidingSyncRequest.lists);
        writer.name("room_subscriptions");
        this.nullableMapOfStringSlidingSyncRoomSubscriptionAdapter.toJson(writer, slidingSyncRequest.roomSubscriptions);
        writer.name("required_state");
        this.nullableListOfListOfStringAdapter.toJson(writer, slidingSyncRequest.requiredState);
        writer.name("page_size");
        this.nullableIntAdapter.toJson(writer, slidingSyncRequest.pageSize);
        writer.name("limit");
        this.nullableIntAdapter.toJson(writer, slidingSyncRequest.limit);
        writer.name("history");
        this.nullableIntAdapter.toJson(writer, slidingSyncRequest.history);
        writer.name("extensions");
        this.nullableSlidingSyncExtensionsRequestAdapter.toJson(writer, slidingSyncRequest.extensions);
        writer.name("set_presence");
        this.nullableStringAdapter.toJson(writer, slidingSyncRequest.setPresence);
        writer.endObject();
    }

    @Override
    public final String toString() {
        // Capacity 40 is the length of "GeneratedJsonAdapter(SlidingSyncRequest)": 20 + 1 + 18 +
        // 1.
        StringBuilder sb = new StringBuilder(40);
        sb.append("GeneratedJsonAdapter");
        sb.append('(');
        sb.append("SlidingSyncRequest");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }

    // Rethrows checked exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is not checked at run time and the original throwable
        // propagates; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
