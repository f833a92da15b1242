/*
 * Converts JSON objects to and from MessageRelationContent, whose one property is the optional
 * "m.relates_to" relation. The constructor obtains a RelationDefaultContent adapter from Moshi.
 * Reading walks the object's names, hands the one known name to that delegate and builds the
 * result from whatever it returned. Writing emits the same name through the same delegate.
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

public final class MessageRelationContentJsonAdapter extends JsonAdapter {
    /**
     * selectName reports 0 for "m.relates_to" and -1 for any other name.
     */
    public final JsonReader.Options options = JsonReader.Options.of("m.relates_to");
    public final JsonAdapter nullableRelationDefaultContentAdapter;

    public MessageRelationContentJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.nullableRelationDefaultContentAdapter = moshi.adapter(RelationDefaultContent.class, EmptySet.INSTANCE, "relatesTo");
    }

    public final Object fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // Stays null when the key is missing or holds JSON null, so a missing relation is not an
        // error here.
        RelationDefaultContent relationDefaultContent = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            // Unknown names are skipped together with their whole value, nested objects included,
            // so the reader stays positioned on the next name.
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                // If the key appears more than once, the last value read wins.
                relationDefaultContent = (RelationDefaultContent) this.nullableRelationDefaultContentAdapter.fromJson(jsonReader);
            }
        }
        jsonReader.endObject();
        return new MessageRelationContent(relationDefaultContent);
    }

    public final void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        MessageRelationContent messageRelationContent = (MessageRelationContent) value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null value throws instead of being written as JSON null; the adapter must be wrapped
        // with nullSafe() to accept it.
        if (messageRelationContent != null) {
            jsonWriter.beginObject();
            jsonWriter.name("m.relates_to");
            this.nullableRelationDefaultContentAdapter.toJson(jsonWriter, messageRelationContent.relatesTo);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public final String toString() {
        return "GeneratedJsonAdapter(MessageRelationContent)";
    }
}
