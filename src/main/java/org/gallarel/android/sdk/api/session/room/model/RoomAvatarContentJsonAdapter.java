/*
 * Reads and writes RoomAvatarContent as a JSON object with one optional key, "url". fromJson
 * records in an int mask whether the key was seen. If it was, the plain one-argument constructor
 * is called. If not, the synthetic Kotlin defaults constructor is looked up by reflection, cached,
 * and given the mask so that the class's own default fills the field. Checked reflection
 * exceptions escape through rethrow$. toJson always writes the "url" key, even when its value is
 * null.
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

public final class RoomAvatarContentJsonAdapter extends JsonAdapter {

    public final JsonReader.Options options;
    /**
     * Filled lazily on the first read that lacks "url". Being volatile, a lookup done on one
     * thread is seen by the others. Two racing threads only repeat the same lookup.
     */
    public volatile Constructor<RoomAvatarContent> constructorRef;
    public final JsonAdapter nullableStringAdapter;

    public RoomAvatarContentJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        options = JsonReader.Options.of("url");
        nullableStringAdapter =
                moshi.adapter(String.class, EmptySet.INSTANCE, "avatarUrl");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            String avatarUrl = null;
            reader.beginObject();
            // All bits start set. A set bit 0 means "url" was not read, and the defaults
            // constructor then uses the default value for that parameter.
            int mask = -1;
            while (reader.hasNext()) {
                int ordinal = reader.selectName(options);
                switch (ordinal) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        continue;
                    case 0:
                        // Clearing bit 0 of -1 gives -2. With only one property, assigning -2
                        // directly is the same as masking.
                        mask = -2;
                        // An explicit JSON null is stored as null and still counts as read. This
                        // differs from an absent key, which takes the default.
                        avatarUrl = (String) nullableStringAdapter.fromJson(reader);
                        break;
                }
            }
            reader.endObject();
            // -2 means the single property was read, so no reflection is needed.
            if (mask == -2) {
                return new RoomAvatarContent(avatarUrl);
            }

            // Not every property was read, so the Kotlin defaults constructor fills in the rest.
            Constructor<RoomAvatarContent> constructor = constructorRef;
            if (constructor == null) {
                // The parameter types must match the synthetic constructor exactly: the String
                // field, then the int mask, then the marker type.
                constructor =
                        RoomAvatarContent.class.getDeclaredConstructor(String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // The marker argument is passed as null. Here mask is -1, so the url parameter takes
            // its default.
            RoomAvatarContent instance = constructor.newInstance(avatarUrl, mask, null);
            Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
            return instance;
        } catch (Throwable th) {
            // Every Throwable, including IOException and reflection failures, leaves unchanged and
            // unwrapped.
            throw rethrow$(th);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object o) throws IOException {
        RoomAvatarContent value = (RoomAvatarContent) o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("url");
        nullableStringAdapter.toJson(writer, value.avatarUrl);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(RoomAvatarContent)";
    }

    // Rethrows checked exceptions from reflection without declaring them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown as it is. The
        // RuntimeException return type only lets callers write "throw rethrow$(...)".
        throw (T) thrown;
    }
}
