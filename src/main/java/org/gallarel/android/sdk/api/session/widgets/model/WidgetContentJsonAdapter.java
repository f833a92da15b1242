/*
 * Converts a widget state event's content between JSON and WidgetContent, with one nullable String
 * adapter from Moshi serving all four fields. fromJson reads keys in any order into four locals.
 * It passes them to the constructor, which has no defaults, with null for any key that is missing.
 * toJson writes the four keys in a fixed order and reads the fields directly, which @JvmField
 * exposes to Java.
 */
package org.gallarel.android.sdk.api.session.widgets.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class WidgetContentJsonAdapter extends JsonAdapter<WidgetContent> {
    /**
     * Index 0 is id, 1 type, 2 url and 3 name, matching the switch cases.
     */
    public final JsonReader.Options options = JsonReader.Options.of("id", "type", "url", "name");
    public final JsonAdapter<String> nullableStringAdapter;

    public WidgetContentJsonAdapter(Moshi moshi) {
        // checkNotNullParameter throws at once for a null Moshi, before any adapter is looked up.
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "id");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public WidgetContent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String id = null;
        String type = null;
        String url = null;
        String name = null;
        reader.beginObject();
        // Unknown keys are skipped; a value of another kind than a string throws.
        while (reader.hasNext()) {
            // The case numbers follow the order of the names in options, and a repeated key
            // overwrites the earlier value.
            switch (reader.selectName(options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    id = nullableStringAdapter.fromJson(reader);
                    break;
                case 1:
                    type = nullableStringAdapter.fromJson(reader);
                    break;
                case 2:
                    url = nullableStringAdapter.fromJson(reader);
                    break;
                case 3:
                    name = nullableStringAdapter.fromJson(reader);
                    break;
            }
        }
        reader.endObject();
        // All four values are passed by position, so the argument order must stay id, type, url,
        // name, as the constructor declares them.
        return new WidgetContent(id, type, url, name);
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, WidgetContent value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        // Keys are written even for null fields, but a writer that does not serialize nulls drops
        // the key of each null value.
        writer.name("id");
        nullableStringAdapter.toJson(writer, value_.id);
        writer.name("type");
        nullableStringAdapter.toJson(writer, value_.type);
        writer.name("url");
        nullableStringAdapter.toJson(writer, value_.url);
        writer.name("name");
        nullableStringAdapter.toJson(writer, value_.name);
        writer.endObject();
    }

    public String toString() {
        return "GeneratedJsonAdapter(WidgetContent)";
    }
}
