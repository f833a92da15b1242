/*
 * Converts a MessageVerificationMacContent to and from a JSON object with "mac" (a
 * string-to-string map), "keys" and "m.relates_to". The constructor obtains one nullable adapter
 * per value type from Moshi. fromJson reads the fields in any order and tracks in a bit mask which
 * of "mac" and "keys" were present. When both were present it calls the constructor directly;
 * otherwise it calls a cached reflective constructor that applies the defaults. toJson writes all
 * three fields in a fixed order.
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

import org.gallarel.android.sdk.api.session.room.model.relation.RelationDefaultContent;

public final class MessageVerificationMacContentJsonAdapter extends JsonAdapter<MessageVerificationMacContent> {
    /**
     * Cached after the first read that is missing "mac" or "keys"; volatile so other threads see
     * the cached reference.
     */
    public volatile Constructor<MessageVerificationMacContent> constructorRef;
    public final JsonReader.Options options;
    public final JsonAdapter<Map<String, String>> nullableMapOfStringStringAdapter;
    public final JsonAdapter<RelationDefaultContent> nullableRelationDefaultContentAdapter;
    public final JsonAdapter<String> nullableStringAdapter;

    public MessageVerificationMacContentJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index order matters: 0 is "mac" (mask bit 0), 1 is "keys" (bit 1), 2 is "m.relates_to"
        // (untracked).
        JsonReader.Options of = JsonReader.Options.of("mac", "keys", "m.relates_to");
        this.options = of;
        EmptySet emptySet = EmptySet.INSTANCE;
        // Moshi needs the parameterized Map<String, String> type to build an adapter for the map's
        // entries.
        JsonAdapter<Map<String, String>> adapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, String.class), emptySet, "mac");
        this.nullableMapOfStringStringAdapter = adapter;
        JsonAdapter<String> adapter2 = moshi.adapter(String.class, emptySet, "keys");
        this.nullableStringAdapter = adapter2;
        JsonAdapter<RelationDefaultContent> adapter3 = moshi.adapter(RelationDefaultContent.class, emptySet, "relatesTo");
        this.nullableRelationDefaultContentAdapter = adapter3;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final String toString() {
        return "GeneratedJsonAdapter(MessageVerificationMacContent)";
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final MessageVerificationMacContent fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Each bit marks a defaulted parameter that was absent from the JSON
            int mask = -1;
            Map<String, String> mac = null;
            String keys = null;
            RelationDefaultContent relationDefaultContent = null;
            while (reader.hasNext()) {
                int selectName = reader.selectName(this.options);
                if (selectName != -1) {
                    if (selectName == 0) {
                        mac = this.nullableMapOfStringStringAdapter.fromJson(reader);
                        // Clears bit 0 even when the value is JSON null, so an explicit null
                        // overrides the default.
                        mask &= -2;
                    } else if (selectName == 1) {
                        keys = this.nullableStringAdapter.fromJson(reader);
                        // Clears bit 1. With both fields seen: -1 & -2 = -2, then -2 & -3 = -4,
                        // whose low two bits are zero.
                        mask &= -3;
                    } else if (selectName == 2) {
                        relationDefaultContent = this.nullableRelationDefaultContentAdapter.fromJson(reader);
                    }
                } else {
                    reader.skipName();
                    // Unmatched names return -1 and are skipped with their values, so unknown
                    // fields are ignored.
                    reader.skipValue();
                }
            }
            reader.endObject();
            // Only -4 means that both defaulted fields were read. Example: {"mac":{}} ends with
            // mask -2 (bit 1 still set), so the reflective path supplies the default for keys.
            if (mask == -4) {
                return new MessageVerificationMacContent(mac, keys, relationDefaultContent);
            }
            Constructor<MessageVerificationMacContent> constructor = this.constructorRef;
            if (constructor == null) {
                // The parameter types must match the synthetic constructor: the three fields, then
                // an int mask and a marker, which receives null.
                constructor = MessageVerificationMacContent.class.getDeclaredConstructor(Map.class, String.class, RelationDefaultContent.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            MessageVerificationMacContent newInstance = constructor.newInstance(mac, keys, relationDefaultContent, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final void toJson(JsonWriter writer, MessageVerificationMacContent messageVerificationMacContent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null fields are still handed to their adapters; the writer's serializeNulls setting
        // decides whether they appear.
        if (messageVerificationMacContent != null) {
            writer.beginObject();
            writer.name("mac");
            this.nullableMapOfStringStringAdapter.toJson(writer, messageVerificationMacContent.mac);
            writer.name("keys");
            this.nullableStringAdapter.toJson(writer, messageVerificationMacContent.keys);
            writer.name("m.relates_to");
            this.nullableRelationDefaultContentAdapter.toJson(writer, messageVerificationMacContent.relatesTo);
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    // Rethrows checked reflection exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
