/*
 * Converts AddThreePidRegistrationParams to and from a JSON object with seven snake_case keys,
 * using Moshi delegate adapters built once in the constructor. fromJson matches each key against
 * the options table and stores its value in a local. It records in an int bit mask which optional
 * keys were seen, then builds the object through either the primary constructor or a reflective
 * defaults constructor cached in constructorRef. toJson writes all seven keys in a fixed order.
 * Any throwable raised while reading is rethrown unwrapped through sneakyThrow.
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

public final class AddThreePidRegistrationParamsJsonAdapter extends JsonAdapter {
    /**
     * selectName returns a key's index in this list: 0 client_secret through 6 phone_number. The
     * switch in fromJson depends on this order, so reordering the names means renumbering the
     * cases.
     */
    public final JsonReader.Options options = JsonReader.Options.of("client_secret", "send_attempt", "next_link", "id_server", "email", "country", "phone_number");
    public final JsonAdapter<Integer> intAdapter;
    public final JsonAdapter<String> nullableStringAdapter;
    public final JsonAdapter<String> stringAdapter;
    /**
     * Resolved lazily on the first read that lacks an optional key. The volatile field publishes
     * the cached reference to other threads. Two threads racing past the null check each look up
     * an equivalent Constructor, and the later write simply wins.
     */
    public volatile Constructor<AddThreePidRegistrationParams> constructorRef;

    public AddThreePidRegistrationParamsJsonAdapter(final Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Type type = String.class;
        EmptySet instance = EmptySet.INSTANCE;
        // These delegates are shared by all reads and writes. The string delegate serves only
        // client_secret, the int delegate only send_attempt, and the nullable delegate the five
        // optional keys. The last argument names the property in Moshi's error messages.
        this.stringAdapter = moshi.adapter(type, instance, "clientSecret");
        this.intAdapter = moshi.adapter(Integer.TYPE, instance, "sendAttempt");
        this.nullableStringAdapter = moshi.adapter(String.class, instance, "nextLink");
    }

    @Override
    public final Object fromJson(final JsonReader jsonReader) throws java.io.IOException {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            jsonReader.beginObject();
            // Starts with every bit set. Reading an optional key clears its bit: next_link bit 2,
            // id_server bit 3, email bit 4, country bit 5, phone_number bit 6. Bits 0 and 1 belong
            // to the required clientSecret and sendAttempt and are never cleared.
            int mask = -1;
            Integer sendAttempt = null;
            String clientSecret = null;
            String nextLink = null;
            String idServer = null;
            String email = null;
            String countryCode = null;
            String msisdn = null;
            while (jsonReader.hasNext()) {
                switch (jsonReader.selectName(this.options)) {
                    // A key not in options has its name and value skipped, so unknown fields are
                    // ignored rather than rejected.
                    case -1: {
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        continue;
                    }
                    case 0: {
                        // An explicit JSON null for a required key fails right here with
                        // unexpectedNull, which is a different error from the missingProperty
                        // thrown later for an absent key.
                        clientSecret = this.stringAdapter.fromJson(jsonReader);
                        if (clientSecret == null) {
                            throw Util.unexpectedNull("clientSecret", "client_secret", jsonReader);
                        }
                        continue;
                    }
                    case 1: {
                        sendAttempt = this.intAdapter.fromJson(jsonReader);
                        if (sendAttempt == null) {
                            throw Util.unexpectedNull("sendAttempt", "send_attempt", jsonReader);
                        }
                        continue;
                    }
                    case 2: {
                        nextLink = this.nullableStringAdapter.fromJson(jsonReader);
                        // The bit is cleared even when the value read is null. An explicit
                        // "next_link": null therefore counts as present, and null is passed
                        // instead of the constructor default.
                        mask &= 0xFFFFFFFB;
                        continue;
                    }
                    case 3: {
                        idServer = this.nullableStringAdapter.fromJson(jsonReader);
                        mask &= 0xFFFFFFF7;
                        continue;
                    }
                    case 4: {
                        email = this.nullableStringAdapter.fromJson(jsonReader);
                        mask &= 0xFFFFFFEF;
                        continue;
                    }
                    case 5: {
                        countryCode = this.nullableStringAdapter.fromJson(jsonReader);
                        mask &= 0xFFFFFFDF;
                        continue;
                    }
                    case 6: {
                        msisdn = this.nullableStringAdapter.fromJson(jsonReader);
                        mask &= 0xFFFFFFBF;
                        continue;
                    }
                    // Unreachable with seven option names, because selectName yields only -1
                    // through 6.
                    default: {
                        continue;
                    }
                }
            }
            jsonReader.endObject();
            // Every optional property was present, so the primary constructor can be used
            if (mask == 0xFFFFFF83) {
                // The required keys are checked only after the whole object has been consumed. The
                // error names both the Kotlin property and the JSON key.
                if (clientSecret == null) {
                    throw Util.missingProperty("clientSecret", "client_secret", jsonReader);
                }
                if (sendAttempt == null) {
                    throw Util.missingProperty("sendAttempt", "send_attempt", jsonReader);
                }
                return new AddThreePidRegistrationParams(clientSecret, sendAttempt.intValue(), nextLink, idServer, email, countryCode, msisdn);
            }
            // Otherwise the synthetic defaults constructor fills in the missing properties
            Constructor<AddThreePidRegistrationParams> constructorRef = this.constructorRef;
            if (constructorRef == null) {
                final Class<AddThreePidRegistrationParams> clazz = AddThreePidRegistrationParams.class;
                // The parameter types are the seven properties, an int mask and the marker type.
                // They must match the class's synthetic defaults constructor exactly, or
                // getDeclaredConstructor throws NoSuchMethodException, which escapes through
                // sneakyThrow.
                final Class[] array = new Class[9];
                array[0] = String.class;
                array[1] = Integer.TYPE;
                array[2] = String.class;
                array[3] = String.class;
                array[4] = String.class;
                array[5] = String.class;
                array[6] = String.class;
                array[7] = Integer.TYPE;
                array[8] = Util.DEFAULT_CONSTRUCTOR_MARKER;
                constructorRef = clazz.getDeclaredConstructor(array);
                this.constructorRef = constructorRef;
                Intrinsics.checkNotNullExpressionValue(constructorRef, "also(...)");
            }
            // The required checks are repeated because this path is reached whenever any optional
            // key was absent, before the values are handed to newInstance.
            if (clientSecret == null) {
                throw Util.missingProperty("clientSecret", "client_secret", jsonReader);
            }
            if (sendAttempt == null) {
                throw Util.missingProperty("sendAttempt", "send_attempt", jsonReader);
            }
            final Object[] array2 = new Object[9];
            array2[0] = clientSecret;
            array2[1] = sendAttempt;
            array2[2] = nextLink;
            array2[3] = idServer;
            array2[4] = email;
            array2[5] = countryCode;
            array2[6] = msisdn;
            // Set bits mark parameters whose defaults the constructor applies. With mask
            // 0xFFFFFF93, bit 4 is set, so email takes its default while the values read for the
            // other keys are kept.
            array2[7] = mask;
            // The marker parameter exists only to make the signature distinct, so null is passed.
            array2[8] = null;
            final Object instance = constructorRef.newInstance(array2);
            Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
            return (AddThreePidRegistrationParams) instance;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void toJson(final JsonWriter jsonWriter, final Object value) throws IOException {
        final AddThreePidRegistrationParams addThreePidRegistrationParams = (AddThreePidRegistrationParams) value;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null value is rejected with a hint to wrap the adapter in nullSafe, which writes JSON
        // null instead.
        if (addThreePidRegistrationParams != null) {
            jsonWriter.beginObject();
            jsonWriter.name("client_secret");
            this.stringAdapter.toJson(jsonWriter, addThreePidRegistrationParams.clientSecret);
            jsonWriter.name("send_attempt");
            this.intAdapter.toJson(jsonWriter, addThreePidRegistrationParams.sendAttempt);
            jsonWriter.name("next_link");
            this.nullableStringAdapter.toJson(jsonWriter, addThreePidRegistrationParams.nextLink);
            jsonWriter.name("id_server");
            this.nullableStringAdapter.toJson(jsonWriter, addThreePidRegistrationParams.idServer);
            jsonWriter.name("email");
            this.nullableStringAdapter.toJson(jsonWriter, addThreePidRegistrationParams.email);
            jsonWriter.name("country");
            this.nullableStringAdapter.toJson(jsonWriter, addThreePidRegistrationParams.countryCode);
            jsonWriter.name("phone_number");
            this.nullableStringAdapter.toJson(jsonWriter, addThreePidRegistrationParams.msisdn);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        // 51 is the exact length of the result: 21 characters of prefix, 29 of type name and 1
        // closing parenthesis.
        final StringBuilder sb = new StringBuilder(51);
        sb.append("GeneratedJsonAdapter(");
        sb.append("AddThreePidRegistrationParams");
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
