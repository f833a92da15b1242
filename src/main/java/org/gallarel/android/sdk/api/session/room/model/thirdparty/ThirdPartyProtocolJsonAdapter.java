/*
 * Converts ThirdPartyProtocol to and from a JSON object with the keys user_fields,
 * location_fields, icon, field_types and instances, nesting other models. field_types is a map
 * from string to FieldType and instances is a list of ThirdPartyProtocolInstance, each decoded and
 * encoded by the adapters Moshi returns for those types. fromJson records the present keys in a
 * five-bit mask. It builds through the plain constructor when all five are present and otherwise
 * through a cached reflective constructor that takes the mask. toJson writes all five keys in a
 * fixed order and rejects null.
 */
package org.gallarel.android.sdk.api.session.room.model.thirdparty;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptySet;

public final class ThirdPartyProtocolJsonAdapter extends JsonAdapter {
    public volatile Constructor constructorRef;
    public final JsonReader.Options options;
    public final JsonAdapter nullableListOfStringAdapter;
    public final JsonAdapter nullableListOfThirdPartyProtocolInstanceAdapter;
    public final JsonAdapter nullableMapOfStringFieldTypeAdapter;
    public final JsonAdapter nullableStringAdapter;

    public ThirdPartyProtocolJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of(new String[]{"user_fields", "location_fields", "icon", "field_types", "instances"});
        // user_fields and location_fields both use this one list-of-strings adapter.
        this.nullableListOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), EmptySet.INSTANCE, "userFields");
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "icon");
        // Each map value is read and written by the adapter Moshi resolves for FieldType, so
        // errors inside a nested entry surface from this adapter's fromJson.
        this.nullableMapOfStringFieldTypeAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, FieldType.class), EmptySet.INSTANCE, "fieldTypes");
        this.nullableListOfThirdPartyProtocolInstanceAdapter = moshi.adapter(Types.newParameterizedType(List.class, ThirdPartyProtocolInstance.class), EmptySet.INSTANCE, "instances");
    }

    public Object fromJson(JsonReader jsonReader) {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            // Each property read clears its bit; remaining set bits select constructor defaults
            int mask = -1;
            List userFields = null;
            jsonReader.beginObject();
            List locationFields = null;
            String icon = null;
            Map fieldTypes = null;
            List instances = null;
            while (jsonReader.hasNext()) {
                int selectName = jsonReader.selectName(this.options);
                // Unmatched keys are skipped with their values.
                if (selectName == -1) {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                } else if (selectName == 0) {
                    userFields = (List) this.nullableListOfStringAdapter.fromJson(jsonReader);
                    // A JSON null here still counts as present, so userFields becomes null instead
                    // of its default.
                    mask &= -2;
                } else if (selectName == 1) {
                    locationFields = (List) this.nullableListOfStringAdapter.fromJson(jsonReader);
                    mask &= -3;
                } else if (selectName == 2) {
                    icon = (String) this.nullableStringAdapter.fromJson(jsonReader);
                    mask &= -5;
                } else if (selectName == 3) {
                    fieldTypes = (Map) this.nullableMapOfStringFieldTypeAdapter.fromJson(jsonReader);
                    mask &= -9;
                } else if (selectName == 4) {
                    instances = (List) this.nullableListOfThirdPartyProtocolInstanceAdapter.fromJson(jsonReader);
                    mask &= -17;
                }
            }
            jsonReader.endObject();
            // -32 is -1 with bits 0 to 4 cleared; a body holding only "icon" leaves mask at -1 &
            // -5 = -5, so the other four parameters take defaults.
            if (mask == -32) {
                return new ThirdPartyProtocol(userFields, locationFields, icon, fieldTypes, instances);
            }
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                // Looked up once and stored in the volatile field, so later partial objects skip
                // the reflective lookup; its parameter list must mirror the five fields in order
                // plus the int mask and marker.
                constructor = ThirdPartyProtocol.class.getDeclaredConstructor(new Class[]{List.class, List.class, String.class, Map.class, List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // newInstance wraps exceptions thrown by the constructor in InvocationTargetException,
            // which sneakyThrow then rethrows as is.
            Object newInstance = constructor.newInstance(new Object[]{userFields, locationFields, icon, fieldTypes, instances, Integer.valueOf(mask), null});
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return (ThirdPartyProtocol) newInstance;
        } catch (Throwable throwable) {
            // Checked IOExceptions from the reader reach callers here unwrapped even though
            // fromJson declares none.
            throw sneakyThrow(throwable);
        }
    }

    public void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        ThirdPartyProtocol thirdPartyProtocol = (ThirdPartyProtocol) value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null value cannot be written; the NullPointerException below names nullSafe() as the
        // way to allow it.
        if (thirdPartyProtocol != null) {
            jsonWriter.beginObject();
            jsonWriter.name("user_fields");
            this.nullableListOfStringAdapter.toJson(jsonWriter, thirdPartyProtocol.userFields);
            jsonWriter.name("location_fields");
            this.nullableListOfStringAdapter.toJson(jsonWriter, thirdPartyProtocol.locationFields);
            jsonWriter.name("icon");
            this.nullableStringAdapter.toJson(jsonWriter, thirdPartyProtocol.icon);
            jsonWriter.name("field_types");
            this.nullableMapOfStringFieldTypeAdapter.toJson(jsonWriter, thirdPartyProtocol.fieldTypes);
            jsonWriter.name("instances");
            this.nullableListOfThirdPartyProtocolInstanceAdapter.toJson(jsonWriter, thirdPartyProtocol.instances);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        return "GeneratedJsonAdapter(ThirdPartyProtocol)";
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
