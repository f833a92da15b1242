/*
 * Converts a MessageVerificationKeyContent to and from a JSON object with the fields "key" and
 * "m.relates_to", handing each value to a nullable adapter that the constructor obtains from
 * Moshi. Reading records in a bit mask whether "key" appeared. It then calls either the plain
 * constructor or a cached reflective constructor that fills in the default for a missing key.
 * Writing emits both fields in a fixed order.
 */
package org.gallarel.android.sdk.api.session.room.model.message;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;

import org.gallarel.android.sdk.api.session.room.model.relation.RelationDefaultContent;

public final class MessageVerificationKeyContentJsonAdapter extends JsonAdapter<MessageVerificationKeyContent> {
    /**
     * Looked up lazily on the first read that lacks "key", then reused. It is volatile so that a
     * constructor cached by one thread is visible to others; a race only repeats the lookup.
     */
    public volatile Constructor<MessageVerificationKeyContent> constructorRef;
    public final JsonReader.Options options;
    public final JsonAdapter<RelationDefaultContent> nullableRelationDefaultContentAdapter;
    public final JsonAdapter<String> nullableStringAdapter;

    public MessageVerificationKeyContentJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The order here fixes the indexes that selectName returns below: 0 for "key" and 1 for
        // "m.relates_to".
        JsonReader.Options of = JsonReader.Options.of("key", "m.relates_to");
        this.options = of;
        Class cls = String.class;
        EmptySet emptySet = EmptySet.INSTANCE;
        JsonAdapter<String> adapter = moshi.adapter(cls, emptySet, "key");
        this.nullableStringAdapter = adapter;
        JsonAdapter<RelationDefaultContent> adapter2 = moshi.adapter(RelationDefaultContent.class, emptySet, "relatesTo");
        this.nullableRelationDefaultContentAdapter = adapter2;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final String toString() {
        return "GeneratedJsonAdapter(MessageVerificationKeyContent)";
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final MessageVerificationKeyContent fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Each bit marks a defaulted parameter that was absent from the JSON
            int mask = -1;
            String key = null;
            RelationDefaultContent relationDefaultContent = null;
            while (reader.hasNext()) {
                // Unknown names give -1 and are skipped together with their values, so extra JSON
                // fields are ignored.
                int selectName = reader.selectName(this.options);
                if (selectName != -1) {
                    if (selectName == 0) {
                        key = this.nullableStringAdapter.fromJson(reader);
                        // Clears bit 0. An explicit JSON null also clears it, so null is passed
                        // instead of the default; a duplicate "key" overwrites the earlier value.
                        mask = -2;
                    } else if (selectName == 1) {
                        // relatesTo has no bit in the mask, so a missing "m.relates_to" just
                        // leaves it null.
                        relationDefaultContent = this.nullableRelationDefaultContentAdapter.fromJson(reader);
                    }
                } else {
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            // Example: {"key":"abc"} leaves mask at -2 and takes the ordinary constructor; {}
            // leaves mask at -1 and falls through to the reflective path.
            if (mask == -2) {
                return new MessageVerificationKeyContent(key, relationDefaultContent);
            }
            Constructor<MessageVerificationKeyContent> constructor = this.constructorRef;
            if (constructor == null) {
                // The synthetic constructor takes the fields plus the mask and a marker argument,
                // which receives null here. Parameters whose mask bit is set get their declared
                // default.
                constructor = MessageVerificationKeyContent.class.getDeclaredConstructor(String.class, RelationDefaultContent.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            MessageVerificationKeyContent newInstance = constructor.newInstance(key, relationDefaultContent, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final void toJson(JsonWriter writer, MessageVerificationKeyContent messageVerificationKeyContent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Both fields are written even when null; whether a null shows up in the output depends on
        // the writer's serializeNulls setting.
        if (messageVerificationKeyContent != null) {
            writer.beginObject();
            writer.name("key");
            this.nullableStringAdapter.toJson(writer, messageVerificationKeyContent.key);
            writer.name("m.relates_to");
            this.nullableRelationDefaultContentAdapter.toJson(writer, messageVerificationKeyContent.relatesTo);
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
