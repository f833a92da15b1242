/*
 * Converts MessageVerificationDoneContent to and from a JSON object whose one known name,
 * "m.relates_to", is read and written by a RelationDefaultContent adapter that Moshi provides at
 * construction. The property is optional and nullable, so no mask or reflection is involved. The
 * value read, or null when the key is missing, goes straight to the constructor.
 */
package org.gallarel.android.sdk.api.session.room.model.message;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;

import java.io.IOException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.EmptySet;

import org.gallarel.android.sdk.api.session.room.model.relation.RelationDefaultContent;

public final class MessageVerificationDoneContentJsonAdapter extends JsonAdapter {
    /**
     * selectName yields 0 for the one known name and -1 for all others.
     */
    public final JsonReader.Options options = JsonReader.Options.of("m.relates_to");
    public final JsonAdapter nullableRelationDefaultContentAdapter;

    public MessageVerificationDoneContentJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.nullableRelationDefaultContentAdapter = moshi.adapter(RelationDefaultContent.class, EmptySet.INSTANCE, "relatesTo");
    }

    public final Object fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        RelationDefaultContent relationDefaultContent = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            // Other names are skipped along with their values, nested ones included, so the reader
            // stays aligned on the next name.
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                // If the key repeats, the last value read is the one kept.
                relationDefaultContent = (RelationDefaultContent) this.nullableRelationDefaultContentAdapter.fromJson(jsonReader);
            }
        }
        jsonReader.endObject();
        return new MessageVerificationDoneContent(relationDefaultContent);
    }

    public final void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        MessageVerificationDoneContent messageVerificationDoneContent = (MessageVerificationDoneContent) value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null value throws instead of being written as JSON null; the adapter must be wrapped
        // with nullSafe() to accept it.
        if (messageVerificationDoneContent != null) {
            jsonWriter.beginObject();
            jsonWriter.name("m.relates_to");
            this.nullableRelationDefaultContentAdapter.toJson(jsonWriter, messageVerificationDoneContent.relatesTo);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public final String toString() {
        return "GeneratedJsonAdapter(MessageVerificationDoneContent)";
    }
}
