/*
 * Converts between a JSON object with the keys "name" and "identifier" and an IpswDevice. Unlike
 * the other adapters here, neither key is required and either may be JSON null. An absent or null
 * value just leaves that field null, so fromJson does not fail over missing keys.
 */
package im.vector.app.features.settings.useragent.data;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class IpswDeviceJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter nullableStringAdapter;

    public IpswDeviceJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("name", "identifier");
        // One adapter serves both keys; it returns null for a JSON null instead of failing.
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "name");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String name = null;
        String identifier = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    // A repeated key is read again, and its last value wins.
                    if (selectName == 1) {
                        identifier = (String)this.nullableStringAdapter.fromJson(reader);
                    }
                } else {
                    name = (String)this.nullableStringAdapter.fromJson(reader);
                }
            } else {
                // Unknown keys are dropped together with their whole value.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Both values may still be null here. For example, {} gives IpswDevice(null, null).
        return new IpswDevice(name, identifier);
    }

    @Override
    public final void toJson(JsonWriter writer, Object obj) throws IOException {
        IpswDevice ipswDevice = (IpswDevice) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // The device itself must not be null, even though its fields may be; nullable values need
        // nullSafe().
        if (ipswDevice == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("name");
        this.nullableStringAdapter.toJson(writer, ipswDevice.name);
        writer.name("identifier");
        this.nullableStringAdapter.toJson(writer, ipswDevice.identifier);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(IpswDevice)";
    }
}
