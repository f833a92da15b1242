/*
 * Converts JSON objects with body and mimetype keys to and from Msc4391TextRepresentation, the
 * elements of the m.text list. fromJson reads both keys through one string adapter and clears a
 * mask bit for each key it sees. It calls the plain constructor only when both keys appeared;
 * otherwise it calls a reflectively found constructor, cached in constructorRef, that fills
 * defaults for the missing ones. toJson writes both keys in a fixed order.
 */
package im.vector.app.features.autocomplete.command;

import com.squareup.moshi.JsonAdapter;
import java.io.IOException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class Msc4391TextRepresentationJsonAdapter extends JsonAdapter<Msc4391TextRepresentation> {
    /**
     * Index 0 is body and index 1 is mimetype, matching the switch cases in fromJson.
     */
    public final JsonReader.Options options = JsonReader.Options.of("body", "mimetype");
    public final JsonAdapter<String> nullableStringAdapter;
    public volatile Constructor<Msc4391TextRepresentation> constructorRef;


    public Msc4391TextRepresentationJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // One adapter serves both keys; the name body only labels its error messages.
        nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "body");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public Msc4391TextRepresentation fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            String mimetype = null;
            // Bit 0 stands for body and bit 1 for mimetype; each stays set while its key is
            // missing.
            int mask0 = -1;

            reader.beginObject();

            String body = null;
            while (reader.hasNext()) {
                switch (reader.selectName(options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        body = nullableStringAdapter.fromJson(reader);
                        mask0 &= -2;
                        break;
                    case 1:
                        mimetype = nullableStringAdapter.fromJson(reader);
                        // -3 clears bit 1. A JSON null still clears the bit, so null is kept
                        // instead of the default.
                        mask0 &= -3;
                }
            }

            reader.endObject();

            // -4 means both bits were cleared. With only body present the mask is -1 & -2 = -2, so
            // bit 1 stays set and the constructor below defaults mimetype.
            if (mask0 == -4) {
                return new Msc4391TextRepresentation(body, mimetype);
            } else {
                // Some properties were absent: use the synthetic default-arguments constructor.
                Constructor localConstructor = constructorRef;
                // Looked up on first use only; later calls reuse the cached reference.
                if (localConstructor == null) {
                    Class<Msc4391TextRepresentation> localClass = Msc4391TextRepresentation.class;
                    constructorRef = localConstructor = localClass.getDeclaredConstructor(String.class,
                            String.class, Integer.TYPE,
                            Util.DEFAULT_CONSTRUCTOR_MARKER);
                    Intrinsics.checkNotNullExpressionValue(localConstructor,
                            "also(...)");
                }

                Object newInstance = localConstructor.newInstance(body, mimetype, mask0, null);

                Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                return (Msc4391TextRepresentation) newInstance;
            }
        } catch (Throwable undeclared$) {
            // Rethrows checked exceptions from reading or reflection without wrapping, which the
            // unchecked cast in rethrow$ permits.
            throw rethrow$(undeclared$);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, Msc4391TextRepresentation value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Rejects null; wrapping the adapter with nullSafe handles null values before this point.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.");
        } else {
            writer.beginObject();
            writer.name("body");
            nullableStringAdapter.toJson(writer, value_.body);
            writer.name("mimetype");
            nullableStringAdapter.toJson(writer, value_.mimetype);
            writer.endObject();
        }
    }

    public String toString() {
        return "GeneratedJsonAdapter(Msc4391TextRepresentation)";
    }

    /**
     * Erasure turns the cast into a no-op, so the original Throwable propagates unchanged; the
     * RuntimeException return type only lets call sites write throw before the call.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
