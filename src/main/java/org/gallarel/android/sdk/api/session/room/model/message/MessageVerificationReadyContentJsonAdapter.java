/*
 * Converts a MessageVerificationReadyContent to and from a JSON object with "from_device",
 * "methods" (a list of strings) and "m.relates_to", using nullable adapters obtained from Moshi in
 * the constructor. The JSON name "from_device" maps to the fromDevice value and "m.relates_to" to
 * relatesTo. A bit mask records which of the first two fields were read, and it picks between the
 * direct constructor and a lazily cached reflective constructor that supplies defaults.
 * Serialization writes all three fields in a fixed order.
 */
package org.gallarel.android.sdk.api.session.room.model.message;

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

import org.gallarel.android.sdk.api.session.room.model.relation.RelationDefaultContent;

public final class MessageVerificationReadyContentJsonAdapter extends JsonAdapter<MessageVerificationReadyContent> {
    /**
     * Set on the first read that is missing "from_device" or "methods"; volatile so the cached
     * constructor is visible across threads, where a race only causes a repeated lookup.
     */
    public volatile Constructor<MessageVerificationReadyContent> constructorRef;
    public final JsonReader.Options options;
    public final JsonAdapter<List<String>> nullableListOfStringAdapter;
    public final JsonAdapter<RelationDefaultContent> nullableRelationDefaultContentAdapter;
    public final JsonAdapter<String> nullableStringAdapter;

    public MessageVerificationReadyContentJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // selectName returns positions in this list: 0 for "from_device" (mask bit 0), 1 for
        // "methods" (bit 1) and 2 for "m.relates_to", which is not tracked.
        JsonReader.Options of = JsonReader.Options.of("from_device", "methods", "m.relates_to");
        this.options = of;
        Class cls = String.class;
        EmptySet emptySet = EmptySet.INSTANCE;
        JsonAdapter<String> adapter = moshi.adapter(cls, emptySet, "fromDevice");
        this.nullableStringAdapter = adapter;
        // The parameterized List<String> type lets Moshi build an adapter that reads each element
        // as a string.
        JsonAdapter<List<String>> adapter2 = moshi.adapter(Types.newParameterizedType(List.class, String.class), emptySet, "methods");
        this.nullableListOfStringAdapter = adapter2;
        JsonAdapter<RelationDefaultContent> adapter3 = moshi.adapter(RelationDefaultContent.class, emptySet, "relatesTo");
        this.nullableRelationDefaultContentAdapter = adapter3;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final String toString() {
        return "GeneratedJsonAdapter(MessageVerificationReadyContent)";
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final MessageVerificationReadyContent fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Each bit marks a defaulted parameter that was absent from the JSON
            int mask = -1;
            // Declared in a different order from the constructor's parameters; the calls below
            // pass fromDevice first.
            List<String> methods = null;
            String fromDevice = null;
            RelationDefaultContent relationDefaultContent = null;
            while (reader.hasNext()) {
                int selectName = reader.selectName(this.options);
                if (selectName != -1) {
                    if (selectName == 0) {
                        fromDevice = this.nullableStringAdapter.fromJson(reader);
                        // Clears bit 0 even for an explicit JSON null; a repeated field overwrites
                        // the earlier value.
                        mask &= -2;
                    } else if (selectName == 1) {
                        methods = this.nullableListOfStringAdapter.fromJson(reader);
                        // Clears bit 1: starting from -1, reading both fields gives -1 & -2 & -3 =
                        // -4.
                        mask &= -3;
                    } else if (selectName == 2) {
                        relationDefaultContent = this.nullableRelationDefaultContentAdapter.fromJson(reader);
                    }
                } else {
                    reader.skipName();
                    // Unknown names are skipped together with their values, so extra fields do not
                    // fail the read.
                    reader.skipValue();
                }
            }
            reader.endObject();
            // Example: {"methods":["m.sas.v1"]} leaves mask at -3, since bit 0 is still set, so
            // the reflective constructor substitutes the default for fromDevice.
            if (mask == -4) {
                return new MessageVerificationReadyContent(fromDevice, methods, relationDefaultContent);
            }
            Constructor<MessageVerificationReadyContent> constructor = this.constructorRef;
            if (constructor == null) {
                // Looks up the synthetic constructor by its exact signature: the three fields, an
                // int mask, then the marker type, which is passed null.
                constructor = MessageVerificationReadyContent.class.getDeclaredConstructor(String.class, List.class, RelationDefaultContent.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            MessageVerificationReadyContent newInstance = constructor.newInstance(fromDevice, methods, relationDefaultContent, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable thrown) {
            // Rethrows reader errors and reflection failures unchanged, so an exception thrown
            // inside the constructor arrives wrapped by the reflection call.
            throw sneakyThrow(thrown);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final void toJson(JsonWriter writer, MessageVerificationReadyContent messageVerificationReadyContent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Nulls are still passed to the field adapters; the writer's serializeNulls setting
        // decides whether they are emitted.
        if (messageVerificationReadyContent != null) {
            writer.beginObject();
            writer.name("from_device");
            this.nullableStringAdapter.toJson(writer, messageVerificationReadyContent.fromDevice);
            writer.name("methods");
            this.nullableListOfStringAdapter.toJson(writer, messageVerificationReadyContent.methods);
            writer.name("m.relates_to");
            this.nullableRelationDefaultContentAdapter.toJson(writer, messageVerificationReadyContent.relatesTo);
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    // Rethrows checked reflection exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
