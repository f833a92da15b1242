/*
 * Converts between a JSON object and a BuildIdRow, with the keys buildId, androidMajor and
 * devices. fromJson reads keys in any order into nullable locals and skips unknown keys. Only
 * after endObject does it check that each key was present, and then it builds the row. All three
 * values are required and must not be JSON null. toJson writes the three keys in a fixed order.
 */
package im.vector.app.features.settings.useragent.data;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.util.List;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class BuildIdRowJsonAdapter extends JsonAdapter {
    /**
     * Holds the key names in index order: 0 is buildId, 1 is androidMajor and 2 is devices. The
     * branches in fromJson depend on this order.
     */
    public final JsonReader.Options options;
    public final JsonAdapter intAdapter;
    public final JsonAdapter listOfStringAdapter;
    public final JsonAdapter stringAdapter;

    public BuildIdRowJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("buildId", "androidMajor", "devices");
        // The last argument names the property that Moshi reports if it cannot supply an adapter.
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "buildId");
        this.intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "androidMajor");
        // The parameterized type List<String> makes each element of devices parse as a string.
        this.listOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), EmptySet.INSTANCE, "devices");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String buildId = null;
        Integer androidMajor = null;
        List devices = null;
        while (reader.hasNext()) {
            // Gives the index of a known key, or -1 for any other key.
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName != 1) {
                        if (selectName == 2) {
                            // An explicit "devices": null fails here with unexpectedNull, which
                            // differs from an absent key, caught after the loop as
                            // missingProperty.
                            List readDevices = (List)this.listOfStringAdapter.fromJson(reader);
                            if (readDevices == null) {
                                throw Util.unexpectedNull("devices", "devices", reader);
                            }
                            devices = readDevices;
                        }
                    } else {
                        Integer readAndroidMajor = (Integer)this.intAdapter.fromJson(reader);
                        if (readAndroidMajor == null) {
                            throw Util.unexpectedNull("androidMajor", "androidMajor", reader);
                        }
                        // A key that appears twice is read twice, and the later value replaces the
                        // earlier one.
                        androidMajor = readAndroidMajor;
                    }
                } else {
                    String readBuildId = (String)this.stringAdapter.fromJson(reader);
                    if (readBuildId == null) {
                        throw Util.unexpectedNull("buildId", "buildId", reader);
                    }
                    buildId = readBuildId;
                }
            } else {
                // An unknown key loses both its name and its whole value, so {"extra":{"a":1}} is
                // passed over without error.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // The checks run in field order. For example, {"devices":[]} fails on buildId first, even
        // though androidMajor is also missing.
        if (buildId == null) {
            throw Util.missingProperty("buildId", "buildId", reader);
        }
        if (androidMajor == null) {
            throw Util.missingProperty("androidMajor", "androidMajor", reader);
        }
        // Unboxing is safe only because the null check above has already thrown for a missing
        // value.
        int intValue = androidMajor.intValue();
        if (devices == null) {
            throw Util.missingProperty("devices", "devices", reader);
        }
        return new BuildIdRow(intValue, buildId, devices);
    }

    @Override
    public final void toJson(JsonWriter writer, Object obj) throws IOException {
        BuildIdRow buildIdRow = (BuildIdRow) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null row is rejected here, so nullable rows need the adapter's nullSafe() wrapper.
        if (buildIdRow == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("buildId");
        this.stringAdapter.toJson(writer, buildIdRow.buildId);
        writer.name("androidMajor");
        // The int field is boxed because intAdapter works on Integer objects.
        this.intAdapter.toJson(writer, Integer.valueOf(buildIdRow.androidMajor));
        writer.name("devices");
        this.listOfStringAdapter.toJson(writer, buildIdRow.devices);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(BuildIdRow)";
    }
}
