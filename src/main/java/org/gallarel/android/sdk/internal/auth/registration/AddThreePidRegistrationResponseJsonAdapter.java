/*
 * Converts AddThreePidRegistrationResponse to and from a JSON object with keys sid, submit_url,
 * msisdn, intl_fmt and success. Only sid is required and must be a non-null string. The other four
 * are nullable, and each one read clears a bit in a mask. After the object ends, fromJson calls
 * the primary constructor when all optional keys appeared and otherwise calls a reflective
 * defaults constructor cached in constructorRef. toJson writes the five keys in the same order,
 * and read failures are rethrown unwrapped via sneakyThrow.
 */
package org.gallarel.android.sdk.internal.auth.registration;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;

import kotlin.collections.EmptySet;

public final class AddThreePidRegistrationResponseJsonAdapter extends JsonAdapter {
    /**
     * Indices 0 to 4 follow this order and are what the if chain in fromJson compares against.
     */
    public final JsonReader.Options options = JsonReader.Options.of("sid", "submit_url", "msisdn", "intl_fmt", "success");
    /**
     * Takes the boxed Boolean type, so success can be null, unlike the primitive int used for
     * send_attempt in the params adapter.
     */
    public final JsonAdapter<Boolean> nullableBooleanAdapter;
    public final JsonAdapter<String> nullableStringAdapter;
    public final JsonAdapter<String> stringAdapter;
    /**
     * Cached after the first lookup and shared by all later reads that lack an optional key. The
     * field is volatile so other threads see the cached reference.
     */
    public volatile Constructor<AddThreePidRegistrationResponse> constructorRef;

    public AddThreePidRegistrationResponseJsonAdapter(final Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Type type = String.class;
        EmptySet instance = EmptySet.INSTANCE;
        this.stringAdapter = moshi.adapter(type, instance, "sid");
        this.nullableStringAdapter = moshi.adapter(String.class, instance, "submitUrl");
        this.nullableBooleanAdapter = moshi.adapter(Boolean.class, instance, "success");
    }

    @Override
    public final Object fromJson(final JsonReader jsonReader) throws java.io.IOException {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            jsonReader.beginObject();
            // Bit 1 is submit_url, bit 2 msisdn, bit 3 intl_fmt and bit 4 success. Bit 0 belongs
            // to the required sid and stays set.
            int mask = -1;
            String sid = null;
            String submitUrl = null;
            String msisdn = null;
            String formattedMsisdn = null;
            Boolean success = null;
            while (jsonReader.hasNext()) {
                final int selectName;
                if ((selectName = jsonReader.selectName(this.options)) != -1) {
                    if (selectName == 0) {
                        sid = this.stringAdapter.fromJson(jsonReader);
                        if (sid == null) {
                            // A present but null sid fails at once, while an absent sid is caught
                            // after endObject.
                            throw Util.unexpectedNull("sid", "sid", jsonReader);
                        }
                    }
                    else if (selectName == 1) {
                        submitUrl = this.nullableStringAdapter.fromJson(jsonReader);
                        // Cleared even when the JSON value is null, so an explicit null overrides
                        // the constructor default.
                        mask &= 0xFFFFFFFD;
                    }
                    else if (selectName == 2) {
                        msisdn = this.nullableStringAdapter.fromJson(jsonReader);
                        mask &= 0xFFFFFFFB;
                    }
                    else if (selectName == 3) {
                        formattedMsisdn = this.nullableStringAdapter.fromJson(jsonReader);
                        mask &= 0xFFFFFFF7;
                    }
                    else {
                        // Unreachable with five option names. The continue only moves on to the
                        // next key.
                        if (selectName != 4) {
                            continue;
                        }
                        success = this.nullableBooleanAdapter.fromJson(jsonReader);
                        mask &= 0xFFFFFFEF;
                    }
                }
                else {
                    // Unknown keys are consumed and ignored.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Every optional property was present, so the primary constructor can be used
            if (mask == -31) {
                if (sid == null) {
                    throw Util.missingProperty("sid", "sid", jsonReader);
                }
                return new AddThreePidRegistrationResponse(sid, submitUrl, msisdn, formattedMsisdn, success);
            }
            // Otherwise the synthetic defaults constructor fills in the missing properties
            Constructor<AddThreePidRegistrationResponse> constructorRef = this.constructorRef;
            if (constructorRef == null) {
                final Class<AddThreePidRegistrationResponse> clazz = AddThreePidRegistrationResponse.class;
                // Five property types, then the int mask, then the marker. The order must match
                // the synthetic constructor for getDeclaredConstructor to find it.
                final Class[] array = new Class[7];
                array[0] = String.class;
                array[1] = String.class;
                array[2] = String.class;
                array[3] = String.class;
                array[4] = Boolean.class;
                array[5] = Integer.TYPE;
                array[6] = Util.DEFAULT_CONSTRUCTOR_MARKER;
                constructorRef = clazz.getDeclaredConstructor(array);
                this.constructorRef = constructorRef;
                Intrinsics.checkNotNullExpressionValue(constructorRef, "also(...)");
            }
            // Checked again here because this branch bypasses the check made on the
            // primary-constructor path.
            if (sid == null) {
                throw Util.missingProperty("sid", "sid", jsonReader);
            }
            final Object[] array = new Object[7];
            array[0] = sid;
            array[1] = submitUrl;
            array[2] = msisdn;
            array[3] = formattedMsisdn;
            array[4] = success;
            // The constructor substitutes defaults for the parameters whose bits are still set,
            // and keeps the values read for the cleared ones.
            array[5] = mask;
            array[6] = null;
            final Object instance = constructorRef.newInstance(array);
            Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
            return (AddThreePidRegistrationResponse) instance;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void toJson(final JsonWriter jsonWriter, final Object value) throws IOException {
        final AddThreePidRegistrationResponse addThreePidRegistrationResponse = (AddThreePidRegistrationResponse) value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null value throws immediately. Callers needing JSON null must use the nullSafe
        // wrapper.
        if (addThreePidRegistrationResponse != null) {
            jsonWriter.beginObject();
            jsonWriter.name("sid");
            this.stringAdapter.toJson(jsonWriter, addThreePidRegistrationResponse.sid);
            jsonWriter.name("submit_url");
            this.nullableStringAdapter.toJson(jsonWriter, addThreePidRegistrationResponse.submitUrl);
            jsonWriter.name("msisdn");
            this.nullableStringAdapter.toJson(jsonWriter, addThreePidRegistrationResponse.msisdn);
            jsonWriter.name("intl_fmt");
            this.nullableStringAdapter.toJson(jsonWriter, addThreePidRegistrationResponse.formattedMsisdn);
            jsonWriter.name("success");
            this.nullableBooleanAdapter.toJson(jsonWriter, addThreePidRegistrationResponse.success);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        // 53 is the exact result length: 21 characters of prefix, 31 of type name and 1 closing
        // parenthesis.
        final StringBuilder sb = new StringBuilder(53);
        sb.append("GeneratedJsonAdapter(");
        sb.append("AddThreePidRegistrationResponse");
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
