/*
 * Converts between JSON objects and MessageVideoContent values with Moshi. The constructor gets
 * one delegate adapter per property type from the Moshi instance. fromJson matches each name
 * against the options table, hands the value to the matching adapter, and tracks which optional
 * keys appeared in a bit mask. It then builds the result with the primary constructor, or with a
 * reflectively found defaulting constructor cached in constructorRef. toJson writes every property
 * back under the same JSON names. Only msgtype and body must be present and non-null.
 */
package org.gallarel.android.sdk.api.session.room.model.message;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Map;

import kotlin.collections.EmptySet;

import org.gallarel.android.sdk.api.session.crypto.model.EncryptedFileInfo;
import org.gallarel.android.sdk.api.session.room.model.relation.RelationDefaultContent;

public final class MessageVideoContentJsonAdapter extends JsonAdapter {
    /**
     * Reads and writes the two required string keys, msgtype and body; a null read through it is
     * rejected in fromJson.
     */
    public final JsonAdapter stringAdapter;
    /**
     * Caches the defaulting constructor after its first reflective lookup. It is volatile so a
     * lookup made on one thread is seen by others; a race only repeats the same lookup.
     */
    public volatile Constructor constructorRef;
    public final JsonAdapter nullableEncryptedFileInfoAdapter;
    public final JsonAdapter nullableMapOfStringAnyAdapter;
    public final JsonAdapter nullableMentionsAdapter;
    public final JsonAdapter nullableRelationDefaultContentAdapter;
    /**
     * Shared by the four optional string keys url, filename, format and formatted_body.
     */
    public final JsonAdapter nullableStringAdapter;
    public final JsonAdapter nullableVideoInfoAdapter;
    /**
     * Key order fixes the indices that selectName returns, so entry i must match case i in
     * fromJson and bit i of the mask.
     */
    public final JsonReader.Options options = JsonReader.Options.of("msgtype", "body", "info", "url", "m.relates_to", "m.new_content", "file", "filename", "format", "formatted_body", "m.mentions");

