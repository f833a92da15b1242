/*
 * Turns the app's section of a well-known document into an ElementWellKnown and back. The
 * constructor takes one nested adapter per field from the Moshi instance. fromJson matches each
 * key to its index in the options table and hands the value to the matching nested adapter. toJson
 * writes the same three names in the same order.
 */
package im.vector.app.features.raw.wellknown;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.EmptySet;

/**
 * Reads and writes the app's own keys of a homeserver's well-known file: its end-to-end encryption
 * settings, its map style and its preferred domain, each an optional object. Any other key is skipped.
 */
public final class ElementWellKnownJsonAdapter extends JsonAdapter<ElementWellKnown> {

    /**
     * Key table for selectName: a key's index here (0, 1 or 2) picks the switch case in fromJson,
     * so reordering these strings means reordering the cases too; toJson repeats the same names as
     * literals.
     */
    public final JsonReader.Options options = JsonReader.Options.of("im.voyage.e2ee", "im.voyage.maps", "im.voyage.preferred");

    public final JsonAdapter<E2EWellKnownConfig> nullableE2EWellKnownConfigAdapter;

    public final JsonAdapter<MapTileServerConfig> nullableMapTileServerConfigAdapter;

    public final JsonAdapter<WellKnownPreferredConfig> nullableWellKnownPreferredConfigAdapter;

    public ElementWellKnownJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The nested adapters are looked up with no qualifier annotations; the last argument is
        // the field name Moshi puts in its error messages.
        nullableE2EWellKnownConfigAdapter = moshi.adapter(E2EWellKnownConfig.class, EmptySet.INSTANCE, "e2eConfig");
        nullableMapTileServerConfigAdapter = moshi.adapter(MapTileServerConfig.class, EmptySet.INSTANCE, "mapTileServerConfig");
        nullableWellKnownPreferredConfigAdapter = moshi.adapter(WellKnownPreferredConfig.class, EmptySet.INSTANCE, "preferredConfig");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ElementWellKnown)";
    }

    @Override
    public ElementWellKnown fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // Each field stays null unless its key appears, so an empty object yields an
        // ElementWellKnown with all three null; a repeated key keeps its last value.
        E2EWellKnownConfig e2eConfig = null;
        MapTileServerConfig mapTileServerConfig = null;
        WellKnownPreferredConfig preferredConfig = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                // -1 means the key is not in the table; its name and its whole value (object,
                // array or scalar) are skipped.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    e2eConfig = nullableE2EWellKnownConfigAdapter.fromJson(reader);
                    break;
                case 1:
                    mapTileServerConfig = nullableMapTileServerConfigAdapter.fromJson(reader);
                    break;
                case 2:
                    preferredConfig = nullableWellKnownPreferredConfigAdapter.fromJson(reader);
                    break;
            }
        }
        reader.endObject();
        return new ElementWellKnown(e2eConfig, mapTileServerConfig, preferredConfig);
    }

    @Override
    public void toJson(JsonWriter writer, ElementWellKnown value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        // All three names are always written, even when a field is null, so the output always has
        // exactly these keys in table order.
        writer.beginObject();
        writer.name("im.voyage.e2ee");
        nullableE2EWellKnownConfigAdapter.toJson(writer, value.getE2eConfig());
        writer.name("im.voyage.maps");
        nullableMapTileServerConfigAdapter.toJson(writer, value.getMapTileServerConfig());
        writer.name("im.voyage.preferred");
        nullableWellKnownPreferredConfigAdapter.toJson(writer, value.getPreferredConfig());
        writer.endObject();
    }
}
