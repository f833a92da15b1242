/*
 * Moshi adapter that converts ReactionInfo to and from a six-key JSON object. event_id and key are
 * required and must not be null. rel_type is nullable and is not tracked. The last three keys are
 * optional, and a bitmask records which of them appeared. When all three appear, the plain
 * constructor is used. Otherwise a reflective constructor that takes the mask is found once,
 * cached, and left to fill in defaults for the missing ones.
 */
package org.gallarel.android.sdk.api.session.room.model.relation;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;

/**
 * JsonAdapter for {@link ReactionInfo}.
 */
@SuppressWarnings({"unchecked", "nullness"})
public final class ReactionInfoJsonAdapter extends JsonAdapter<ReactionInfo> {

    // The order of names here fixes the index that each switch case handles, so the two must stay
    // in step.
    public final JsonReader.Options options = JsonReader.Options.of(
            "rel_type", "event_id", "key", "m.in_reply_to", "option", "is_falling_back");
    public final JsonAdapter<String> nullableStringAdapter;
    // This adapter is used for the two required strings, and a null it returns is rejected right
    // after reading.
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<ReplyToContent> nullableReplyToContentAdapter;
    public final JsonAdapter<Integer> nullableIntAdapter;
    public final JsonAdapter<Boolean> nullableBooleanAdapter;
    public volatile Constructor<ReactionInfo> constructorRef;

    public ReactionInfoJsonAdapter(Moshi moshi) {
        this.nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "type");
        this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "eventId");
        this.nullableReplyToContentAdapter = moshi.adapter(
                ReplyToContent.class, SetsKt.emptySet(), "inReplyTo");
        this.nullableIntAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "option");
        this.nullableBooleanAdapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "isFallingBack");
    }

    @Override
    public ReactionInfo fromJson(JsonReader r) {
        try {
            r.beginObject();
            int mask = -1;
            String type = null;
            String eventId = null;
            String key = null;
            ReplyToContent inReplyTo = null;
            Integer option = null;
            Boolean isFallingBack = null;
            while (r.hasNext()) {
                int index = r.selectName(options);
                if (index == -1) { r.skipName(); r.skipValue(); continue; }
                switch (index) {
                    case 0:
                        // rel_type clears no mask bit, so an absent key passes null rather than a
                        // constructor default.
                        type = nullableStringAdapter.fromJson(r);
                        break;
                    case 1:
                        eventId = stringAdapter.fromJson(r);
                        // An explicit null is reported as an unexpected null here. A key that
                        // never appears stays null and is reported as missing after the loop.
                        if (eventId == null) throw Util.unexpectedNull("eventId", "event_id", r);
                        break;
                    case 2:
                        key = stringAdapter.fromJson(r);
                        if (key == null) throw Util.unexpectedNull("key", "key", r);
                        break;
                    case 3:
                        inReplyTo = nullableReplyToContentAdapter.fromJson(r);
                        // Bit 3 marks m.in_reply_to as read. Bits 4 and 5 below do the same for
                        // option and is_falling_back.
                        mask &= ~(1 << 3);
                        break;
                    case 4:
                        option = nullableIntAdapter.fromJson(r);
                        mask &= ~(1 << 4);
                        break;
                    case 5:
                        isFallingBack = nullableBooleanAdapter.fromJson(r);
                        mask &= ~(1 << 5);
                        break;
                    default:
                        break;
                }
            }
            r.endObject();
            // mask: bits 3, 4 and 5 are cleared when inReplyTo, option and isFallingBack are read;
            // -57 means all three were present, so the plain constructor can be used.
            if (mask == -57) {
                // Clearing bits 3, 4 and 5 from -1 subtracts 8, 16 and 32, giving -57.
                if (eventId == null) throw Util.missingProperty("eventId", "event_id", r);
                if (key == null) throw Util.missingProperty("key", "key", r);
                return new ReactionInfo(type, eventId, key, inReplyTo, option, isFallingBack);
            }
            // A partial case: if only m.in_reply_to was read, the mask is -9. Bits 4 and 5 stay
            // set, so the constructor defaults option and isFallingBack.
            Constructor<ReactionInfo> ctor = constructorRef;
            if (ctor == null) {
                ctor = ReactionInfo.class.getDeclaredConstructor(
                        String.class, String.class, String.class, ReplyToContent.class,
                        Integer.class, Boolean.class, Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER);
                constructorRef = ctor;
            }
            // The required fields are checked on this path too, after the constructor lookup but
            // before any instance is built.
            if (eventId == null) throw Util.missingProperty("eventId", "event_id", r);
            if (key == null) throw Util.missingProperty("key", "key", r);
            // The final null fills the marker parameter that only separates this constructor from
            // the others.
            return ctor.newInstance(type, eventId, key, inReplyTo, option, isFallingBack,
                    mask, null);
        } catch (Throwable t) {
            // Failures from reflection or from the nested adapters are rethrown as they are,
            // without wrapping.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void toJson(JsonWriter writer, ReactionInfo value_) throws IOException {
        // Null values are refused; wrap the adapter with nullSafe to allow them.
        if (value_ == null) throw new NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("rel_type");
        nullableStringAdapter.toJson(writer, value_.type);
        writer.name("event_id");
        // eventId and key are written through the same adapter that enforces non-null on reading.
        stringAdapter.toJson(writer, value_.eventId);
        writer.name("key");
        stringAdapter.toJson(writer, value_.key);
        writer.name("m.in_reply_to");
        nullableReplyToContentAdapter.toJson(writer, value_.inReplyTo);
        writer.name("option");
        nullableIntAdapter.toJson(writer, value_.option);
        writer.name("is_falling_back");
        // Every key is written on each call, even when its value is null, so the three optional
        // keys always appear in the output.
        nullableBooleanAdapter.toJson(writer, value_.isFallingBack);
        writer.endObject();
    }

    @Override
    public String toString() { return "GeneratedJsonAdapter(ReactionInfo)"; }

    // Rethrows checked exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
