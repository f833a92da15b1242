/*
 * Converts encrypted event content between JSON and EncryptedEventContent with Moshi. The JSON
 * keys are algorithm, ciphertext, device_id, sender_key, session_id and m.relates_to. One string
 * adapter handles the five string fields, and a relation adapter handles m.relates_to. fromJson
 * tracks which keys were present in a bitmask. When all six are present it calls the plain
 * constructor; otherwise it uses a reflected default-arguments constructor, which is cached in
 * constructorRef after its first lookup.
 */
package org.gallarel.android.sdk.api.session.events.model.content;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;

import org.gallarel.android.sdk.api.session.room.model.relation.RelationDefaultContent;

public final class EncryptedEventContentJsonAdapter extends JsonAdapter {
    /**
     * Null until an input lacking some key is read; then caches the reflected constructor so the
     * lookup normally happens once. Volatile so other threads see the stored value.
     */
    public volatile Constructor constructorRef;
    /**
     * Key order sets the selectName indices 0 to 5 that fromJson matches on, so changing it means
     * renumbering the branches.
     */
    public final JsonReader.Options options = JsonReader.Options.of("algorithm", "ciphertext", "device_id", "sender_key", "session_id", "m.relates_to");
    public final JsonAdapter nullableRelationDefaultContentAdapter;
    public final JsonAdapter nullableStringAdapter;

    public EncryptedEventContentJsonAdapter(Moshi moshi) {
        EmptySet emptySet = EmptySet.INSTANCE;
        this.nullableStringAdapter = moshi.adapter(String.class, emptySet, "algorithm");
        this.nullableRelationDefaultContentAdapter = moshi.adapter(RelationDefaultContent.class, emptySet, "relatesTo");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Each bit cleared marks a property that was present in the JSON
            int mask = -1;
            String algorithm = null;
            String ciphertext = null;
            String deviceId = null;
            String senderKey = null;
            String sessionId = null;
            RelationDefaultContent relatesTo = null;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                // Unrecognised keys are skipped with their values, so extra fields do not stop
                // parsing.
                if (index == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else {
                    JsonAdapter stringAdapter = this.nullableStringAdapter;
                    if (index == 0) {
                        algorithm = (String) stringAdapter.fromJson(reader);
                        // Every key clears its own bit here, bit 0 for algorithm up to bit 5 (-33)
                        // for m.relates_to.
                        mask &= -2;
                    } else if (index == 1) {
                        ciphertext = (String) stringAdapter.fromJson(reader);
                        mask &= -3;
                    } else if (index == 2) {
                        deviceId = (String) stringAdapter.fromJson(reader);
                        mask &= -5;
                    } else if (index == 3) {
                        senderKey = (String) stringAdapter.fromJson(reader);
                        mask &= -9;
                    } else if (index == 4) {
                        sessionId = (String) stringAdapter.fromJson(reader);
                        mask &= -17;
                    } else if (index == 5) {
                        relatesTo = (RelationDefaultContent) this.nullableRelationDefaultContentAdapter.fromJson(reader);
                        mask &= -33;
                    }
                }
            }
            reader.endObject();
            // -64 is -1 with bits 0 through 5 cleared, so the plain constructor runs only when all
            // six keys appeared. Example: input with only algorithm and ciphertext gives -1 & -2 &
            // -3 = -4, so the reflective path runs and the other four parameters take their
            // defaults.
            if (mask == -64) {
                return new EncryptedEventContent(algorithm, ciphertext, deviceId, senderKey, sessionId, relatesTo);
            }
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                // The default-arguments constructor takes the six values, the int mask and a
                // marker; each set bit means that parameter uses its declared default.
                constructor = EncryptedEventContent.class.getDeclaredConstructor(String.class, String.class, String.class, String.class, String.class, RelationDefaultContent.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // The final null fills the marker parameter.
            Object newInstance = constructor.newInstance(algorithm, ciphertext, deviceId, senderKey, sessionId, relatesTo, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return (EncryptedEventContent) newInstance;
        } catch (Throwable throwable) {
            // Failures of any kind, checked ones included, are rethrown unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        EncryptedEventContent encryptedEventContent = (EncryptedEventContent) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // The cast above succeeds on null, so this check is what rejects a null object; use
        // nullSafe to write JSON null.
        if (encryptedEventContent == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Keys are always written in one fixed order, with null values passed to the nested
        // adapters.
        writer.beginObject();
        writer.name("algorithm");
        JsonAdapter stringAdapter = this.nullableStringAdapter;
        stringAdapter.toJson(writer, encryptedEventContent.algorithm);
        writer.name("ciphertext");
        stringAdapter.toJson(writer, encryptedEventContent.ciphertext);
        writer.name("device_id");
        stringAdapter.toJson(writer, encryptedEventContent.deviceId);
        writer.name("sender_key");
        stringAdapter.toJson(writer, encryptedEventContent.senderKey);
        writer.name("session_id");
        stringAdapter.toJson(writer, encryptedEventContent.sessionId);
        writer.name("m.relates_to");
        this.nullableRelationDefaultContentAdapter.toJson(writer, encryptedEventContent.relatesTo);
        writer.endObject();
    }

    public final String toString() {
        return "GeneratedJsonAdapter(EncryptedEventContent)";
    }

    /**
     * The erased cast lets a checked Throwable be thrown without being declared; nothing is ever
     * returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
