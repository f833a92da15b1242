/*
 * Converts ThirdPartyProtocolInstance to and from a JSON object with six keys: five strings share
 * one nullable string adapter, and "fields" goes through a Moshi adapter for a map from string to
 * any value. fromJson clears one mask bit per key read. Only when all six were seen does it call
 * the six-argument constructor; otherwise it passes the mask to a reflectively found constructor
 * that is cached in constructorRef. toJson writes the six keys in the same order as the options
 * list and throws on a null value.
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
import java.util.Map;

import kotlin.collections.EmptySet;

public final class ThirdPartyProtocolInstanceJsonAdapter extends JsonAdapter {
    /**
     * Volatile so a constructor cached by one thread is seen by others; until it is set, each call
     * that needs defaults performs the lookup.
     */
    public volatile Constructor constructorRef;
    public final JsonReader.Options options;
    /**
     * Declared as Map<String, Object>, so the value types under "fields" are whatever Moshi's
     * adapter for Object produces.
     */
    public final JsonAdapter nullableMapOfStringAnyAdapter;
    public final JsonAdapter nullableStringAdapter;

    public ThirdPartyProtocolInstanceJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Case labels 0 to 5 in fromJson are positions in this array, so adding or reordering a
        // key means updating both.
        this.options = JsonReader.Options.of(new String[]{"desc", "icon", "fields", "network_id", "instance_id", "bot_user_id"});
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "desc");
        this.nullableMapOfStringAnyAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Object.class), EmptySet.INSTANCE, "fields");
    }

    public Object fromJson(JsonReader jsonReader) {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            jsonReader.beginObject();
            // Each property read clears its bit; remaining set bits select constructor defaults
            int mask = -1;
            String desc = null;
            String icon = null;
            Map fields = null;
            String networkId = null;
            String instanceId = null;
            String botUserId = null;
            while (jsonReader.hasNext()) {
                switch (jsonReader.selectName(this.options)) {
                    // Unknown keys are skipped with their values, leaving mask untouched.
                    case -1:
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    case 0:
                        desc = (String) this.nullableStringAdapter.fromJson(jsonReader);
                        // Each case clears bit n for key n; a repeated key overwrites the earlier
                        // value, and clearing the bit again changes nothing.
                        mask &= -2;
                        break;
                    case 1:
                        icon = (String) this.nullableStringAdapter.fromJson(jsonReader);
                        mask &= -3;
                        break;
                    case 2:
                        fields = (Map) this.nullableMapOfStringAnyAdapter.fromJson(jsonReader);
                        mask &= -5;
                        break;
                    case 3:
                        networkId = (String) this.nullableStringAdapter.fromJson(jsonReader);
                        mask &= -9;
                        break;
                    case 4:
                        instanceId = (String) this.nullableStringAdapter.fromJson(jsonReader);
                        mask &= -17;
                        break;
                    case 5:
                        botUserId = (String) this.nullableStringAdapter.fromJson(jsonReader);
                        mask &= -33;
                        break;
                }
            }
            jsonReader.endObject();
            // -64 is -1 with the low six bits cleared; if "icon" and "fields" were missing, the
            // mask would be -64 | 2 | 4 = -58 and those two parameters would come from defaults.
            if (mask == -64) {
                return new ThirdPartyProtocolInstance(desc, icon, fields, networkId, instanceId, botUserId);
            }
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                // The parameter types match the six fields in order plus the int mask and the
                // marker class, so any change to the model's properties has to be mirrored here.
                constructor = ThirdPartyProtocolInstance.class.getDeclaredConstructor(new Class[]{String.class, String.class, Map.class, String.class, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // The marker argument is passed as null.
            Object newInstance = constructor.newInstance(new Object[]{desc, icon, fields, networkId, instanceId, botUserId, Integer.valueOf(mask), null});
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return (ThirdPartyProtocolInstance) newInstance;
        } catch (Throwable throwable) {
            // sneakyThrow rethrows reader and reflection exceptions unchanged, so checked
            // exceptions escape fromJson without being declared or wrapped.
            throw sneakyThrow(throwable);
        }
    }

    public void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        ThirdPartyProtocolInstance thirdPartyProtocolInstance = (ThirdPartyProtocolInstance) value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Names are written even for null properties; whether they appear in the output depends on
        // the writer's serializeNulls setting.
        if (thirdPartyProtocolInstance != null) {
            jsonWriter.beginObject();
            jsonWriter.name("desc");
            this.nullableStringAdapter.toJson(jsonWriter, thirdPartyProtocolInstance.desc);
            jsonWriter.name("icon");
            this.nullableStringAdapter.toJson(jsonWriter, thirdPartyProtocolInstance.icon);
            jsonWriter.name("fields");
            this.nullableMapOfStringAnyAdapter.toJson(jsonWriter, thirdPartyProtocolInstance.fields);
            jsonWriter.name("network_id");
            this.nullableStringAdapter.toJson(jsonWriter, thirdPartyProtocolInstance.networkId);
            jsonWriter.name("instance_id");
            this.nullableStringAdapter.toJson(jsonWriter, thirdPartyProtocolInstance.instanceId);
            jsonWriter.name("bot_user_id");
            this.nullableStringAdapter.toJson(jsonWriter, thirdPartyProtocolInstance.botUserId);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        return "GeneratedJsonAdapter(ThirdPartyProtocolInstance)";
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
