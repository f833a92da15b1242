/*
 * Converts RelationChunkInfo to and from a JSON object with the keys type, key and count, and all
 * three are required. Unlike the mask-based adapters, it builds the object directly with the
 * constructor once every value has been read. An explicit JSON null fails as soon as it is read,
 * and a missing key fails after the object ends. toJson writes the three keys in a fixed order.
 */
package org.gallarel.android.sdk.api.session.events.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.EmptySet;

/**
 * JsonAdapter for {@link RelationChunkInfo}.
 */
public final class RelationChunkInfoJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options = JsonReader.Options.of("type", "key", "count");
    /**
     * Adapter for the primitive int type, so a JSON null read for count comes back as null and is
     * caught below.
     */
    public final JsonAdapter intAdapter;
    public final JsonAdapter stringAdapter;

    public RelationChunkInfoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        EmptySet emptySet = EmptySet.INSTANCE;
        // One String adapter serves both type and key.
        this.stringAdapter = moshi.adapter(String.class, emptySet, "type");
        this.intAdapter = moshi.adapter(Integer.TYPE, emptySet, "count");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String type = null;
        String key = null;
        Integer count = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                type = (String) this.stringAdapter.fromJson(reader);
                // A JSON null for a required key throws at once through Util.unexpectedNull,
                // naming the property and the reader's current location.
                if (type == null) {
                    throw Util.unexpectedNull("type", "type", reader);
                }
            } else if (selectName == 1) {
                key = (String) this.stringAdapter.fromJson(reader);
                if (key == null) {
                    throw Util.unexpectedNull("key", "key", reader);
                }
            } else if (selectName == 2) {
                // count is held boxed while reading so that null can mean "not yet seen" until
                // endObject.
                count = (Integer) this.intAdapter.fromJson(reader);
                if (count == null) {
                    throw Util.unexpectedNull("count", "count", reader);
                }
            } else {
                continue;
            }
        }
        reader.endObject();
        // Missing keys are reported in the order type, key, count, so input lacking both key and
        // count reports only key.
        if (type == null) {
            throw Util.missingProperty("type", "type", reader);
        }
        if (key == null) {
            throw Util.missingProperty("key", "key", reader);
        }
        if (count != null) {
            // count is unboxed only after its null check, so this line cannot throw.
            return new RelationChunkInfo(type, key, count.intValue());
        }
        throw Util.missingProperty("count", "count", reader);
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        RelationChunkInfo relationChunkInfo = (RelationChunkInfo) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (relationChunkInfo != null) {
            writer.beginObject();
            writer.name("type");
            String type = relationChunkInfo.type;
            // The same String adapter writes both type and key.
            JsonAdapter jsonAdapter = this.stringAdapter;
            jsonAdapter.toJson(writer, type);
            writer.name("key");
            jsonAdapter.toJson(writer, relationChunkInfo.key);
            writer.name("count");
            // count is boxed again because the adapter's toJson takes an Object.
            this.intAdapter.toJson(writer, Integer.valueOf(relationChunkInfo.count));
            writer.endObject();
            return;
        }
        // A null value throws instead of writing JSON null; nullSafe() is needed to allow nulls.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(RelationChunkInfo)";
    }
}
