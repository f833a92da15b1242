/*
 * Moshi adapter that converts RelationDefaultContent to and from a five-key JSON object in which
 * every value may be null. rel_type and event_id are read into local variables without tracking.
 * m.in_reply_to, option and is_falling_back each clear a mask bit when read. If all three were
 * read, the plain constructor is used. Otherwise a reflective constructor that takes the mask is
 * found once, cached in constructorRef, and called so the class can default whatever is missing.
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
 * JsonAdapter for {@link RelationDefaultContent}.
 */
@SuppressWarnings({"unchecked", "nullness"})
public final class RelationDefaultContentJsonAdapter extends JsonAdapter<RelationDefaultContent> {

    // The order of names here gives the indices 0 to 4 used by the switch below.
    public final JsonReader.Options options = JsonReader.Options.of(
            "rel_type", "event_id", "m.in_reply_to", "option", "is_falling_back");
    // One nullable string adapter serves both rel_type and event_id, in reading and writing alike.
    public final JsonAdapter<String> nullableStringAdapter;
    public final JsonAdapter<ReplyToContent> nullableReplyToContentAdapter;
    public final JsonAdapter<Integer> nullableIntAdapter;
    public final JsonAdapter<Boolean> nullableBooleanAdapter;
    public volatile Constructor<RelationDefaultContent> constructorRef;

    public RelationDefaultContentJsonAdapter(Moshi moshi) {
        this.nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "type");
        this.nullableReplyToContentAdapter = moshi.adapter(
                ReplyToContent.class, SetsKt.emptySet(), "inReplyTo");
        this.nullableIntAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "option");
        this.nullableBooleanAdapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "isFallingBack");
    }

    @Override
    public RelationDefaultContent fromJson(JsonReader r) {
        try {
            r.beginObject();
            int mask = -1;
            String type = null;
            String eventId = null;
            ReplyToContent inReplyTo = null;
            Integer option = null;
            Boolean isFallingBack = null;
            while (r.hasNext()) {
                int index = r.selectName(options);
                // Unknown keys and their values are skipped.
                if (index == -1) { r.skipName(); r.skipValue(); continue; }
                switch (index) {
                    case 0:
                        type = nullableStringAdapter.fromJson(r);
                        break;
                    case 1:
                        // Unlike ReactionInfo, a missing or null event_id is accepted and stays
                        // null.
                        eventId = nullableStringAdapter.fromJson(r);
                        break;
                    case 2:
                        inReplyTo = nullableReplyToContentAdapter.fromJson(r);
                        // Bit 2 marks m.in_reply_to as read, while bits 3 and 4 mark option and
                        // is_falling_back.
                        mask &= ~(1 << 2);
                        break;
                    case 3:
                        option = nullableIntAdapter.fromJson(r);
                        mask &= ~(1 << 3);
                        break;
                    case 4:
                        isFallingBack = nullableBooleanAdapter.fromJson(r);
                        mask &= ~(1 << 4);
                        break;
                    default:
                        break;
                }
            }
            r.endObject();
            // mask: bits 2, 3 and 4 are cleared when inReplyTo, option and isFallingBack are read;
            // -29 means all three were present, so the plain constructor can be used.
            if (mask == -29) {
                return new RelationDefaultContent(type, eventId, inReplyTo, option, isFallingBack);
            }
            // A partial case: if only option was read, the mask is -1 & ~8, which is -9. Bits 2
            // and 4 stay set, so the constructor defaults inReplyTo and isFallingBack.
            Constructor<RelationDefaultContent> ctor = constructorRef;
            // Only the first call that needs it pays for the reflective lookup; later calls reuse
            // the cached constructor.
            if (ctor == null) {
                ctor = RelationDefaultContent.class.getDeclaredConstructor(
                        String.class, String.class, ReplyToContent.class, Integer.class,
                        Boolean.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                constructorRef = ctor;
            }
            return ctor.newInstance(type, eventId, inReplyTo, option, isFallingBack,
                    mask, null);
        } catch (Throwable t) {
            // Reflection and read errors pass through unwrapped.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void toJson(JsonWriter writer, RelationDefaultContent value_) throws IOException {
        // Null values are refused; wrap the adapter with nullSafe to allow them.
        if (value_ == null) throw new NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("rel_type");
        nullableStringAdapter.toJson(writer, value_.type);
        writer.name("event_id");
        nullableStringAdapter.toJson(writer, value_.eventId);
        writer.name("m.in_reply_to");
        nullableReplyToContentAdapter.toJson(writer, value_.inReplyTo);
        writer.name("option");
        nullableIntAdapter.toJson(writer, value_.option);
        writer.name("is_falling_back");
        nullableBooleanAdapter.toJson(writer, value_.isFallingBack);
        // All five keys are always written, null values included, so absent fields read in do not
        // stay absent when written back.
        writer.endObject();
    }

    @Override
    public String toString() { return "GeneratedJsonAdapter(RelationDefaultContent)"; }

    // Rethrows checked exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
