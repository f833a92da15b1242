/*
 * Moshi adapter that converts FunctionalMembersContent to and from a JSON object whose one known
 * key, "service_members", holds a list of strings. Reading walks the object's keys, parses the
 * known key with a list-of-string adapter, skips every other key, and records in a bitmask whether
 * the key was seen. If the key was seen, the one-argument constructor builds the result. If it was
 * missing, a reflective default-argument constructor lets the class supply its own default; that
 * constructor is looked up once and kept in a volatile field. Writing always emits the key
 * followed by whatever the list adapter writes for the value.
 */
package im.vector.app.features.room;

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
import java.util.Set;

import kotlin.collections.EmptySet;

public final class FunctionalMembersContentJsonAdapter extends JsonAdapter {

    public final JsonReader.Options options = JsonReader.Options.of("service_members");

    public final JsonAdapter nullableListOfStringAdapter;

    public volatile Constructor constructorRef;

    public FunctionalMembersContentJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The annotation set is empty, and "userIds" is the property name the adapter reports in
        // its messages.
        this.nullableListOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), (Set) EmptySet.INSTANCE, "userIds");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            List userIds = null;
            // Bit 0 starts set, and reading the key clears it (-1 & -2 = -2), so -2 means every
            // field was present.
            int mask0 = -1;
            while (reader.hasNext()) {
                int selectName = reader.selectName(this.options);
                switch (selectName) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        userIds = (List) this.nullableListOfStringAdapter.fromJson(reader);
                        mask0 = mask0 & -2;
                        break;
                }
            }
            reader.endObject();
            // With the key present the plain constructor runs; a missing key leaves the mask at
            // -1, which tells the synthetic constructor to apply the default.
            if (mask0 == -2) {
                return new FunctionalMembersContent(userIds);
            }
            // Threads that race here may each look up the constructor, and the volatile write
            // makes a finished lookup visible to later reads.
            Constructor constructorRef = this.constructorRef;
            if (constructorRef == null) {
                // The synthetic constructor takes the field values, the mask as an int and a
                // marker argument, which is passed as null below.
                constructorRef = FunctionalMembersContent.class.getDeclaredConstructor(List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructorRef;
                Intrinsics.checkNotNullExpressionValue(constructorRef, "also(...)");
            }
            Object result = constructorRef.newInstance(userIds, mask0, null);
            Intrinsics.checkNotNullExpressionValue(result, "newInstance(...)");
            return (FunctionalMembersContent)result;
        } catch (Throwable thrown) {
            // Reflection and IO exceptions leave this method unwrapped, even though it declares
            // none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        FunctionalMembersContent value_ = (FunctionalMembersContent) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            // A null model is rejected here instead of being written as JSON null.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("service_members");
        this.nullableListOfStringAdapter.toJson(writer, value_.userIds);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(FunctionalMembersContent)";
    }

    // Rethrows checked exceptions unchanged from a method that does not declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
