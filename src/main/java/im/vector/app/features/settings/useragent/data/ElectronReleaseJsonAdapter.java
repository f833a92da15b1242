/*
 * Converts between a JSON object with the keys "version" and "chrome" and an ElectronRelease.
 * fromJson reads keys in any order, skips unknown ones, rejects an explicit null at once and
 * checks for absent keys after endObject. toJson writes version and then chrome.
 */
package im.vector.app.features.settings.useragent.data;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class ElectronReleaseJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    /**
     * One string adapter serves both keys, because both values are plain required strings.
     */
    public final JsonAdapter stringAdapter;

    public ElectronReleaseJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("version", "chrome");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "version");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String chrome = null;
        String version = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                // Index 0 fills version and index 1 fills chrome.
                if (selectName != 0) {
                    if (selectName != 1) {
                        continue;
                    }
                    chrome = (String) this.stringAdapter.fromJson(reader);
                    // An explicit "chrome": null fails here with unexpectedNull, which differs
                    // from an absent key, handled after the loop.
                    if (chrome == null) {
                        throw Util.unexpectedNull("chrome", "chrome", reader);
                    }
                } else {
                    version = (String) this.stringAdapter.fromJson(reader);
                    if (version == null) {
                        throw Util.unexpectedNull("version", "version", reader);
                    }
                }
            } else {
                // Unknown keys are dropped together with their values. A repeated known key is
                // read again, and its last value wins.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // version is checked first, so {} reports a missing version, not a missing chrome.
        if (version == null) {
            throw Util.missingProperty("version", "version", reader);
        }
        if (chrome == null) {
            throw Util.missingProperty("chrome", "chrome", reader);
        }
        return new ElectronRelease(version, chrome);
    }

    @Override
    public final void toJson(JsonWriter writer, Object obj) throws IOException {
        ElectronRelease electronRelease = (ElectronRelease) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null release is rejected; nullable values need nullSafe().
        if (electronRelease == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("version");
        this.stringAdapter.toJson(writer, electronRelease.version);
        writer.name("chrome");
        this.stringAdapter.toJson(writer, electronRelease.chrome);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(ElectronRelease)";
    }
}
