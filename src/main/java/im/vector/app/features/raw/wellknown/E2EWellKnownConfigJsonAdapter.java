/*
 * Converts between JSON objects and E2EWellKnownConfig with Moshi, mapping four snake_case keys to
 * two nullable booleans, a nullable string list and a nullable string. Reading records in a bit
 * mask which keys appeared. When all four appear the public constructor is called; otherwise a
 * constructor found by reflection is cached and called with that mask. Writing always emits all
 * four keys in a fixed order.
 */
package im.vector.app.features.raw.wellknown;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import kotlin.collections.EmptySet;

public final class E2EWellKnownConfigJsonAdapter extends JsonAdapter<E2EWellKnownConfig> {

    /**
     * The order of these keys fixes the indices that selectName returns: 0 is "default", 1 the
     * backup-required flag, 2 the setup methods and 3 the pre-sharing mode. The switch in fromJson
     * depends on this order.
     */
    public final JsonReader.Options options =
            JsonReader.Options.of("default", "secure_backup_required",
                    "secure_backup_setup_methods", "outbound_keys_pre_sharing_mode");

    public final JsonAdapter<Boolean> nullableBooleanAdapter;

    public final JsonAdapter<List<String>> nullableListOfStringAdapter;

    public final JsonAdapter<String> nullableStringAdapter;

    /**
     * Looked up lazily on the first read that misses a key, then reused. It is volatile so other
     * threads see the stored reference, and a race only repeats the same lookup.
     */
    public volatile Constructor<E2EWellKnownConfig> constructorRef;

    public E2EWellKnownConfigJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        nullableBooleanAdapter = moshi.adapter(Boolean.class, EmptySet.INSTANCE, "e2eDefault");
        nullableListOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), EmptySet.INSTANCE, "secureBackupSetupMethods");
        nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "outboundsKeyPreSharingMode");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(E2EWellKnownConfig)";
    }

    @Override
    public E2EWellKnownConfig fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Boolean e2eDefault = null;
            Boolean secureBackupRequired = null;
            List<String> secureBackupSetupMethods = null;
            String outboundsKeyPreSharingMode = null;
            // Starts with all bits set, and each key read clears its own bit (1, 2, 4 or 8), so
            // any low bit still set marks a key absent from the JSON. A key given as JSON null
            // still clears its bit, so an explicit null and a missing key are told apart.
            int mask = -1;
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.selectName(options)) {
                    // selectName does not consume an unrecognized name, so both the name and its
                    // value are skipped to keep the reader aligned on the next key.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        e2eDefault = nullableBooleanAdapter.fromJson(reader);
                        mask &= ~1;
                        break;
                    case 1:
                        secureBackupRequired = nullableBooleanAdapter.fromJson(reader);
                        mask &= ~2;
                        break;
                    case 2:
                        secureBackupSetupMethods = nullableListOfStringAdapter.fromJson(reader);
                        mask &= ~4;
                        break;
                    case 3:
                        outboundsKeyPreSharingMode = nullableStringAdapter.fromJson(reader);
                        mask &= ~8;
                        break;
                }
            }
            reader.endObject();
            // -1 with its four low bits cleared is -16, meaning every key was present and no
            // defaults are needed. Example: if only "default" is present the mask is -2, bits 2, 4
            // and 8 are still set, and the else branch runs.
            if (mask == -16) {
                return new E2EWellKnownConfig(e2eDefault, secureBackupRequired, secureBackupSetupMethods, outboundsKeyPreSharingMode);
            } else {
                Constructor<E2EWellKnownConfig> localConstructor = constructorRef;
                if (localConstructor == null) {
                    Class<E2EWellKnownConfig> localClass = E2EWellKnownConfig.class;
                    // The extra int and marker parameters select the constructor that fills in
                    // defaults for the parameters flagged in the mask.
                    localConstructor = localClass.getDeclaredConstructor(Boolean.class, Boolean.class, List.class, String.class,
                            Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    constructorRef = localConstructor;
                    Intrinsics.checkNotNullExpressionValue(localConstructor, "also(...)");
                }
                // The marker slot gets null; only the mask decides which parameters take defaults.
                E2EWellKnownConfig newInstance = localConstructor.newInstance(e2eDefault, secureBackupRequired, secureBackupSetupMethods,
                        outboundsKeyPreSharingMode, mask, null);
                Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                return newInstance;
            }
        } catch (Throwable thrown) {
            // Reflection failures and IOException from the reader leave fromJson unwrapped, even
            // though it declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, E2EWellKnownConfig value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null top-level value is refused; callers that must write null need nullSafe() on this
        // adapter.
        if (value == null) throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("default");
        nullableBooleanAdapter.toJson(writer, value.e2eDefault);
        writer.name("secure_backup_required");
        nullableBooleanAdapter.toJson(writer, value.secureBackupRequired);
        writer.name("secure_backup_setup_methods");
        nullableListOfStringAdapter.toJson(writer, value.secureBackupSetupMethods);
        writer.name("outbound_keys_pre_sharing_mode");
        nullableStringAdapter.toJson(writer, value.outboundsKeyPreSharingMode);
        writer.endObject();
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
