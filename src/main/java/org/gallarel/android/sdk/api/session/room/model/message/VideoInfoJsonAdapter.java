/*
 * Converts VideoInfo to and from a JSON object with nine keys, among them a nested thumbnail_info
 * object and a thumbnail_file object, each read and written by the adapter Moshi supplies for its
 * type. While reading, a bit mask records which keys after mimetype were seen. If all eight
 * appear, the public constructor is called. Otherwise a Kotlin defaults constructor, found by
 * reflection, receives the mask so that absent properties take their declared defaults. Writing
 * emits all nine keys in a fixed order.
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

import org.gallarel.android.sdk.api.session.crypto.model.EncryptedFileInfo;

public final class VideoInfoJsonAdapter extends JsonAdapter {

    /**
     * The order sets the index that selectName returns: mimetype is 0 and xyz.amorgan.blurhash is
     * 8, matching the switch cases in fromJson.
     */
    public final JsonReader.Options options = JsonReader.Options.of("mimetype", "w", "h", "size", "duration", "thumbnail_info", "thumbnail_url", "thumbnail_file", "xyz.amorgan.blurhash");
    public final JsonAdapter intAdapter;
    public final JsonAdapter longAdapter;
    public final JsonAdapter nullableEncryptedFileInfoAdapter;
    /**
     * Looked up on the first read that misses a key and reused after that; volatile so that other
     * threads see the stored reference.
     */
    public volatile Constructor constructorRef;
    /**
     * Shared by mimetype, thumbnail_url and xyz.amorgan.blurhash, since all three are nullable
     * strings.
     */
    public final JsonAdapter nullableStringAdapter;
    public final JsonAdapter nullableThumbnailInfoAdapter;

    public VideoInfoJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        EmptySet emptyset = EmptySet.INSTANCE;
        nullableStringAdapter = moshi.adapter(String.class, emptyset, "mimeType");
        intAdapter = moshi.adapter(Integer.TYPE, emptyset, "width");
        longAdapter = moshi.adapter(Long.TYPE, emptyset, "size");
        nullableThumbnailInfoAdapter = moshi.adapter(ThumbnailInfo.class, emptyset, "thumbnailInfo");
        nullableEncryptedFileInfoAdapter = moshi.adapter(EncryptedFileInfo.class, emptyset, "thumbnailFile");
    }

    public Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // These placeholders are passed for absent keys, but the still-set mask bit makes the
            // defaults constructor replace them.
            Integer width = 0;
            Integer height = 0;
            Long size = 0L;
            Integer duration = 0;
            reader.beginObject();
            String mimeType = null;
            ThumbnailInfo thumbnailInfo = null;
            String thumbnailUrl = null;
            EncryptedFileInfo thumbnailFile = null;
            String blurHash = null;
            // Bit n stands for constructor parameter n. Bits 1 to 8 are cleared as their keys are
            // read, while bit 0 (mimetype) is never cleared.
            int mask = -1;
            while (reader.hasNext()) {
                switch (reader.selectName(options)) {
                    case 0:
                        // mimetype clears no bit, so an absent key and a JSON null both give null.
                        mimeType = (String) nullableStringAdapter.fromJson(reader);
                        break;
                    case 1:
                        width = (Integer) intAdapter.fromJson(reader);
                        // A JSON null for a primitive property is rejected with an exception
                        // naming both the property and its JSON key.
                        if (width == null) {
                            throw Util.unexpectedNull("width", "w", reader);
                        }
                        mask &= ~2;
                        break;
                    case 2:
                        height = (Integer) intAdapter.fromJson(reader);
                        if (height == null) {
                            throw Util.unexpectedNull("height", "h", reader);
                        }
                        mask &= ~4;
                        break;
                    case 3:
                        size = (Long) longAdapter.fromJson(reader);
                        if (size == null) {
                            throw Util.unexpectedNull("size", "size", reader);
                        }
                        mask &= ~8;
                        break;
                    case 4:
                        duration = (Integer) intAdapter.fromJson(reader);
                        if (duration == null) {
                            throw Util.unexpectedNull("duration", "duration", reader);
                        }
                        mask &= ~16;
                        break;
                    case 5:
                        thumbnailInfo = (ThumbnailInfo) nullableThumbnailInfoAdapter.fromJson(reader);
                        // Nullable properties still clear their bit when read, so an explicit JSON
                        // null is passed as null rather than replaced by the default.
                        mask &= ~32;
                        break;
                    case 6:
                        thumbnailUrl = (String) nullableStringAdapter.fromJson(reader);
                        mask &= ~64;
                        break;
                    case 7:
                        thumbnailFile = (EncryptedFileInfo) nullableEncryptedFileInfoAdapter.fromJson(reader);
                        mask &= ~128;
                        break;
                    case 8:
                        blurHash = (String) nullableStringAdapter.fromJson(reader);
                        mask &= ~256;
                        break;
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            // -1 with bits 1 to 8 cleared is -511, which is reached only when every key but
            // mimetype was present. Example: mimetype, w, h, size and duration alone leave -31, so
            // bits 5 to 8 stay set and the reflective path defaults the thumbnail_info,
            // thumbnail_url, thumbnail_file and blurhash properties.
            if (mask == -511) {
                return new VideoInfo(mimeType, width.intValue(), height.intValue(), size.longValue(), duration.intValue(), thumbnailInfo, thumbnailUrl, thumbnailFile, blurHash);
            }
            Constructor constructor = constructorRef;
            if (constructor == null) {
                // Nine property types come first, then the mask int and Kotlin's
                // defaults-constructor marker, whose argument below is null.
                constructor = VideoInfo.class.getDeclaredConstructor(String.class, Integer.TYPE, Integer.TYPE, Long.TYPE, Integer.TYPE, ThumbnailInfo.class, String.class, EncryptedFileInfo.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // Reflection unboxes the boxed width, height, size and duration for their primitive
            // parameters.
            Object instance = constructor.newInstance(mimeType, width, height, size, duration, thumbnailInfo, thumbnailUrl, thumbnailFile, blurHash, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
            return (VideoInfo)instance;
        } catch (Throwable thrown) {
            // Rethrows checked reflection and I/O exceptions unchanged, because fromJson declares
            // none.
            throw sneakyThrow(thrown);
        }
    }

    public void toJson(JsonWriter writer, Object value) throws IOException {
        VideoInfo videoInfo = (VideoInfo) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is rejected; callers that need nulls must wrap this adapter with
        // nullSafe().
        if (videoInfo == null) throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("mimetype");
        nullableStringAdapter.toJson(writer, videoInfo.mimeType);
        writer.name("w");
        intAdapter.toJson(writer, videoInfo.width);
        writer.name("h");
        intAdapter.toJson(writer, videoInfo.height);
        writer.name("size");
        longAdapter.toJson(writer, videoInfo.size);
        writer.name("duration");
        intAdapter.toJson(writer, videoInfo.duration);
        writer.name("thumbnail_info");
        // Nested objects are written by their own adapters, and null fields go through the
        // nullable adapters as JSON null.
        nullableThumbnailInfoAdapter.toJson(writer, videoInfo.thumbnailInfo);
        writer.name("thumbnail_url");
        nullableStringAdapter.toJson(writer, videoInfo.thumbnailUrl);
        writer.name("thumbnail_file");
        nullableEncryptedFileInfoAdapter.toJson(writer, videoInfo.thumbnailFile);
        writer.name("xyz.amorgan.blurhash");
        nullableStringAdapter.toJson(writer, videoInfo.blurHash);
        writer.endObject();
    }

    public String toString() {
      return "GeneratedJsonAdapter(VideoInfo)";
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
