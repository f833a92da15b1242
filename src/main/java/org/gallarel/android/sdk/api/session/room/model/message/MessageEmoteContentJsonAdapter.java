/*
 * Converts emote message content between JSON and MessageEmoteContent using Moshi. Each of the six
 * keys in the options table is read by index through a delegate adapter, and msgtype and body are
 * required and non-null. The four optional keys (format, formatted_body, m.relates_to,
 * m.new_content) clear mask bits 2 to 5 as they appear. When all four appeared the plain
 * constructor is called; otherwise a reflectively found defaults constructor, cached in
 * constructorRef, receives the mask. toJson writes the six keys back in the same order.
 */
package org.gallarel.android.sdk.api.session.room.model.message;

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
import java.util.Map;

import kotlin.collections.EmptySet;

import org.gallarel.android.sdk.api.session.room.model.relation.RelationDefaultContent;

public final class MessageEmoteContentJsonAdapter extends JsonAdapter {
    /**
     * Defaults constructor cache, filled on the first call that needs it; volatile so other
     * threads see the stored value.
     */
    public volatile Constructor constructorRef;
    public final JsonReader.Options options;
    public final JsonAdapter stringAdapter;

    /**
     * Shared by format and formatted_body, both of which may be null.
     */
    public final JsonAdapter nullableStringAdapter;

    public final JsonAdapter nullableRelationDefaultContentAdapter;

    public final JsonAdapter nullableMapOfStringAnyAdapter;

    public MessageEmoteContentJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The order fixes the indices 0 to 5 matched in fromJson and the mask bit of each optional
        // key, so new keys must be appended.
        this.options = JsonReader.Options.of("msgtype", "body", "format", "formatted_body", "m.relates_to", "m.new_content");
        EmptySet emptySet = EmptySet.INSTANCE;
        this.stringAdapter = moshi.adapter(String.class, emptySet, "msgType");
        this.nullableStringAdapter = moshi.adapter(String.class, emptySet, "format");
        this.nullableRelationDefaultContentAdapter = moshi.adapter(RelationDefaultContent.class, emptySet, "relatesTo");
        this.nullableMapOfStringAnyAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Object.class), emptySet, "newContent");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Each cleared bit marks an optional property that was present in the JSON
            int mask = -1;
            String msgType = null;
            String body = null;
            String format = null;
            String formattedBody = null;
            RelationDefaultContent relatesTo = null;
            Map newContent = null;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                // -1 means an unknown key, handled in the else branch by skipping both its name
                // and its value.
                if (index != -1) {
                    if (index == 0) {
                        msgType = (String) this.stringAdapter.fromJson(reader);
                        // A JSON null for msgtype fails here; an absent msgtype fails after the
                        // loop.
                        if (msgType == null) {
                            throw Util.unexpectedNull("msgType", "msgtype", reader);
                        }
                    } else if (index == 1) {
                        body = (String) this.stringAdapter.fromJson(reader);
                        if (body == null) {
                            throw Util.unexpectedNull("body", "body", reader);
                        }
                    } else if (index == 2) {
                        format = (String) this.nullableStringAdapter.fromJson(reader);
                        // Bits 2 to 5 follow the option index, which is also the constructor
                        // position: -5 clears 4, -9 clears 8, -17 clears 16 and -33 clears 32. A
                        // key present with a null value still clears its bit.
                        mask &= -5;
                    } else if (index == 3) {
                        formattedBody = (String) this.nullableStringAdapter.fromJson(reader);
                        mask &= -9;
                    } else if (index == 4) {
                        relatesTo = (RelationDefaultContent) this.nullableRelationDefaultContentAdapter.fromJson(reader);
                        mask &= -17;
                    } else if (index == 5) {
                        newContent = (Map) this.nullableMapOfStringAnyAdapter.fromJson(reader);
                        mask &= -33;
                    }
                } else {
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            // -61 is -1 with 4 + 8 + 16 + 32 = 60 cleared, so all four optional keys were seen.
            // Example: msgtype, body and format alone give -1 & -5 = -5, which routes to the
            // defaults constructor.
            if (mask == -61) {
                // The required properties are not in the mask, so they are checked on both paths.
                if (msgType == null) {
                    throw Util.missingProperty("msgType", "msgtype", reader);
                }
                if (body == null) {
                    throw Util.missingProperty("body", "body", reader);
                }
                return new MessageEmoteContent(msgType, body, format, formattedBody, relatesTo, newContent);
            }
            // Some optional properties are missing: use the synthetic constructor that applies the defaults
            Constructor constructorRef = this.constructorRef;
            if (constructorRef == null) {
                // Six properties, then the int mask and the marker type.
                constructorRef = MessageEmoteContent.class.getDeclaredConstructor(String.class, String.class, String.class, String.class, RelationDefaultContent.class, Map.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructorRef;
                Intrinsics.checkNotNullExpressionValue(constructorRef, "also(...)");
            }
            Object[] args = new Object[8];
            if (msgType == null) {
                throw Util.missingProperty("msgType", "msgtype", reader);
            }
            args[0] = msgType;
            if (body == null) {
                throw Util.missingProperty("body", "body", reader);
            }
            args[1] = body;
            args[2] = format;
            args[3] = formattedBody;
            args[4] = relatesTo;
            args[5] = newContent;
            // Mask in slot 6, always-null marker in slot 7. In the example above, the set bits 3
            // to 5 make formattedBody, relatesTo and newContent take their defaults.
            args[6] = Integer.valueOf(mask);
            args[7] = null;
            Object instance = constructorRef.newInstance(args);
            Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
            return (MessageEmoteContent) instance;
        } catch (Throwable e) {
            // Parse errors and reflection failures are rethrown unchanged.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        MessageEmoteContent messageEmoteContent = (MessageEmoteContent) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null values are refused; wrap with nullSafe() to allow them.
        if (messageEmoteContent == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // All six keys are written in options order; null optionals are omitted only when the
        // writer does not serialize nulls.
        writer.beginObject();
        writer.name("msgtype");
        this.stringAdapter.toJson(writer, messageEmoteContent.msgType);
        writer.name("body");
        this.stringAdapter.toJson(writer, messageEmoteContent.body);
        writer.name("format");
        this.nullableStringAdapter.toJson(writer, messageEmoteContent.format);
        writer.name("formatted_body");
        this.nullableStringAdapter.toJson(writer, messageEmoteContent.formattedBody);
        writer.name("m.relates_to");
        this.nullableRelationDefaultContentAdapter.toJson(writer, messageEmoteContent.relatesTo);
        writer.name("m.new_content");
        this.nullableMapOfStringAnyAdapter.toJson(writer, messageEmoteContent.newContent);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(MessageEmoteContent)";
    }

    // Rethrows checked exceptions from reflection without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
