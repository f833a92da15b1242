/*
 * Converts Olm-encrypted content between JSON and OlmEventContent with Moshi. The key ciphertext
 * is read as a string-keyed map and sender_key as a string. fromJson records which of the two keys
 * were present in a bitmask. With both present it calls the plain constructor; otherwise it uses a
 * reflected default-arguments constructor, cached in constructorRef after the first lookup.
 */
package org.gallarel.android.sdk.api.session.events.model.content;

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
import java.util.Map;

import kotlin.collections.EmptySet;

public final class OlmEventContentJsonAdapter extends JsonAdapter {
    /**
     * Caches the reflected constructor once a partial input has been read; volatile so other
     * threads see it.
     */
    public volatile Constructor constructorRef;
    /**
     * ciphertext gets selectName index 0 and sender_key index 1, matching the branches in
     * fromJson.
     */
    public final JsonReader.Options options = JsonReader.Options.of("ciphertext", "sender_key");
    public final JsonAdapter nullableMapOfStringAnyAdapter;
    public final JsonAdapter nullableStringAdapter;

    public OlmEventContentJsonAdapter(Moshi moshi) {
        EmptySet emptySet = EmptySet.INSTANCE;
        // A parameterized Map<String, Object> type gives a generic map adapter for the ciphertext
        // object.
        this.nullableMapOfStringAnyAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Object.class), emptySet, "ciphertext");
        this.nullableStringAdapter = moshi.adapter(String.class, emptySet, "senderKey");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            Map ciphertext = null;
            String senderKey = null;
            // Each bit cleared marks a property that was present in the JSON
            int mask = -1;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                // Unrecognised keys are skipped along with their values.
                if (index == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (index != 0) {
                    if (index == 1) {
                        senderKey = (String) this.nullableStringAdapter.fromJson(reader);
                        // sender_key clears bit 1 (value 2).
                        mask &= -3;
                    }
                } else {
                    ciphertext = (Map) this.nullableMapOfStringAnyAdapter.fromJson(reader);
                    // ciphertext clears bit 0 (value 1).
                    mask &= -2;
                }
            }
            reader.endObject();
            // -4 is -1 with bits 0 and 1 cleared, so the plain constructor runs only when both
            // keys appeared. Example: input with only sender_key leaves -3, so the reflective path
            // runs and ciphertext takes its declared default.
            if (mask == -4) {
                return new OlmEventContent(ciphertext, senderKey);
            }
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                // The default-arguments constructor takes the two values, the int mask and a
                // marker; a set bit selects that parameter's default.
                constructor = OlmEventContent.class.getDeclaredConstructor(Map.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // The trailing null fills the marker slot.
            Object newInstance = constructor.newInstance(ciphertext, senderKey, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return (OlmEventContent) newInstance;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        OlmEventContent olmEventContent = (OlmEventContent) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Casting null succeeds, so this check is what rejects a null object; wrap with nullSafe
        // to emit JSON null.
        if (olmEventContent == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Both keys are always written, in the same order as the options.
        writer.beginObject();
        writer.name("ciphertext");
        this.nullableMapOfStringAnyAdapter.toJson(writer, olmEventContent.ciphertext);
        writer.name("sender_key");
        this.nullableStringAdapter.toJson(writer, olmEventContent.senderKey);
        writer.endObject();
    }

    public final String toString() {
        return "GeneratedJsonAdapter(OlmEventContent)";
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
