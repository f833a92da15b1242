/*
 * Converts room tombstone content between JSON and RoomTombstoneContent objects for Moshi, using
 * the "body" and "replacement_room" keys, each handled as a nullable string. fromJson walks the
 * object key by key and skips unknown keys. It then picks a constructor depending on whether
 * "body" appeared. toJson writes both names in a fixed order. Both directions share one String
 * adapter, which is obtained from the Moshi instance when the adapter is constructed.
 */
package org.gallarel.android.sdk.api.session.room.model.tombstone;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;

public final class RoomTombstoneContentJsonAdapter extends JsonAdapter<RoomTombstoneContent> {

    /**
     * The order of names matters: selectName returns 0 for "body" and 1 for "replacement_room",
     * and the switch in fromJson depends on those indexes.
     */
    public final JsonReader.Options options = JsonReader.Options.of("body", "replacement_room");

    public final JsonAdapter<String> nullableStringAdapter;

    /**
     * The reflective constructor is looked up the first time it is needed and then cached; the
     * field is volatile so a value stored by one thread is visible to others, and a race at worst
     * repeats the lookup.
     */
    public volatile Constructor<RoomTombstoneContent> constructorRef;

    public RoomTombstoneContentJsonAdapter(final Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "body");
    }

    @Override
    public final RoomTombstoneContent fromJson(final JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            String body = null;
            String replacementRoomId = null;
            // The mask starts at -1 with every default bit set; reading "body" clears bit 0,
            // giving -2, which marks body as supplied even when its JSON value is null.
            int syntheticMask = -1;
            while (reader.hasNext()) {
                final int index = reader.selectName(this.options);
                // Keys outside the options give -1 and are skipped together with their values, so
                // extra fields in the object do not fail parsing.
                if (index == -1) {
                    reader.skipName();
                    reader.skipValue();
                    continue;
                }
                switch (index) {
                    case 0 -> {
                        syntheticMask = -2;
                        body = this.nullableStringAdapter.fromJson(reader);
                    }
                    case 1 -> replacementRoomId = this.nullableStringAdapter.fromJson(reader);
                }
            }
            reader.endObject();
            // When body was present, both arguments are known, so the plain two-argument
            // constructor is called directly.
            if (syntheticMask == -2) {
                return new RoomTombstoneContent(body, replacementRoomId);
            } else {
                // Without body, the Kotlin default-argument constructor is used; it takes the mask
                // (-1 here) and a marker so the class's own default for body applies, e.g. an
                // object holding only "replacement_room" takes this path.
                Constructor<RoomTombstoneContent> constructorRef = this.constructorRef;
                if (constructorRef == null) {
                    constructorRef = RoomTombstoneContent.class.getDeclaredConstructor(String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = constructorRef;
                    Intrinsics.checkNotNullExpressionValue(constructorRef, "also(...)");
                }
                final RoomTombstoneContent newInstance = constructorRef.newInstance(body, replacementRoomId, syntheticMask, null);
                Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                return newInstance;
            }
        } catch (Throwable thrown) {
            // Checked exceptions from reading or from reflection propagate unchanged instead of
            // being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void toJson(final JsonWriter writer, final RoomTombstoneContent value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is rejected here, so callers that need null support must use the adapter's
        // nullSafe wrapper.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("body");
        this.nullableStringAdapter.toJson(writer, value.body);
        writer.name("replacement_room");
        this.nullableStringAdapter.toJson(writer, value.replacementRoomId);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(RoomTombstoneContent)";
    }

    // Rethrows checked I/O and reflection exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
