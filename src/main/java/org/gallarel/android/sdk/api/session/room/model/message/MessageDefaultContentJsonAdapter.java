/*
 * Converts basic message content (msgtype, body, m.relates_to, m.new_content) between JSON and
 * MessageDefaultContent through Moshi delegate adapters. fromJson matches keys by index against
 * the options table, and the two optional keys clear mask bits 2 and 3 as they appear. The object
 * is built directly when both optional keys appeared, or otherwise through a cached reflective
 * defaults constructor. toJson writes all four keys in order, and msgtype and body are required
 * and non-null.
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

public final class MessageDefaultContentJsonAdapter extends JsonAdapter {
    /**
     * Defaults constructor, resolved on first need and reused after; volatile so other threads see
     * the stored value.
     */
    public volatile Constructor constructorRef;
    public final JsonReader.Options options;
    public final JsonAdapter stringAdapter;

    public final JsonAdapter nullableRelationDefaultContentAdapter;

    public final JsonAdapter nullableMapOfStringAnyAdapter;

    public MessageDefaultContentJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Indices 0 to 3 here drive the if-chain in fromJson; only indices 2 and 3 have mask bits.
        this.options = JsonReader.Options.of("msgtype", "body", "m.relates_to", "m.new_content");
        EmptySet emptySet = EmptySet.INSTANCE;
        this.stringAdapter = moshi.adapter(String.class, emptySet, "msgType");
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
            RelationDefaultContent relatesTo = null;
            Map newContent = null;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                // The chain handles the indices out of order: 0 and 1 first, then 3 inside the
                // index != 2 branch, and index 2 in the final else.
                if (index != -1) {
                    if (index == 0) {
                        msgType = (String) this.stringAdapter.fromJson(reader);
                        // A JSON null fails here; an absent key fails only after the loop.
                        if (msgType == null) {
                            throw Util.unexpectedNull("msgType", "msgtype", reader);
                        }
                    } else if (index == 1) {
                        body = (String) this.stringAdapter.fromJson(reader);
                        if (body == null) {
                            throw Util.unexpectedNull("body", "body", reader);
                        }
                    } else if (index != 2) {
                        if (index == 3) {
                            newContent = (Map) this.nullableMapOfStringAnyAdapter.fromJson(reader);
                            // -9 is ~8, which clears bit 3, lining up with newContent as the
                            // fourth constructor parameter.
                            mask &= -9;
                        }
                    } else {
                        relatesTo = (RelationDefaultContent) this.nullableRelationDefaultContentAdapter.fromJson(reader);
                        // -5 is ~4, which clears bit 2 for relatesTo, the third parameter. An
                        // explicit null still clears it.
                        mask &= -5;
                    }
                } else {
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            // -13 is -1 with bits 2 and 3 cleared (4 + 8 = 12). Example: JSON with m.relates_to
            // but no m.new_content gives -5, so the defaults constructor is used, and the
            // still-set bit 3 selects the default for newContent.
            if (mask == -13) {
                if (msgType == null) {
                    throw Util.missingProperty("msgType", "msgtype", reader);
                }
                if (body == null) {
                    throw Util.missingProperty("body", "body", reader);
                }
                return new MessageDefaultContent(msgType, body, relatesTo, newContent);
            }
            // Some optional properties are missing: use the synthetic constructor that applies the defaults
            Constructor constructorRef = this.constructorRef;
            if (constructorRef == null) {
                // The signature is the four properties, then the int mask and the marker type.
                constructorRef = MessageDefaultContent.class.getDeclaredConstructor(String.class, String.class, RelationDefaultContent.class, Map.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructorRef;
                Intrinsics.checkNotNullExpressionValue(constructorRef, "also(...)");
            }
            Object[] args = new Object[6];
            if (msgType == null) {
                throw Util.missingProperty("msgType", "msgtype", reader);
            }
            args[0] = msgType;
            if (body == null) {
                throw Util.missingProperty("body", "body", reader);
            }
            args[1] = body;
            args[2] = relatesTo;
            args[3] = newContent;
            // Mask in slot 4, always-null marker in slot 5.
            args[4] = Integer.valueOf(mask);
            args[5] = null;
            Object instance = constructorRef.newInstance(args);
            Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
            return (MessageDefaultContent) instance;
        } catch (Throwable e) {
            // Parse errors and reflection failures are rethrown unchanged.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        MessageDefaultContent messageDefaultContent = (MessageDefaultContent) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null values are refused; wrap with nullSafe() to allow them.
        if (messageDefaultContent == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // All four keys are written in options order; null optionals show up only when the writer
        // serializes nulls.
        writer.beginObject();
        writer.name("msgtype");
        this.stringAdapter.toJson(writer, messageDefaultContent.msgType);
        writer.name("body");
        this.stringAdapter.toJson(writer, messageDefaultContent.body);
        writer.name("m.relates_to");
        this.nullableRelationDefaultContentAdapter.toJson(writer, messageDefaultContent.relatesTo);
        writer.name("m.new_content");
        this.nullableMapOfStringAnyAdapter.toJson(writer, messageDefaultContent.newContent);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(MessageDefaultContent)";
    }

    // Rethrows checked exceptions from reflection without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
