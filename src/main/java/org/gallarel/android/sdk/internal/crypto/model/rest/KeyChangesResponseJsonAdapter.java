/*
 * Maps a JSON object with two string-list keys, "changed" and "left", to and from
 * KeyChangesResponse. Both lists go through one shared List<String> adapter. fromJson records
 * which keys appeared as cleared bits in an int mask. With both keys present it calls the plain
 * two-argument constructor; otherwise it passes the mask to a reflectively found constructor,
 * cached in constructorRef, so missing keys take their declared defaults. toJson always writes
 * both keys.
 */
package org.gallarel.android.sdk.internal.crypto.model.rest;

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

import kotlin.collections.SetsKt;

public final class KeyChangesResponseJsonAdapter extends JsonAdapter<KeyChangesResponse> {
    /**
     * Looked up on the first read that lacks a key, then reused. volatile makes the stored
     * reference visible across threads.
     */
    public volatile Constructor<KeyChangesResponse> constructorRef;
    public final JsonAdapter<List<String>> nullableListOfStringAdapter;
    public final JsonReader.Options options;

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(KeyChangesResponse)";
    }

    public KeyChangesResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index 0 is "changed" and index 1 is "left", matching the selectName branches below.
        JsonReader.Options of = JsonReader.Options.of("changed", "left");
        this.options = of;
        // Built with Types.newParameterizedType so the element type String is kept despite
        // erasure. A JSON null list reads as null.
        this.nullableListOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "changed");
    }

    @Override
    public KeyChangesResponse fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // All bits start set, meaning every parameter uses its default until its key is read.
            int mask = -1;
            reader.beginObject();
            List<String> list = null;
            List<String> list2 = null;
            while (reader.hasNext()) {
                int selectName = reader.selectName(this.options);
                if (selectName == -1) {
                    reader.skipName();
                    // Unknown keys are skipped entirely. Duplicates of known keys keep the last
                    // value.
                    reader.skipValue();
                } else if (selectName == 0) {
                    list = this.nullableListOfStringAdapter.fromJson(reader);
                    // Clears bit 0: -1 & -2 = -2. An explicit JSON null still clears it, so a null
                    // value replaces the default.
                    mask &= -2;
                } else if (selectName == 1) {
                    list2 = this.nullableListOfStringAdapter.fromJson(reader);
                    // Clears bit 1. With both keys read, -1 & -2 & -3 = -4.
                    mask &= -3;
                }
            }
            reader.endObject();
            // Every defaulted parameter was present, so the primary constructor applies.
            if (mask == -4) {
                return new KeyChangesResponse(list, list2);
            }
            // Reached when a key is missing. For example, with only "changed" present, mask is -2,
            // and bit 1 stays set so "left" gets its default.
            Constructor<KeyChangesResponse> constructor = this.constructorRef;
            if (constructor == null) {
                Class cls = Integer.TYPE;
                Constructor<KeyChangesResponse> declaredConstructor = KeyChangesResponse.class.getDeclaredConstructor(List.class, List.class, cls, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = declaredConstructor;
                Intrinsics.checkNotNullExpressionValue(declaredConstructor, "also(...)");
                constructor = declaredConstructor;
            }
            KeyChangesResponse newInstance = constructor.newInstance(list, list2, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, KeyChangesResponse keyChangesResponse) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (keyChangesResponse != null) {
            jsonWriter.beginObject();
            jsonWriter.name("changed");
            // Writes the list through the adapter, so a null list is emitted as a JSON null,
            // subject to the writer's null setting.
            this.nullableListOfStringAdapter.toJson(jsonWriter, keyChangesResponse.changed);
            jsonWriter.name("left");
            this.nullableListOfStringAdapter.toJson(jsonWriter, keyChangesResponse.left);
            jsonWriter.endObject();
            return;
        }
        // A null object is rejected; wrap the adapter with nullSafe() to allow it.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Erasure turns this into a plain throw of the original throwable, letting checked
        // exceptions escape fromJson undeclared.
        throw (T) thrown;
    }
}
