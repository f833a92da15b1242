/*
 * Converts AuthParams to and from JSON with keys type, session, response and threepid_creds. The
 * threepid_creds object is delegated to a Moshi adapter for ThreePidCredentials. Reading follows
 * the same pattern as the other adapters here: values are gathered in locals and a mask records
 * optional keys. The object is then built either directly or through a reflective defaults
 * constructor cached in constructorRef. Here, though, only response and threepid_creds touch the
 * mask. toJson writes all four keys in order.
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

public final class AuthParamsJsonAdapter extends JsonAdapter {
    /**
     * The selectName result indexes this list (0 type, 1 session, 2 response, 3 threepid_creds),
     * and the nested ifs in fromJson test those indices.
     */
    public final JsonReader.Options options = JsonReader.Options.of("type", "session", "response", "threepid_creds");
    public final JsonAdapter<String> nullableStringAdapter;
    /**
     * Delegates the nested credentials object to whatever adapter Moshi supplies for
     * ThreePidCredentials.
     */
    public final JsonAdapter<ThreePidCredentials> nullableThreePidCredentialsAdapter;
    public final JsonAdapter<String> stringAdapter;
    /**
     * Lazily resolved and reused across calls. It is volatile so the cached reference is visible
     * across threads.
     */
    public volatile Constructor<AuthParams> constructorRef;

    public AuthParamsJsonAdapter(final Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Type type = String.class;
        EmptySet instance = EmptySet.INSTANCE;
        this.stringAdapter = moshi.adapter(type, instance, "type");
        this.nullableStringAdapter = moshi.adapter(String.class, instance, "session");
        this.nullableThreePidCredentialsAdapter = moshi.adapter(ThreePidCredentials.class, instance, "threePidCredentials");
    }

    @Override
    public final Object fromJson(final JsonReader jsonReader) throws java.io.IOException {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            jsonReader.beginObject();
            // Only bit 2 (response) and bit 3 (threepid_creds) are ever cleared. Bit 0 (type) and
            // bit 1 (session) stay set whatever the input holds.
            int mask = -1;
            String type = null;
            String session = null;
            String captchaResponse = null;
            ThreePidCredentials threePidCredentials = null;
            while (jsonReader.hasNext()) {
                final int selectName;
                if ((selectName = jsonReader.selectName(this.options)) != -1) {
                    if (selectName != 0) {
                        if (selectName != 1) {
                            if (selectName != 2) {
                                if (selectName == 3) {
                                    threePidCredentials = this.nullableThreePidCredentialsAdapter.fromJson(jsonReader);
                                    mask &= 0xFFFFFFF7;
                                }
                            }
                            else {
                                captchaResponse = this.nullableStringAdapter.fromJson(jsonReader);
                                mask &= 0xFFFFFFFB;
                            }
                        }
                        else {
                            // session is stored without touching the mask, so its presence never
                            // influences which constructor is chosen.
                            session = this.nullableStringAdapter.fromJson(jsonReader);
                        }
                    }
                    else {
                        type = this.stringAdapter.fromJson(jsonReader);
                        if (type == null) {
                            // Rejects an explicit JSON null for type as soon as it is read.
                            throw Util.unexpectedNull("type", "type", jsonReader);
                        }
                    }
                }
                else {
                    // Skips both the name and the value of any key outside the options, so unknown
                    // keys are dropped.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Every optional property was present, so the primary constructor can be used
            if (mask == -13) {
                if (type == null) {
                    throw Util.missingProperty("type", "type", jsonReader);
                }
                return new AuthParams(type, session, captchaResponse, threePidCredentials);
            }
            // Otherwise the synthetic defaults constructor fills in the missing properties
            Constructor<AuthParams> constructorRef = this.constructorRef;
            if (constructorRef == null) {
                // Four property types, the int mask and the marker type, matching the synthetic
                // defaults constructor. A mismatch throws NoSuchMethodException through
                // sneakyThrow.
                constructorRef = AuthParams.class.getDeclaredConstructor(String.class, String.class, String.class, ThreePidCredentials.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructorRef;
                Intrinsics.checkNotNullExpressionValue(constructorRef, "also(...)");
            }
            // Repeats the required check for this path before the values reach newInstance.
            if (type == null) {
                throw Util.missingProperty("type", "type", jsonReader);
            }
            // The mask tells the constructor which parameters to replace with defaults, and null
            // fills the marker slot.
            final Object instance = constructorRef.newInstance(type, session, captchaResponse, threePidCredentials, mask, null);
            Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
            return (AuthParams) instance;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void toJson(final JsonWriter jsonWriter, final Object value) throws IOException {
        final AuthParams authParams = (AuthParams) value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Passing null throws an NPE that suggests wrapping the adapter with nullSafe.
        if (authParams != null) {
            jsonWriter.beginObject();
            jsonWriter.name("type");
            this.stringAdapter.toJson(jsonWriter, authParams.type);
            jsonWriter.name("session");
            this.nullableStringAdapter.toJson(jsonWriter, authParams.session);
            jsonWriter.name("response");
            this.nullableStringAdapter.toJson(jsonWriter, authParams.captchaResponse);
            jsonWriter.name("threepid_creds");
            this.nullableThreePidCredentialsAdapter.toJson(jsonWriter, authParams.threePidCredentials);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        // 32 is exactly 21 characters of prefix, 10 of type name and 1 closing parenthesis.
        final StringBuilder sb = new StringBuilder(32);
        sb.append("GeneratedJsonAdapter(");
        sb.append("AuthParams");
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
