/*
 * Reads and writes MessageTextContent as a JSON object with seven known names, passing each value
 * to an adapter that Moshi supplies in the constructor. fromJson records in a bitmask which of the
 * five optional properties appeared, and it requires msgtype and body to be present and non-null.
 * It then builds the object through the plain constructor when every optional name was seen.
 * Otherwise it uses the Kotlin defaults constructor, looked up once by reflection and cached in
 * constructorRef. toJson writes all seven names in a fixed order, and any throwable raised while
 * reading leaves fromJson unwrapped through rethrowUnchecked.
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

public final class MessageTextContentJsonAdapter extends JsonAdapter {
    /**
     * Reflective handle to the defaults constructor, filled on first need. It is volatile so a
     * handle stored by one thread is seen by others; two threads racing only repeat the same
     * lookup.
     */
    public volatile Constructor constructorRef;
    public final JsonReader.Options options;
    public final JsonAdapter nullableMapOfStringAnyAdapter;
    public final JsonAdapter nullableMentionsAdapter;
    public final JsonAdapter nullableRelationDefaultContentAdapter;
    public final JsonAdapter nullableStringAdapter;
    public final JsonAdapter stringAdapter;

    public MessageTextContentJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // selectName returns the index into this list, so the switch cases in fromJson must keep
        // this order.
        this.options = JsonReader.Options.of("msgtype", "body", "format", "formatted_body", "m.relates_to", "m.new_content", "m.mentions");
        EmptySet emptySet = EmptySet.INSTANCE;
        // msgtype and body share this adapter; fromJson checks its result for null itself.
        this.stringAdapter = moshi.adapter(String.class, emptySet, "msgType");
        this.nullableStringAdapter = moshi.adapter(String.class, emptySet, "format");
        this.nullableRelationDefaultContentAdapter = moshi.adapter(RelationDefaultContent.class, emptySet, "relatesTo");
        // newContent is read as a generic Map<String, Object>, so its nested values take whatever
        // types Moshi produces for untyped JSON.
        this.nullableMapOfStringAnyAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Object.class), emptySet, "newContent");
        this.nullableMentionsAdapter = moshi.adapter(Mentions.class, emptySet, "mentions");
    }

    public final Object fromJson(JsonReader jsonReader) {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            jsonReader.beginObject();
            // Each optional property that is present clears its bit; the mask selects the defaults constructor.
            int mask = -1;
            String msgType = null;
            String body = null;
            String format = null;
            String formattedBody = null;
            RelationDefaultContent relationDefaultContent = null;
            Map newContent = null;
            Mentions mentions = null;
            while (jsonReader.hasNext()) {
                switch (jsonReader.selectName(this.options)) {
                    case -1:
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    case 0:
                        // An explicit JSON null for msgtype fails here with unexpectedNull, while
                        // a missing key fails only after the loop with missingProperty.
                        String value = (String) this.stringAdapter.fromJson(jsonReader);
                        if (value != null) {
                            msgType = value;
                            break;
                        } else {
                            throw Util.unexpectedNull("msgType", "msgtype", jsonReader);
                        }
                    case 1:
                        body = (String) this.stringAdapter.fromJson(jsonReader);
                        if (body == null) {
                            throw Util.unexpectedNull("body", "body", jsonReader);
                        }
                        break;
                    case 2:
                        format = (String) this.nullableStringAdapter.fromJson(jsonReader);
                        // Each optional key clears one bit: -5 clears bit 2 (format), -9 bit 3,
                        // -17 bit 4, -33 bit 5 and -65 bit 6. A key that is present clears its bit
                        // even when its value is null, so an explicit null replaces the default.
                        mask &= -5;
                        break;
                    case 3:
                        formattedBody = (String) this.nullableStringAdapter.fromJson(jsonReader);
                        mask &= -9;
                        break;
                    case 4:
                        relationDefaultContent = (RelationDefaultContent) this.nullableRelationDefaultContentAdapter.fromJson(jsonReader);
                        mask &= -17;
                        break;
                    case 5:
                        newContent = (Map) this.nullableMapOfStringAnyAdapter.fromJson(jsonReader);
                        mask &= -33;
                        break;
                    case 6:
                        mentions = (Mentions) this.nullableMentionsAdapter.fromJson(jsonReader);
                        mask &= -65;
                        break;
                }
            }
            jsonReader.endObject();
            // -125 is -1 with bits 2 to 6 cleared (-1 - 4 - 8 - 16 - 32 - 64), meaning every
            // optional key appeared and no default is needed. Bits 0 and 1, for msgType and body,
            // are never cleared.
            if (mask == -125) {
                if (msgType == null) {
                    throw Util.missingProperty("msgType", "msgtype", jsonReader);
                } else if (body != null) {
                    return new MessageTextContent(msgType, body, format, formattedBody, relationDefaultContent, newContent, mentions);
                } else {
                    throw Util.missingProperty("body", "body", jsonReader);
                }
            } else {
                // Example: an object with only msgtype, body and format leaves mask at -5. The
                // defaults constructor then fills formattedBody, relatesTo, newContent and
                // mentions from their Kotlin defaults.
                Constructor constructor = this.constructorRef;
                if (constructor == null) {
                    // Parameters: the seven properties, the int mask and a marker argument passed
                    // as null. If no such constructor exists, NoSuchMethodException reaches the
                    // caller through rethrowUnchecked.
                    constructor = MessageTextContent.class.getDeclaredConstructor(new Class[]{String.class, String.class, String.class, String.class, RelationDefaultContent.class, Map.class, Mentions.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                    this.constructorRef = constructor;
                    Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
                }
                // The required checks are repeated on this path because the mask tracks only the
                // optional properties.
                if (msgType == null) {
                    throw Util.missingProperty("msgType", "msgtype", jsonReader);
                } else if (body != null) {
                    Object newInstance = constructor.newInstance(new Object[]{msgType, body, format, formattedBody, relationDefaultContent, newContent, mentions, Integer.valueOf(mask), null});
                    Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                    return (MessageTextContent) newInstance;
                } else {
                    throw Util.missingProperty("body", "body", jsonReader);
                }
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public final void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        MessageTextContent messageTextContent = (MessageTextContent) value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null value throws instead of being written as JSON null; the adapter must be wrapped
        // with nullSafe() to accept it.
        if (messageTextContent != null) {
            jsonWriter.beginObject();
            // Every name is written even when its value is null; whether a null then shows up in
            // the output is left to the delegate adapters and the writer's null setting.
            jsonWriter.name("msgtype");
            this.stringAdapter.toJson(jsonWriter, messageTextContent.msgType);
            jsonWriter.name("body");
            this.stringAdapter.toJson(jsonWriter, messageTextContent.body);
            jsonWriter.name("format");
            this.nullableStringAdapter.toJson(jsonWriter, messageTextContent.format);
            jsonWriter.name("formatted_body");
            this.nullableStringAdapter.toJson(jsonWriter, messageTextContent.formattedBody);
            jsonWriter.name("m.relates_to");
            this.nullableRelationDefaultContentAdapter.toJson(jsonWriter, messageTextContent.relatesTo);
            jsonWriter.name("m.new_content");
            this.nullableMapOfStringAnyAdapter.toJson(jsonWriter, messageTextContent.newContent);
            jsonWriter.name("m.mentions");
            this.nullableMentionsAdapter.toJson(jsonWriter, messageTextContent.mentions);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public final String toString() {
        return "GeneratedJsonAdapter(MessageTextContent)";
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
