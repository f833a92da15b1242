/*
 * Converts a JSON object whose only recognised key is m.text, holding a list of text
 * representations, to and from Msc4391ExtensibleText. fromJson notes whether m.text appeared. It
 * uses the plain constructor when it did, and otherwise a cached reflective constructor that
 * supplies the default. List elements are handled by the adapter Moshi resolves for
 * Msc4391TextRepresentation, and toJson always writes the m.text key.
 */
package im.vector.app.features.autocomplete.command;

import com.squareup.moshi.JsonAdapter;
import java.io.IOException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.lang.reflect.Constructor;
import java.util.List;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

/**
 * JsonAdapter for {@link Msc4391ExtensibleText}.
 */
public final class Msc4391ExtensibleTextJsonAdapter extends JsonAdapter<Msc4391ExtensibleText> {
    /**
     * selectName returns 0 for m.text and -1 for any other key.
     */
    public final JsonReader.Options options = JsonReader.Options.of("m.text");
    public final JsonAdapter<List<Msc4391TextRepresentation>> nullableListOfMsc4391TextRepresentationAdapter;
    /**
     * Normally looked up once per adapter and kept for later objects that lack m.text; volatile
     * makes the cached reference visible to other threads.
     */
    public volatile Constructor<Msc4391ExtensibleText> constructorRef;


    public Msc4391ExtensibleTextJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        nullableListOfMsc4391TextRepresentationAdapter =
                moshi.adapter(Types.newParameterizedType(List.class,
                        Msc4391TextRepresentation.class),
                        EmptySet.INSTANCE, "text");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public Msc4391ExtensibleText fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // -1 sets bit 0, which marks m.text as absent until the key is read.
            int mask0 = -1;

            reader.beginObject();

            List text = null;
            while (reader.hasNext()) {
                switch (reader.selectName(options)) {
                    // Other keys are consumed, name and value, so the reader stays aligned on the
                    // next key and extra fields never fail parsing.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        text = nullableListOfMsc4391TextRepresentationAdapter.fromJson(reader);
                        // Assigns rather than masks because there is only one key; an explicit
                        // JSON null here still counts as present and yields null text rather than
                        // the default.
                        mask0 = -2;
                }
            }

            reader.endObject();

            // -2 means m.text was read; an object such as {"other":1} leaves -1, so the default
            // path runs with bit 0 set, telling the constructor to default the text.
            if (mask0 == -2) {
                return
                        new Msc4391ExtensibleText(text);
            } else {
                // The property was absent: use the synthetic default-arguments constructor.
                Constructor localConstructor = constructorRef;
                if (localConstructor == null) {
                    Class<Msc4391ExtensibleText> localClass = Msc4391ExtensibleText.class;
                    constructorRef = localConstructor = localClass.getDeclaredConstructor(List.class,
                            Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    Intrinsics.checkNotNullExpressionValue(localConstructor,
                            "also(...)");
                }

                // Arguments whose mask bit is set are replaced by the constructor's defaults; the
                // final null fills the marker parameter.
                Object newInstance = localConstructor.newInstance(text, mask0, null);

                Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                return (Msc4391ExtensibleText) newInstance;
            }
        } catch (Throwable undeclared$) {
            // Lets IOException and reflection exceptions escape unwrapped, although fromJson
            // declares none.
            throw rethrow$(undeclared$);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, Msc4391ExtensibleText value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.");
        } else {
            writer.beginObject();
            writer.name("m.text");
            // A null text list is handed to the list adapter rather than skipped, so the key is
            // always named in the output.
            nullableListOfMsc4391TextRepresentationAdapter.toJson(writer, value_.text);
            writer.endObject();
        }
    }

    public String toString() {
        return "GeneratedJsonAdapter(Msc4391ExtensibleText)";
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
