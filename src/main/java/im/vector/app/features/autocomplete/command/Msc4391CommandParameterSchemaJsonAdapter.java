/*
 * Converts JSON objects with keys schema_type, type, value, variants and items to and from
 * Msc4391CommandParameterSchema, which can contain itself through variants (a list) and items (one
 * nested schema). fromJson reads keys in any order and clears one mask bit per key it sees. It
 * then calls the plain constructor when all five keys appeared, or otherwise a cached reflective
 * constructor that fills defaults for the absent ones. toJson always writes all five keys in a
 * fixed order, reusing the delegate adapters that are built once in the constructor.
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
 * JsonAdapter for {@link Msc4391CommandParameterSchema}.
 */
public final class Msc4391CommandParameterSchemaJsonAdapter
        extends JsonAdapter<Msc4391CommandParameterSchema> {
    /**
     * The order of these names matters: selectName returns a position in this list, and the switch
     * in fromJson maps that position to a field and a mask bit.
     */
    public final JsonReader.Options options = JsonReader.Options.of("schema_type", "type",
            "value", "variants", "items");
    public final JsonAdapter<String> nullableStringAdapter;
    public final JsonAdapter<Object> nullableAnyAdapter;
    public final JsonAdapter<List<Msc4391CommandParameterSchema>> nullableListOfMsc4391CommandParameterSchemaAdapter;
    /**
     * Nested items and list elements go back through Moshi's adapter for this same type, so deep
     * schemas recurse through fromJson.
     */
    public final JsonAdapter<Msc4391CommandParameterSchema> nullableMsc4391CommandParameterSchemaAdapter;
    /**
     * Filled on first use of the default-filling path and then reused; volatile makes a
     * constructor found by one thread visible to others, so two racing first calls only look it up
     * twice.
     */
    public volatile Constructor<Msc4391CommandParameterSchema> constructorRef;


    public Msc4391CommandParameterSchemaJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The last argument is the property name Moshi puts in its error messages; this one
        // adapter then reads both schema_type and type.
        nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "schemaType");
        nullableAnyAdapter = moshi.adapter(Object.class, EmptySet.INSTANCE, "value");
        nullableListOfMsc4391CommandParameterSchemaAdapter =
                moshi.adapter(Types.newParameterizedType(List.class,
                        Msc4391CommandParameterSchema.class),
                        EmptySet.INSTANCE, "variants");
        nullableMsc4391CommandParameterSchemaAdapter =
                moshi.adapter(Msc4391CommandParameterSchema.class,
                        EmptySet.INSTANCE, "items");
    }

    @Override
    public Msc4391CommandParameterSchema fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            String schemaType = null;
            // Starts with every bit set; each key that appears clears its own bit (bit 0 for
            // schema_type through bit 4 for items), so a low bit still set means that key was
            // absent.
            int mask0 = -1;


            reader.beginObject();

            String type = null;
            Object value = null;
            List variants = null;
            Msc4391CommandParameterSchema items = null;

            while (reader.hasNext()) {
                switch (reader.selectName(options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        schemaType = nullableStringAdapter.fromJson(reader);
                        // -2 is ~1, which clears bit 0. A key given as JSON null still clears its
                        // bit, so null reaches the constructor instead of the default; a repeated
                        // key overwrites the earlier value.
                        mask0 &= -2;
                        break;
                    case 1:
                        type = nullableStringAdapter.fromJson(reader);
                        mask0 &= -3;
                        break;
                    case 2:
                        value = nullableAnyAdapter.fromJson(reader);
                        mask0 &= -5;
                        break;
                    case 3:
                        variants = nullableListOfMsc4391CommandParameterSchemaAdapter.fromJson(reader);
                        mask0 &= -9;
                        break;
                    case 4:
                        items = nullableMsc4391CommandParameterSchemaAdapter.fromJson(reader);
                        mask0 &= -17;
                }
            }

            reader.endObject();

            // -32 is -1 with the low five bits cleared, meaning every key appeared. An object with
            // only type and value gives -1 & -3 & -5 = -7, so bits 0, 3 and 4 stay set and the
            // else branch runs.
            if (mask0 == -32) {
                return
                        new Msc4391CommandParameterSchema(schemaType, type, value, variants, items);
            } else {
                // Some properties were absent: use the synthetic default-arguments constructor.
                Constructor localConstructor = constructorRef;
                if (localConstructor == null) {
                    Class<Msc4391CommandParameterSchema> localClass = Msc4391CommandParameterSchema
                            .class;
                    constructorRef = localConstructor = localClass.getDeclaredConstructor(
                            String.class, String.class, Object.class, List.class,
                            Msc4391CommandParameterSchema.class, Integer.TYPE,
                            Util.DEFAULT_CONSTRUCTOR_MARKER);
                    Intrinsics.checkNotNullExpressionValue(localConstructor,
                            "also(...)");
                }

                // The mask tells the constructor which arguments to replace with its defaults; the
                // trailing null fills the marker parameter that sets this constructor's signature
                // apart from the others.
                Object newInstance = localConstructor.newInstance(schemaType, type, value, variants, items,
                        mask0, null);

                Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                return (Msc4391CommandParameterSchema) newInstance;
            }
        } catch (Throwable undeclared$) {
            // Rethrows the original Throwable unwrapped, including IOException or reflection
            // exceptions, even though fromJson declares no checked exceptions.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Msc4391CommandParameterSchema value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.");
        } else {
            // Null fields are still named here; whether they appear as null in the output depends
            // on the writer's serializeNulls setting.
            writer.beginObject();
            writer.name("schema_type");
            nullableStringAdapter.toJson(writer, value_.schemaType);
            writer.name("type");
            nullableStringAdapter.toJson(writer, value_.type);
            writer.name("value");
            nullableAnyAdapter.toJson(writer, value_.value);
            writer.name("variants");
            nullableListOfMsc4391CommandParameterSchemaAdapter.toJson(writer, value_.variants);
            writer.name("items");
            nullableMsc4391CommandParameterSchemaAdapter.toJson(writer, value_.items);
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(Msc4391CommandParameterSchema)";
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
