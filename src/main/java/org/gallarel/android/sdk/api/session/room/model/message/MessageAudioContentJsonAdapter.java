/*
 * Converts audio message content between JSON and MessageAudioContent using Moshi. The constructor
 * gets one delegate adapter per value type from the given Moshi. fromJson matches each key against
 * the options table, hands its value to the matching delegate and records which optional keys
 * appeared in a bit mask. It then builds the object with the plain constructor, or, when any
 * optional key was absent, with a reflectively found defaults constructor cached in
 * constructorRef. toJson writes the same keys in the same order through the same delegates. A
 * missing or null msgtype or body fails parsing, and unknown keys are skipped.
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

import org.gallarel.android.sdk.api.session.crypto.model.EncryptedFileInfo;
import org.gallarel.android.sdk.api.session.room.model.relation.RelationDefaultContent;

public final class MessageAudioContentJsonAdapter extends JsonAdapter {
    /**
     * Lazily resolved defaults constructor, shared by every call. It is volatile so other threads
     * see the stored value, and concurrent first calls may each look it up and store the same
     * constructor.
     */
    public volatile Constructor constructorRef;
    public final JsonReader.Options options;
    /**
     * Used for msgtype and body. A JSON null it returns is rejected in fromJson, so both
     * properties end up non-null.
     */
    public final JsonAdapter stringAdapter;

    public final JsonAdapter nullableAudioInfoAdapter;

    /**
     * Shared by url, filename, format and formatted_body, all of which may be null.
     */
    public final JsonAdapter nullableStringAdapter;

    public final JsonAdapter nullableRelationDefaultContentAdapter;

    public final JsonAdapter nullableMapOfStringAnyAdapter;

    public final JsonAdapter nullableEncryptedFileInfoAdapter;

    public final JsonAdapter nullableAudioWaveformInfoAdapter;

    public final JsonAdapter nullableMentionsAdapter;

    public MessageAudioContentJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The position of each name here is the index selectName returns and the case in the
        // switch in fromJson. Bits 2 to 12 of the mask follow the same positions, so a new key
        // must be appended and given its own case and bit.
        this.options = JsonReader.Options.of("msgtype", "body", "info", "url", "m.relates_to", "m.new_content", "file", "org.gallarel.msc1767.audio", "org.gallarel.msc3245.voice", "filename", "format", "formatted_body", "m.mentions");
        EmptySet emptySet = EmptySet.INSTANCE;
        this.stringAdapter = moshi.adapter(String.class, emptySet, "msgType");
        this.nullableAudioInfoAdapter = moshi.adapter(AudioInfo.class, emptySet, "audioInfo");
        this.nullableStringAdapter = moshi.adapter(String.class, emptySet, "url");
        this.nullableRelationDefaultContentAdapter = moshi.adapter(RelationDefaultContent.class, emptySet, "relatesTo");
        // This one map adapter serves both m.new_content and org.gallarel.msc3245.voice.
        this.nullableMapOfStringAnyAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Object.class), emptySet, "newContent");
        this.nullableEncryptedFileInfoAdapter = moshi.adapter(EncryptedFileInfo.class, emptySet, "encryptedFileInfo");
        this.nullableAudioWaveformInfoAdapter = moshi.adapter(AudioWaveformInfo.class, emptySet, "audioWaveformInfo");
        this.nullableMentionsAdapter = moshi.adapter(Mentions.class, emptySet, "mentions");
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
            AudioInfo audioInfo = null;
            String url = null;
            RelationDefaultContent relatesTo = null;
            Map newContent = null;
            EncryptedFileInfo encryptedFileInfo = null;
            AudioWaveformInfo audioWaveformInfo = null;
            Map voiceMessageIndicator = null;
            String filename = null;
            String format = null;
            String formattedBody = null;
            Mentions mentions = null;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // A name not in the options table: both the name and its whole value are
                    // skipped, so unknown keys never fail the parse.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        msgType = (String) this.stringAdapter.fromJson(reader);
                        // An explicit JSON null fails here at once; an absent msgtype is caught
                        // after the loop by missingProperty instead.
                        if (msgType == null) {
                            throw Util.unexpectedNull("msgType", "msgtype", reader);
                        }
                        break;
                    case 1:
                        body = (String) this.stringAdapter.fromJson(reader);
                        if (body == null) {
                            throw Util.unexpectedNull("body", "body", reader);
                        }
                        break;
                    case 2:
                        audioInfo = (AudioInfo) this.nullableAudioInfoAdapter.fromJson(reader);
                        // -5 is ~4, which clears bit 2, the same position audioInfo has in the
                        // constructor. A key present with a null value still clears its bit, so
                        // null is passed rather than the default.
                        mask &= -5;
                        break;
                    case 3:
                        url = (String) this.nullableStringAdapter.fromJson(reader);
                        mask &= -9;
                        break;
                    case 4:
                        relatesTo = (RelationDefaultContent) this.nullableRelationDefaultContentAdapter.fromJson(reader);
                        mask &= -17;
                        break;
                    case 5:
                        newContent = (Map) this.nullableMapOfStringAnyAdapter.fromJson(reader);
                        mask &= -33;
                        break;
                    case 6:
                        encryptedFileInfo = (EncryptedFileInfo) this.nullableEncryptedFileInfoAdapter.fromJson(reader);
                        mask &= -65;
                        break;
                    case 7:
                        audioWaveformInfo = (AudioWaveformInfo) this.nullableAudioWaveformInfoAdapter.fromJson(reader);
                        mask &= -129;
                        break;
                    case 8:
                        voiceMessageIndicator = (Map) this.nullableMapOfStringAnyAdapter.fromJson(reader);
                        mask &= -257;
                        break;
                    case 9:
                        filename = (String) this.nullableStringAdapter.fromJson(reader);
                        mask &= -513;
                        break;
                    case 10:
                        format = (String) this.nullableStringAdapter.fromJson(reader);
                        mask &= -1025;
                        break;
                    case 11:
                        formattedBody = (String) this.nullableStringAdapter.fromJson(reader);
                        mask &= -2049;
                        break;
                    case 12:
                        mentions = (Mentions) this.nullableMentionsAdapter.fromJson(reader);
                        mask &= -4097;
                        break;
                    default:
                        break;
                }
            }
            reader.endObject();
            // -8189 is -1 with bits 2 through 12 cleared (4 + 8 + ... + 4096 = 8188), meaning
            // every optional key was seen. Bits 0 and 1 are never cleared, so this test says
            // nothing about msgtype and body, which are checked just below.
            if (mask == -8189) {
                if (msgType == null) {
                    throw Util.missingProperty("msgType", "msgtype", reader);
                }
                if (body == null) {
                    throw Util.missingProperty("body", "body", reader);
                }
                return new MessageAudioContent(msgType, body, audioInfo, url, relatesTo, newContent, encryptedFileInfo, audioWaveformInfo, voiceMessageIndicator, filename, format, formattedBody, mentions);
            }
            // Some optional properties are missing: use the synthetic constructor that applies the defaults
            Constructor constructorRef = this.constructorRef;
            if (constructorRef == null) {
                // The parameters are the thirteen properties in order, then the int mask and the
                // marker type. The lookup happens once and is reused through the field.
                constructorRef = MessageAudioContent.class.getDeclaredConstructor(String.class, String.class, AudioInfo.class, String.class, RelationDefaultContent.class, Map.class, EncryptedFileInfo.class, AudioWaveformInfo.class, Map.class, String.class, String.class, String.class, Mentions.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructorRef;
                Intrinsics.checkNotNullExpressionValue(constructorRef, "also(...)");
            }
            // Example: JSON with only msgtype, body and url leaves mask = -1 & -9 = -9. The clear
            // bit 3 passes url as given, while each set bit from 2 up tells the constructor to use
            // that parameter's default.
            Object[] args = new Object[15];
            if (msgType == null) {
                throw Util.missingProperty("msgType", "msgtype", reader);
            }
            args[0] = msgType;
            if (body == null) {
                throw Util.missingProperty("body", "body", reader);
            }
            args[1] = body;
            args[2] = audioInfo;
            args[3] = url;
            args[4] = relatesTo;
            args[5] = newContent;
            args[6] = encryptedFileInfo;
            args[7] = audioWaveformInfo;
            args[8] = voiceMessageIndicator;
            args[9] = filename;
            args[10] = format;
            args[11] = formattedBody;
            args[12] = mentions;
            // Slot 13 carries the mask, and slot 14 the marker argument, which is always null.
            args[13] = Integer.valueOf(mask);
            args[14] = null;
            Object instance = constructorRef.newInstance(args);
            Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
            return (MessageAudioContent) instance;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        MessageAudioContent messageAudioContent = (MessageAudioContent) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is refused; callers that need null must wrap this adapter with nullSafe().
        if (messageAudioContent == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Every key is written, null or not, in options order. A null optional appears in the
        // output only if the writer serializes nulls, since Moshi drops a name whose value is null
        // when that setting is off.
        writer.beginObject();
        writer.name("msgtype");
        this.stringAdapter.toJson(writer, messageAudioContent.msgType);
        writer.name("body");
        this.stringAdapter.toJson(writer, messageAudioContent.body);
        writer.name("info");
        this.nullableAudioInfoAdapter.toJson(writer, messageAudioContent.audioInfo);
        writer.name("url");
        this.nullableStringAdapter.toJson(writer, messageAudioContent.url);
        writer.name("m.relates_to");
        this.nullableRelationDefaultContentAdapter.toJson(writer, messageAudioContent.relatesTo);
        writer.name("m.new_content");
        this.nullableMapOfStringAnyAdapter.toJson(writer, messageAudioContent.newContent);
        writer.name("file");
        this.nullableEncryptedFileInfoAdapter.toJson(writer, messageAudioContent.encryptedFileInfo);
        writer.name("org.gallarel.msc1767.audio");
        this.nullableAudioWaveformInfoAdapter.toJson(writer, messageAudioContent.audioWaveformInfo);
        writer.name("org.gallarel.msc3245.voice");
        this.nullableMapOfStringAnyAdapter.toJson(writer, messageAudioContent.voiceMessageIndicator);
        writer.name("filename");
        this.nullableStringAdapter.toJson(writer, messageAudioContent.filename);
        writer.name("format");
        this.nullableStringAdapter.toJson(writer, messageAudioContent.format);
        writer.name("formatted_body");
        this.nullableStringAdapter.toJson(writer, messageAudioContent.formattedBody);
        writer.name("m.mentions");
        this.nullableMentionsAdapter.toJson(writer, messageAudioContent.mentions);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(MessageAudioContent)";
    }

    // Rethrows checked exceptions from reflection without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
