/*
 * Serializes WellKnownPreferredConfig to and from a JSON object whose only recognized key is
 * "preferredDomain", written in camelCase, unlike the snake_case keys of the sibling adapters.
 * Reading uses a one-bit mask to tell whether that key was present. The result picks either the
 * direct constructor or a reflectively cached constructor that applies defaults. Writing always
 * emits the key, even when its value is null.
 */
package im.vector.app.features.raw.wellknown;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;

public final class WellKnownPreferredConfigJsonAdapter extends JsonAdapter<WellKnownPreferredConfig> {

    /**
     * The JSON name must match exactly, including case; "preferred_domain" would be treated as
     * unknown and skipped.
     */
    public final JsonReader.Options options =
            JsonReader.Options.of("preferredDomain");

    public final JsonAdapter<String> nullableStringAdapter;

    /**
     * Cached after the first object read without "preferredDomain", so the reflective lookup
     * happens once in the usual case.
     */
    public volatile Constructor<WellKnownPreferredConfig> constructorRef;

    public WellKnownPreferredConfigJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "preferredDomain");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(WellKnownPreferredConfig)";
    }

    @Override
    public WellKnownPreferredConfig fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            String preferredDomain = null;
            // All bits start set; reading the key clears bit 1 even when its value is JSON null.
            int mask = -1;
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.selectName(options)) {
                    // Unrecognized keys are skipped name and value together, so their content
                    // never affects the result.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        preferredDomain = nullableStringAdapter.fromJson(reader);
                        mask &= ~1;
                        break;
                }
            }
            reader.endObject();
            // Example: {"preferredDomain":"x"} leaves mask -2 and uses the direct constructor,
            // while {"other":1} keeps -1 and falls through to the defaults path.
            if (mask == -2) {
                return new WellKnownPreferredConfig(preferredDomain);
            } else {
                Constructor<WellKnownPreferredConfig> localConstructor = constructorRef;
                if (localConstructor == null) {
                    Class<WellKnownPreferredConfig> localClass = WellKnownPreferredConfig.class;
                    // The int and marker parameter types pick out the constructor that accepts a
                    // mask of parameters to default.
                    localConstructor = localClass.getDeclaredConstructor(String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    constructorRef = localConstructor;
                    Intrinsics.checkNotNullExpressionValue(localConstructor, "also(...)");
                }
                // Bit 1 still set in the mask tells the constructor to ignore the null
                // preferredDomain passed here and use its own default.
                WellKnownPreferredConfig newInstance = localConstructor.newInstance(preferredDomain, mask, null);
                Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                return newInstance;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, WellKnownPreferredConfig value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Writing a null config fails fast; wrap this adapter with nullSafe() to allow it.
        if (value == null) throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("preferredDomain");
        nullableStringAdapter.toJson(writer, value.preferredDomain);
        writer.endObject();
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
