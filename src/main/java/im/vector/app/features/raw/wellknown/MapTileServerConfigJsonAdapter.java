/*
 * Reads and writes MapTileServerConfig as a JSON object with a single "map_style_url" key that
 * holds a nullable string. fromJson skips unknown keys and records in a mask whether the key
 * appeared. If it did, the plain constructor is called; otherwise a cached defaults constructor
 * receives the mask. toJson always writes the key, whether its value is null or not.
 */
package im.vector.app.features.raw.wellknown;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;

public final class MapTileServerConfigJsonAdapter extends JsonAdapter<MapTileServerConfig> {

    /**
     * Index 0 from selectName means "map_style_url"; any other name yields -1.
     */
    public final JsonReader.Options options =
            JsonReader.Options.of("map_style_url");

    public final JsonAdapter<String> nullableStringAdapter;

    /**
     * Filled on the first read of an object that lacks "map_style_url", then reused for later
     * reads.
     */
    public volatile Constructor<MapTileServerConfig> constructorRef;

    public MapTileServerConfigJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "mapStyleUrl");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(MapTileServerConfig)";
    }

    @Override
    public MapTileServerConfig fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            String mapStyleUrl = null;
            // Bit 1 stays set until the key is read. A JSON null value still clears it, so null
            // and absent reach different constructors.
            int mask = -1;
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.selectName(options)) {
                    // The unknown name must be skipped explicitly, because selectName leaves it
                    // unread.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        mapStyleUrl = nullableStringAdapter.fromJson(reader);
                        mask &= ~1;
                        break;
                }
            }
            reader.endObject();
            // -2 is -1 with bit 1 cleared, meaning the key was present. An empty object {} leaves
            // the mask at -1 and takes the defaults path.
            if (mask == -2) {
                return new MapTileServerConfig(mapStyleUrl);
            } else {
                Constructor<MapTileServerConfig> localConstructor = constructorRef;
                if (localConstructor == null) {
                    Class<MapTileServerConfig> localClass = MapTileServerConfig.class;
                    localConstructor = localClass.getDeclaredConstructor(String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    constructorRef = localConstructor;
                    Intrinsics.checkNotNullExpressionValue(localConstructor, "also(...)");
                }
                // Passing the mask with bit 1 set leaves mapStyleUrl to the constructor's default
                // instead of the null read here; the trailing null fills the marker slot.
                MapTileServerConfig newInstance = localConstructor.newInstance(mapStyleUrl, mask, null);
                Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                return newInstance;
            }
        } catch (Throwable thrown) {
            // Checked exceptions from reflection or the reader pass through unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, MapTileServerConfig value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Only the adapter wrapped by nullSafe() can write a null config.
        if (value == null) throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("map_style_url");
        nullableStringAdapter.toJson(writer, value.mapStyleUrl);
        writer.endObject();
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
