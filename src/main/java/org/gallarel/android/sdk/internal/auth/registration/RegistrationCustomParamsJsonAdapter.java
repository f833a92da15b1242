/*
 * Converts RegistrationCustomParams to and from a JSON object with a single optional "auth" key
 * whose value is read as a Map of String to Object. fromJson records whether the key appeared in a
 * mask. If it did, the primary constructor is called; if not, a reflective defaults constructor is
 * called, resolved once and cached in constructorRef. toJson always writes the "auth" key, and
 * read failures are rethrown unwrapped via sneakyThrow.
 */
package org.gallarel.android.sdk.internal.auth.registration;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Map;

import kotlin.collections.EmptySet;

public final class RegistrationCustomParamsJsonAdapter extends JsonAdapter {
    /**
     * Holds the single name "auth", so selectName yields only 0 or -1.
     */
    public final JsonReader.Options options = JsonReader.Options.of("auth");
    /**
     * Built for the parameterized type Map<String, Object>, so nested JSON values arrive as
     * Moshi's generic maps, lists, strings, numbers and booleans.
     */
    public final JsonAdapter<Map<String, Object>> nullableMapOfStringAnyAdapter;
    /**
     * Cached reflective constructor used only when "auth" is absent. It is volatile so threads see
     * the cached value.
     */
    public volatile Constructor<RegistrationCustomParams> constructorRef;

    public RegistrationCustomParamsJsonAdapter(final Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.nullableMapOfStringAnyAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Object.class), EmptySet.INSTANCE, "auth");
    }

    @Override
    public final Object fromJson(final JsonReader jsonReader) throws java.io.IOException {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            jsonReader.beginObject();
            Map<String, Object> auth = null;
            // -1 means "auth" has not been seen. Bit 0 is the only one that matters here.
            int mask = -1;
            while (jsonReader.hasNext()) {
                final int selectName;
                if ((selectName = jsonReader.selectName(this.options)) != -1) {
                    if (selectName == 0) {
                        auth = this.nullableMapOfStringAnyAdapter.fromJson(jsonReader);
                        // Assigned rather than masked, because clearing bit 0 of -1 always gives
                        // -2. Repeated "auth" keys keep the last value and leave the mask at -2.
                        mask = -2;
                    }
                }
                else {
                    // Keys other than "auth" are skipped along with their values.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // The optional property was present, so the primary constructor can be used
            if (mask == -2) {
                return new RegistrationCustomParams(auth);
            }
            // Otherwise the synthetic defaults constructor fills in the missing property
            Constructor<RegistrationCustomParams> constructorRef;
            if ((constructorRef = this.constructorRef) == null) {
                // The signature is one Map, the int mask and the marker, matching the synthetic
                // defaults constructor.
                constructorRef = RegistrationCustomParams.class.getDeclaredConstructor(Map.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructorRef;
                Intrinsics.checkNotNullExpressionValue(constructorRef, "also(...)");
            }
            // The mask is -1 here, so bit 0 is set and the constructor applies its default for
            // auth. The null read value is ignored. The final null fills the marker slot.
            final Object instance = constructorRef.newInstance(auth, mask, null);
            Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
            return (RegistrationCustomParams) instance;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void toJson(final JsonWriter jsonWriter, final Object value) throws IOException {
        final RegistrationCustomParams registrationCustomParams = (RegistrationCustomParams) value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null value throws with a hint to use nullSafe.
        if (registrationCustomParams != null) {
            jsonWriter.beginObject();
            jsonWriter.name("auth");
            this.nullableMapOfStringAnyAdapter.toJson(jsonWriter, registrationCustomParams.auth);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        // 46 is exactly 21 characters of prefix, 24 of type name and 1 closing parenthesis.
        final StringBuilder sb = new StringBuilder(46);
        sb.append("GeneratedJsonAdapter(");
        sb.append("RegistrationCustomParams");
        sb.append(')');
        final String result;
        Intrinsics.checkNotNullExpressionValue(result = sb.toString(), "toString(...)");
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable throwable) throws T {
        throw (T) throwable;
    }
}
