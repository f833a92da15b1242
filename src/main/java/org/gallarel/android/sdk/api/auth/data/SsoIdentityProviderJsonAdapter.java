/*
 * Converts SSO identity provider objects to and from JSON objects with the keys id, name, icon and
 * brand, where icon maps to the iconUrl property. The constructor builds the key table and the
 * string adapters that fromJson and toJson then share. fromJson matches each key by its position
 * in that table and requires id; the other three stay null unless the JSON gives them.
 */
package org.gallarel.android.sdk.api.auth.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class SsoIdentityProviderJsonAdapter extends JsonAdapter<SsoIdentityProvider> {

    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<String> nullableStringAdapter;

    public SsoIdentityProviderJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Order matters because selectName returns a key's index in this list: 0 is id, 1 name, 2
        // icon and 3 brand, matching the branches in fromJson.
        this.options = JsonReader.Options.of("id", "name", "icon", "brand");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "id");
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "name");
    }

    @Override
    public SsoIdentityProvider fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String id = null;
        String name = null;
        String iconUrl = null;
        String brand = null;
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    JsonAdapter<String> jsonAdapter = this.nullableStringAdapter;
                    if (selectName != 1) {
                        if (selectName != 2) {
                            if (selectName != 3) continue;
                            brand = jsonAdapter.fromJson(reader);
                        } else {
                            iconUrl = jsonAdapter.fromJson(reader);
                        }
                    } else {
                        name = jsonAdapter.fromJson(reader);
                    }
                } else {
                    id = this.stringAdapter.fromJson(reader);
                    // An explicit JSON null for id fails at once, while an id that is absent is
                    // only caught after the object closes.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader);
                    }
                }
            } else {
                // Unknown keys give -1 and are skipped along with their whole value, so extra
                // fields in the input don't break parsing.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        if (id != null) {
            return new SsoIdentityProvider(id, name, iconUrl, brand);
        }
        throw Util.missingProperty("id", "id", reader);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, SsoIdentityProvider obj) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null object is rejected rather than written as JSON null; callers that need null
        // output must wrap this adapter with nullSafe.
        if (obj == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        // All four names are written on every call, even when name, icon or brand is null.
        jsonWriter.name("id");
        this.stringAdapter.toJson(jsonWriter, obj.getId());
        jsonWriter.name("name");
        String name = obj.getName();
        JsonAdapter<String> jsonAdapter = this.nullableStringAdapter;
        jsonAdapter.toJson(jsonWriter, name);
        jsonWriter.name("icon");
        jsonAdapter.toJson(jsonWriter, obj.getIconUrl());
        jsonWriter.name("brand");
        jsonAdapter.toJson(jsonWriter, obj.getBrand());
        jsonWriter.endObject();
    }

    public String toString() {
        return "GeneratedJsonAdapter(SsoIdentityProvider)";
    }
}
