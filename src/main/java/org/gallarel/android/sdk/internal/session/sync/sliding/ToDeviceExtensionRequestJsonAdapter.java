/*
 * Reads and writes ToDeviceExtensionRequest as a JSON object with the keys enabled, limit and
 * since. The constructor asks Moshi for one delegate adapter per field, and fromJson and toJson
 * pass each value through those delegates. fromJson records in a bit mask which keys appeared.
 * When all three appeared, it calls the plain constructor; otherwise it calls the Kotlin defaults
 * constructor, which it looks up by reflection once and caches in constructorRef.
 */
package org.gallarel.android.sdk.internal.session.sync.sliding;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;

public final class ToDeviceExtensionRequestJsonAdapter extends JsonAdapter {
    /**
     * The index order here (0 enabled, 1 limit, 2 since) is what the selectName branches in
     * fromJson depend on.
     */
    public final JsonReader.Options options = JsonReader.Options.of("enabled", "limit", "since");
    public final JsonAdapter booleanAdapter;
    public final JsonAdapter intAdapter;
    public final JsonAdapter nullableStringAdapter;
    /**
     * Holds the cached reflective constructor. It is volatile so a constructor stored by one
     * thread is seen by others, and a race between threads only repeats the lookup.
     */
    public volatile Constructor constructorRef;

    public ToDeviceExtensionRequestJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        EmptySet set = EmptySet.INSTANCE;
        booleanAdapter = moshi.adapter(boolean.class, set, "enabled");
        intAdapter = moshi.adapter(int.class, set, "limit");
        nullableStringAdapter = moshi.adapter(String.class, set, "since");
    }

    public final Object fromJson(JsonReader jsonReader) {
        try {
            int fieldMask;
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            jsonReader.beginObject();
            // These are placeholders for absent keys. On the reflective path the constructor
            // replaces them with defaults, so only values actually read reach the object.
            Integer limit = 0;
            String since = null;
            Boolean enabled = Boolean.FALSE;
            // Holds one bit per field, set while its key is missing: bit 0 is enabled, bit 1 is
            // limit and bit 2 is since. The start value -1 means no key has been seen yet.
            int mask = -1;
            while (jsonReader.hasNext()) {
                int selectName = jsonReader.selectName(options);
                if (selectName != -1) {
                    if (selectName == 0) {
                        enabled = (Boolean) booleanAdapter.fromJson(jsonReader);
                        // A JSON null for the non-null enabled field fails here instead of falling
                        // back to the default.
                        if (enabled == null) {
                            throw Util.unexpectedNull("enabled", "enabled", jsonReader);
                        }
                        fieldMask = -2;
                    } else if (selectName != 1) {
                        // With three options, only index 2 reaches this branch, and clearing bit 2
                        // twice leaves the same mask. An explicit JSON null for since still clears
                        // the bit, so the null overrides the default.
                        fieldMask = -5;
                        if (selectName == 2) {
                            since = (String) nullableStringAdapter.fromJson(jsonReader);
                            mask &= -5;
                        }
                    } else {
                        limit = (Integer) intAdapter.fromJson(jsonReader);
                        if (limit == null) {
                            throw Util.unexpectedNull("limit", "limit", jsonReader);
                        }
                        fieldMask = -3;
                    }
                    mask &= fieldMask;
                } else {
                    // Unknown keys and their values are skipped, and the mask stays unchanged.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // For example, all three keys give -1 & -2 & -3 & -5 = -8. If only enabled and limit
            // are present, the mask is -4 and bit 2 is still set, so the reflective path supplies
            // the default for since.
            if (mask == -8) {
                return new ToDeviceExtensionRequest(enabled.booleanValue(), limit.intValue(), since);
            }
            // Some fields were absent: use the synthetic constructor that fills in defaults by mask
            Constructor constructor = constructorRef;
            if (constructor == null) {
                Class<ToDeviceExtensionRequest> requestClass = ToDeviceExtensionRequest.class;
                // The parameter order must match the defaults constructor: the three fields, then
                // the int mask, then the marker type, whose slot the call below fills with null.
                Class[] parameterTypes = new Class[5];
                parameterTypes[0] = boolean.class;
                parameterTypes[1] = int.class;
                Class intClass = int.class;
                parameterTypes[2] = String.class;
                parameterTypes[3] = intClass;
                parameterTypes[4] = Util.DEFAULT_CONSTRUCTOR_MARKER;
                Constructor declaredConstructor = requestClass.getDeclaredConstructor(parameterTypes);
                constructorRef = declaredConstructor;
                Intrinsics.checkNotNullExpressionValue(declaredConstructor, "also(...)");
                constructor = declaredConstructor;
            }
            // If the constructor itself throws, newInstance reports it wrapped in an
            // InvocationTargetException.
            Object newInstance = constructor.newInstance(new Object[]{enabled, limit, since, mask, null});
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return (ToDeviceExtensionRequest) newInstance;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public final void toJson(JsonWriter jsonWriter, Object value) throws java.io.IOException {
        ToDeviceExtensionRequest toDeviceExtensionRequest = (ToDeviceExtensionRequest) value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (toDeviceExtensionRequest != null) {
            // All three names are always written, in this fixed order. A null since is handed to
            // nullableStringAdapter, and the writer's null setting decides what appears in the
            // output.
            jsonWriter.beginObject();
            jsonWriter.name("enabled");
            booleanAdapter.toJson(jsonWriter, Boolean.valueOf(toDeviceExtensionRequest.enabled));
            jsonWriter.name("limit");
            intAdapter.toJson(jsonWriter, Integer.valueOf(toDeviceExtensionRequest.limit));
            jsonWriter.name("since");
            nullableStringAdapter.toJson(jsonWriter, toDeviceExtensionRequest.since);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public final String toString() {
        return "GeneratedJsonAdapter(ToDeviceExtensionRequest)";
    }

    // Rethrows checked reflection exceptions without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
