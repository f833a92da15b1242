/*
 * Reads and writes IntegrationProvisioningContent as a JSON object with a required boolean
 * "enabled" key, using Moshi. Reading keeps the last "enabled" value seen and skips every other
 * key. It fails rather than supply a value when the key is null or absent. Writing emits just that
 * one key.
 */
package org.gallarel.android.sdk.internal.session.integrationmanager;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.EmptySet;

public final class IntegrationProvisioningContentJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter<Boolean> booleanAdapter;

    public IntegrationProvisioningContentJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("enabled");
        // Boolean.TYPE requests the primitive boolean adapter; any null it returns is still
        // rejected below.
        this.booleanAdapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "enabled");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Boolean enabled = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                enabled = (Boolean) this.booleanAdapter.fromJson(reader);
                // A JSON null for "enabled" is an error that names both the property and the JSON
                // key, because the constructor takes a primitive.
                if (enabled == null) {
                    throw Util.unexpectedNull("enabled", "enabled", reader);
                }
            }
        }
        reader.endObject();
        // Example: {"other":1} leaves enabled null after the loop and ends in a missing-property
        // error, while {"enabled":true,"other":1} yields enabled=true.
        if (enabled != null) {
            return new IntegrationProvisioningContent(enabled);
        }
        throw Util.missingProperty("enabled", "enabled", reader);
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        IntegrationProvisioningContent value_ = (IntegrationProvisioningContent) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("enabled");
        this.booleanAdapter.toJson(writer, value_.enabled);
        writer.endObject();
    }

    public String toString() {
        return "GeneratedJsonAdapter(IntegrationProvisioningContent)";
    }
}
