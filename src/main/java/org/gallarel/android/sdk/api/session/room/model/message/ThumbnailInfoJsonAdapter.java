/*
 * Converts ThumbnailInfo to and from a JSON object with the keys w, h, size and mimetype, using
 * the adapters Moshi supplies for each property type. While reading, a bit mask records which of
 * the three numeric keys appeared. If all three are present, the public constructor is called
 * directly. Otherwise a Kotlin defaults constructor, found by reflection, receives the mask so
 * that missing values take their declared defaults. Writing emits all four keys in a fixed order.
 */
package org.gallarel.android.sdk.api.session.room.model.message;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class ThumbnailInfoJsonAdapter extends JsonAdapter {

    /**
     * The order sets the index that selectName returns: w is 0 and mimetype is 3, matching the
     * switch cases in fromJson. An unrecognized name returns -1.
     */
    public final JsonReader.Options options = JsonReader.Options.of("w", "h", "size", "mimetype");
    public final JsonAdapter intAdapter;
    public final JsonAdapter longAdapter;
    /**
     * Filled on the first read that lacks a numeric key and reused after that; volatile so that a
     * constructor stored by one thread is visible to others.
     */
    public volatile Constructor constructorRef;
    public final JsonAdapter nullableStringAdapter;

    public ThumbnailInfoJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        EmptySet emptyset = EmptySet.INSTANCE;
        intAdapter = moshi.adapter(Integer.TYPE, emptyset, "width");
        longAdapter = moshi.adapter(Long.TYPE, emptyset, "size");
        nullableStringAdapter = moshi.adapter(String.class, emptyset, "mimeType");
    }

    public Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // These placeholders are passed even when their key is absent, but the still-set mask
            // bit tells the defaults constructor to ignore them.
            Integer width = 0;
            Integer height = 0;
            Long size = 0L;
            reader.beginObject();
            String mimeType = null;
            // All bits start set. Bits 0, 1 and 2 are cleared as w, h and size are read, and any
            // bit still set marks a parameter to default.
            int mask = -1;
            while (reader.hasNext()) {
                switch (reader.selectName(options)) {
                    case 0:
                      width = (Integer) intAdapter.fromJson(reader);
                      // The int adapter yields null for a JSON null, which the primitive property
                      // cannot hold, so an exception naming both the property and its key is
                      // thrown.
                      if (width == null) {
                        throw Util.unexpectedNull("width", "w", reader);
                      }
                      mask &= ~1;
                      break;
                    case 1:
                      height = (Integer) intAdapter.fromJson(reader);
                      if (height == null) {
                        throw Util.unexpectedNull("height", "h", reader);
                      }
                      mask &= ~2;
                      break;
                    case 2:
                      size = (Long) longAdapter.fromJson(reader);
                      if (size == null) {
                        throw Util.unexpectedNull("size", "size", reader);
                      }
                      mask &= ~4;
                      break;
                    case 3:
                      // mimetype clears no bit, so an absent key and a JSON null both pass null.
                      mimeType = (String) nullableStringAdapter.fromJson(reader);
                      break;
                    // Unknown keys are skipped together with their values so the loop can go on.
                    case -1:
                      reader.skipName();
                      reader.skipValue();
                      break;
                }
            }
            reader.endObject();
            // -1 with bits 0 to 2 cleared is -8, so this holds only when w, h and size were all
            // present. Example: {"w":100,"h":50} leaves a mask of -4 with bit 2 (size) still set,
            // so the reflective path runs.
            if (mask == -8) {
                return new ThumbnailInfo(width.intValue(), height.intValue(), size.longValue(), mimeType);
            }
            Constructor constructor = constructorRef;
            if (constructor == null) {
                // The trailing int is the mask and the last type is the marker Kotlin adds to its
                // synthetic defaults constructor; the marker's argument below is null.
                constructor = ThumbnailInfo.class.getDeclaredConstructor(Integer.TYPE, Integer.TYPE, Long.TYPE, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            Object instance = constructor.newInstance(width, height, size, mimeType, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
            return (ThumbnailInfo)instance;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void toJson(JsonWriter writer, Object value) throws IOException {
        ThumbnailInfo thumbnailInfo = (ThumbnailInfo) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is rejected; callers that need nulls must wrap this adapter with
        // nullSafe().
        if (thumbnailInfo == null) throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("w");
        intAdapter.toJson(writer, thumbnailInfo.width);
        writer.name("h");
        intAdapter.toJson(writer, thumbnailInfo.height);
        writer.name("size");
        longAdapter.toJson(writer, thumbnailInfo.size);
        writer.name("mimetype");
        nullableStringAdapter.toJson(writer, thumbnailInfo.mimeType);
        writer.endObject();
    }

    public String toString() {
      return "GeneratedJsonAdapter(ThumbnailInfo)";
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
