/*
 * Reads and writes RoomCanonicalAliasContent as a JSON object with two optional keys: "alias", a
 * string, and "alt_aliases", a list of strings. fromJson tracks which keys appeared in an int
 * mask. When both appeared, it calls the plain constructor. When either is missing, it uses the
 * synthetic Kotlin defaults constructor, looked up once and cached, so the missing field gets its
 * declared default. Explicit nulls are kept as null rather than defaulted. toJson always emits
 * both keys.
 */
package org.gallarel.android.sdk.api.session.room.model;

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

import kotlin.collections.EmptySet;

public final class RoomCanonicalAliasContentJsonAdapter extends JsonAdapter {

    public final JsonReader.Options options;
    public volatile Constructor<RoomCanonicalAliasContent> constructorRef;
    public final JsonAdapter nullableStringAdapter;
    public final JsonAdapter nullableListOfStringAdapter;

    public RoomCanonicalAliasContentJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index 0 is "alias" and index 1 is "alt_aliases", matching the switch cases.
        options = JsonReader.Options.of("alias", "alt_aliases");
        nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "canonicalAlias");
        // The parameterized List<String> type makes Moshi decode each element as a string and not
        // as an untyped value.
        nullableListOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), EmptySet.INSTANCE,
                "alternativeAliases");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            String canonicalAlias = null;
            List alternativeAliases = null;
            // Bit 0 marks alias as unread and bit 1 marks alternativeAliases as unread. Each bit
            // is cleared when its key is read.
            int mask = -1;
            while (reader.hasNext()) {
                int ordinal = reader.selectName(options);
                switch (ordinal) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        continue;
                    case 0:
                        canonicalAlias = (String) nullableStringAdapter.fromJson(reader);
                        // -1 & -2 leaves only bit 1 set, so the mask is -2 if nothing else is
                        // read.
                        mask &= -2;
                        break;
                    case 1:
                        alternativeAliases = (List) nullableListOfStringAdapter.fromJson(reader);
                        // If both keys are read, -1 & -2 & -3 gives -4.
                        mask &= -3;
                        break;
                }
            }
            reader.endObject();
            // Only -4 means both fields came from the JSON. For example, {"alias": "x"} leaves the
            // mask at -2 and falls through to the reflective path.
            if (mask == -4) {
                return new RoomCanonicalAliasContent(canonicalAlias, alternativeAliases);
            }
            // Not every property was read, so the Kotlin defaults constructor fills in the rest.
            Constructor<RoomCanonicalAliasContent> constructor = constructorRef;
            if (constructor == null) {
                // The parameter list must match the synthetic constructor exactly: String, List,
                // the int mask, then the marker type.
                constructor =
                        RoomCanonicalAliasContent.class.getDeclaredConstructor(String.class, List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // The mask tells the synthetic constructor which arguments to ignore in favour of
            // defaults. The trailing null fills the marker parameter.
            RoomCanonicalAliasContent instance = constructor.newInstance(canonicalAlias, alternativeAliases, mask, null);
            Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
            return instance;
        } catch (Throwable th) {
            // Reflection and IO failures alike are rethrown as they are, not wrapped.
            throw rethrow$(th);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object o) throws IOException {
        RoomCanonicalAliasContent value = (RoomCanonicalAliasContent) o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("alias");
        // A null alias or list is still written with its key, and the writer controls how the null
        // appears.
        nullableStringAdapter.toJson(writer, value.canonicalAlias);
        writer.name("alt_aliases");
        nullableListOfStringAdapter.toJson(writer, value.alternativeAliases);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(RoomCanonicalAliasContent)";
    }

    // Rethrows checked exceptions from reflection without declaring them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast throws the original Throwable unchanged. The RuntimeException return
        // type only lets the call site use throw.
        throw (T) thrown;
    }
}
