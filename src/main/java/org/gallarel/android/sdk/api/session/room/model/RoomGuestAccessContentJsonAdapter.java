/*
 * Reads and writes RoomGuestAccessContent as a JSON object with one optional key, "guest_access",
 * whose value is kept as a raw string. fromJson sets a one-bit mask to show whether the key was
 * read. If it was, the plain constructor is used. If not, the synthetic Kotlin defaults
 * constructor is found by reflection, cached in a volatile field, and called with the mask so that
 * the class's default applies. Checked exceptions leave through rethrow$. toJson always writes the
 * key, even for a null string.
 */
package org.gallarel.android.sdk.api.session.room.model;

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

public final class RoomGuestAccessContentJsonAdapter extends JsonAdapter {

    public final JsonReader.Options options;
    /**
     * Filled by the first read that lacks "guest_access". Concurrent first reads may each look it
     * up, which does no harm because they find the same constructor.
     */
    public volatile Constructor<RoomGuestAccessContent> constructorRef;
    public final JsonAdapter nullableStringAdapter;

    public RoomGuestAccessContentJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        options = JsonReader.Options.of("guest_access");
        nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "guestAccessStr");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            String guestAccessStr = null;
            reader.beginObject();
            // -1 keeps bit 0 set, which tells the defaults constructor that guestAccessStr was not
            // supplied.
            int mask = -1;
            while (reader.hasNext()) {
                int ordinal = reader.selectName(options);
                switch (ordinal) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        continue;
                    case 0:
                        // With a single property, setting -2 is the same as clearing bit 0.
                        mask = -2;
                        // JSON null is kept as null and counts as supplied, unlike a missing key.
                        guestAccessStr = (String) nullableStringAdapter.fromJson(reader);
                        break;
                }
            }
            reader.endObject();
            // -2 means the key was present, even with a null value, so reflection is skipped.
            if (mask == -2) {
                return new RoomGuestAccessContent(guestAccessStr);
            }

            // Not every property was read, so the Kotlin defaults constructor fills in the rest.
            Constructor<RoomGuestAccessContent> constructor = constructorRef;
            if (constructor == null) {
                constructor =
                        RoomGuestAccessContent.class.getDeclaredConstructor(String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // Only reached with mask -1, so the guestAccessStr argument is ignored in favour of
            // the declared default.
            RoomGuestAccessContent instance = constructor.newInstance(guestAccessStr, mask, null);
            Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
            return instance;
        } catch (Throwable th) {
            // Any failure, including IOException from the reader, escapes unwrapped.
            throw rethrow$(th);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object o) throws IOException {
        RoomGuestAccessContent value = (RoomGuestAccessContent) o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("guest_access");
        nullableStringAdapter.toJson(writer, value.guestAccessStr);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(RoomGuestAccessContent)";
    }

    // Rethrows checked exceptions from reflection without declaring them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast rethrows the caught Throwable unchanged. The return type only serves the
        // throw at the call site.
        throw (T) thrown;
    }
}