    public MessageVideoContentJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Class stringClass = String.class;
        EmptySet emptySet = EmptySet.INSTANCE;
        this.stringAdapter = moshi.adapter(stringClass, emptySet, "msgType");
        this.nullableVideoInfoAdapter = moshi.adapter(VideoInfo.class, emptySet, "videoInfo");
        this.nullableStringAdapter = moshi.adapter(String.class, emptySet, "url");
        this.nullableRelationDefaultContentAdapter = moshi.adapter(RelationDefaultContent.class, emptySet, "relatesTo");
        this.nullableMapOfStringAnyAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Object.class), emptySet, "newContent");
        this.nullableEncryptedFileInfoAdapter = moshi.adapter(EncryptedFileInfo.class, emptySet, "encryptedFileInfo");
        this.nullableMentionsAdapter = moshi.adapter(Mentions.class, emptySet, "mentions");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            jsonReader.beginObject();
            VideoInfo videoInfo = null;
            String msgType = null;
            String body = null;
            String url = null;
            RelationDefaultContent relationDefaultContent = null;
            EncryptedFileInfo encryptedFileInfo = null;
            String filename = null;
            String format = null;
            String formattedBody = null;
            Mentions mentions = null;
            Map newContent = null;
            // Each optional property that is read clears its bit in the mask
            int mask = -1;
            // Bits 0 and 1 stand for msgtype and body and are never cleared; bits 2 to 10 follow
            // option indices 2 to 10. A repeated key overwrites the earlier value and clears the
            // same bit again.
            while (jsonReader.hasNext()) {
                switch (jsonReader.selectName(this.options)) {
                    // Unknown keys are consumed, name and value, so the reader stays aligned on
                    // the next name.
                    case -1:
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    case 0:
                        msgType = (String) this.stringAdapter.fromJson(jsonReader);
                        if (msgType != null) {
                            break;
                        } else {
                            // An explicit JSON null for a required key fails here; an absent
                            // required key fails later with missingProperty instead.
                            throw Util.unexpectedNull("msgType", "msgtype", jsonReader);
                        }
                    case 1:
                        body = (String) this.stringAdapter.fromJson(jsonReader);
                        if (body != null) {
                            break;
                        } else {
                            throw Util.unexpectedNull("body", "body", jsonReader);
                        }
                    case 2:
                        videoInfo = (VideoInfo) this.nullableVideoInfoAdapter.fromJson(jsonReader);
                        // -5 is ~4, which clears bit 2. Each later case clears the bit of its own
                        // index the same way, e.g. -1025 is ~1024 for bit 10.
                        mask &= -5;
                        break;
                    case 3:
                        url = (String) this.nullableStringAdapter.fromJson(jsonReader);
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
                        encryptedFileInfo = (EncryptedFileInfo) this.nullableEncryptedFileInfoAdapter.fromJson(jsonReader);
                        mask &= -65;
                        break;
                    case 7:
                        filename = (String) this.nullableStringAdapter.fromJson(jsonReader);
                        mask &= -129;
                        break;
                    case 8:
                        format = (String) this.nullableStringAdapter.fromJson(jsonReader);
                        mask &= -257;
                        break;
                    case 9:
                        formattedBody = (String) this.nullableStringAdapter.fromJson(jsonReader);
                        mask &= -513;
                        break;
                    case 10:
                        mentions = (Mentions) this.nullableMentionsAdapter.fromJson(jsonReader);
                        mask &= -1025;
                        break;
                    default:
                        break;
                }
            }
            jsonReader.endObject();
            // All optional properties were present, so the primary constructor can be used
            if (mask == -2045) {
                // The null checks still run because a fully cleared optional mask does not prove
                // that msgtype or body appeared in the JSON.
                if (msgType == null) {
                    throw Util.missingProperty("msgType", "msgtype", jsonReader);
                }
                if (body == null) {
                    throw Util.missingProperty("body", "body", jsonReader);
                }
                MessageVideoContent messageVideoContent = new MessageVideoContent(msgType, body, videoInfo, url, relationDefaultContent, newContent, encryptedFileInfo, filename, format, formattedBody, mentions);
                return messageVideoContent;
            }
            // Some optional key was missing. For example, only msgtype, body and url give mask -1
            // & -9 = -9, so this defaulting constructor is used. Each bit still set tells it to
            // use the declared default for that parameter.
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                // The signature is the eleven properties, then the int mask, then the marker type,
                // matching the argument array built below.
                constructor = MessageVideoContent.class.getDeclaredConstructor(new Class[]{String.class, String.class, VideoInfo.class, String.class, RelationDefaultContent.class, Map.class, EncryptedFileInfo.class, String.class, String.class, String.class, Mentions.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            if (msgType == null) {
                throw Util.missingProperty("msgType", "msgtype", jsonReader);
            } else if (body != null) {
                // The argument order follows the constructor, not the JSON key order; the trailing
                // null fills the marker parameter.
                Object newInstance = constructor.newInstance(new Object[]{msgType, body, videoInfo, url, relationDefaultContent, newContent, encryptedFileInfo, filename, format, formattedBody, mentions, Integer.valueOf(mask), null});
                Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                return (MessageVideoContent) newInstance;
            } else {
                throw Util.missingProperty("body", "body", jsonReader);
            }
        } catch (Throwable throwable) {
            // Rethrows the original throwable unwrapped, including checked exceptions from the
            // reader or from reflection.
            throw rethrow(throwable);
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        MessageVideoContent messageVideoContent = (MessageVideoContent) value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (messageVideoContent != null) {
            // Writes all eleven keys in option order, passing each value to the same adapter that
            // reads it.
            jsonWriter.beginObject();
            jsonWriter.name("msgtype");
            this.stringAdapter.toJson(jsonWriter, messageVideoContent.msgType);
            jsonWriter.name("body");
            this.stringAdapter.toJson(jsonWriter, messageVideoContent.body);
            jsonWriter.name("info");
            this.nullableVideoInfoAdapter.toJson(jsonWriter, messageVideoContent.videoInfo);
            jsonWriter.name("url");
            this.nullableStringAdapter.toJson(jsonWriter, messageVideoContent.url);
            jsonWriter.name("m.relates_to");
            this.nullableRelationDefaultContentAdapter.toJson(jsonWriter, messageVideoContent.relatesTo);
            jsonWriter.name("m.new_content");
            this.nullableMapOfStringAnyAdapter.toJson(jsonWriter, messageVideoContent.newContent);
            jsonWriter.name("file");
            this.nullableEncryptedFileInfoAdapter.toJson(jsonWriter, messageVideoContent.encryptedFileInfo);
            jsonWriter.name("filename");
            this.nullableStringAdapter.toJson(jsonWriter, messageVideoContent.filename);
            jsonWriter.name("format");
            this.nullableStringAdapter.toJson(jsonWriter, messageVideoContent.format);
            jsonWriter.name("formatted_body");
            this.nullableStringAdapter.toJson(jsonWriter, messageVideoContent.formattedBody);
            jsonWriter.name("m.mentions");
            this.nullableMentionsAdapter.toJson(jsonWriter, messageVideoContent.mentions);
            jsonWriter.endObject();
            return;
        }
        // A null value is refused here; wrapping the adapter with nullSafe() handles nulls before
        // this method is reached.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(MessageVideoContent)";
    }

    /**
     * Casting to the erased type parameter lets a checked throwable escape from callers that
     * declare no throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
