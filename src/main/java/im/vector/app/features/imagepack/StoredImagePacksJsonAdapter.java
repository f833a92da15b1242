/*
 * Reads and writes StoredImagePacks as a JSON object with the keys version and packs. Both are
 * required. An explicit null fails with unexpectedNull, a missing key fails with missingProperty,
 * and unknown keys are skipped. With no defaulted properties, reading always calls the normal
 * constructor, and read errors pass through as IOException or Moshi's own exceptions.
 */
package im.vector.app.features.imagepack;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import kotlin.collections.SetsKt;

public final class StoredImagePacksJsonAdapter extends JsonAdapter {
    /**
     * Index 0 is version and 1 is packs, matching the case labels below.
     */
    public final JsonReader.Options options = JsonReader.Options.of("version", "packs");
    public final JsonAdapter<List<ResolvedImagePack>> listOfResolvedImagePackAdapter;
    public final JsonAdapter<Integer> intAdapter;

    public StoredImagePacksJsonAdapter(Moshi moshi) {
        this.listOfResolvedImagePackAdapter = moshi.adapter(Types.newParameterizedType(List.class, new Type[]{ResolvedImagePack.class}), SetsKt.emptySet(), "packs");
        // Adapter for the primitive int type, so a JSON null for version reads as null and is
        // rejected.
        this.intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "version");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        Integer version = null;
        List packs = null;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    version = (Integer)this.intAdapter.fromJson(reader);
                    if (version == null) {
                        throw Util.unexpectedNull("version", "version", reader);
                    }
                    break;
                case 1:
                    packs = (List)this.listOfResolvedImagePackAdapter.fromJson(reader);
                    if (packs == null) {
                        throw Util.unexpectedNull("packs", "packs", reader);
                    }
                // Case 1 falls through to this break, with the same effect as its own break.
                default:
                    break;
            }
        }

        reader.endObject();
        // Version is checked first, so an object lacking both keys reports version.
        if (version == null) {
            throw Util.missingProperty("version", "version", reader);
        }
        int versionValue = version;
        if (packs == null) {
            throw Util.missingProperty("packs", "packs", reader);
        }
        // Constructor order is packs then version, the reverse of the JSON key order.
        return new StoredImagePacks(packs, versionValue);
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        StoredImagePacks value_ = (StoredImagePacks) value;
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("version");
            // version is boxed to Integer for the int adapter.
            this.intAdapter.toJson(writer, value_.version);
            writer.name("packs");
            this.listOfResolvedImagePackAdapter.toJson(writer, value_.packs);
            writer.endObject();
        }
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(38);
        return (builder.append("GeneratedJsonAdapter(").append("StoredImagePacks").append(')')).toString();
    }
}
