/*
 * Converts ImageInfo objects to and from a JSON object with ten known keys, using one Moshi
 * adapter for each value type. fromJson reads the keys in any order and skips unknown ones. It
 * records each key it sees in a bit mask. If every key except mimetype was seen, it calls the
 * plain constructor. Otherwise it calls the reflective defaults constructor, cached in
 * constructorRef, and passes the mask so that missing fields take their defaults. toJson writes
 * all ten keys from the object's fields.
 */
package org.gallarel.android.sdk.api.session.room.model.message;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;

import org.gallarel.android.sdk.api.session.crypto.model.EncryptedFileInfo;

public final class ImageInfoJsonAdapter extends JsonAdapter {
  public final JsonAdapter intAdapter;
  public final JsonAdapter longAdapter;
  public final JsonAdapter nullableBooleanAdapter;
  public final JsonAdapter nullableEncryptedFileInfoAdapter;
  public final JsonAdapter nullableStringAdapter;
  public final JsonAdapter nullableThumbnailInfoAdapter;
  /**
   * Positions in this name table are the case numbers in fromJson; selectName returns -1 for any
   * key not listed, and that entry is then skipped.
   */
  public final JsonReader.Options options;
  /**
   * Filled on the first read that lacks one of the tracked keys, then reused; volatile so other
   * threads see the stored reference.
   */
  public volatile Constructor constructorRef;

  public ImageInfoJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    this.options = JsonReader.Options.of("mimetype", "w", "h", "size", "thumbnail_info", "thumbnail_url", "thumbnail_file", "xyz.amorgan.blurhash", "is_animated", "org.gallarel.msc4230.is_animated");
    // The last argument names the property for error messages; this one String adapter also reads
    // thumbnail_url and the blurhash key.
    this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "mimeType");
    this.intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "width");
    this.longAdapter = moshi.adapter(Long.TYPE, EmptySet.INSTANCE, "size");
    this.nullableThumbnailInfoAdapter = moshi.adapter(ThumbnailInfo.class, EmptySet.INSTANCE, "thumbnailInfo");
    this.nullableEncryptedFileInfoAdapter = moshi.adapter(EncryptedFileInfo.class, EmptySet.INSTANCE, "thumbnailFile");
    this.nullableBooleanAdapter = moshi.adapter(Boolean.class, EmptySet.INSTANCE, "isAnimatedStable");
  }

  @Override
  public final Object fromJson(JsonReader reader) {
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      // Width, height and size start at 0 so that there is a value to box into the reflective call
      // when their key is absent; the mask tells the constructor to ignore them.
      Integer width = 0;
      Integer height = width;
      // Bit n stays set while key n is absent and is cleared once it is read. For example, w
      // clears bit 1 (value 2, hence &= -3), so JSON with only w, h and size ends with i = -15.
      int i = -1;
      Long size = 0L;
      String mimeType = null;
      ThumbnailInfo thumbnailInfo = null;
      String thumbnailUrl = null;
      EncryptedFileInfo thumbnailFile = null;
      String blurHash = null;
      Boolean stableIsAnimated = null;
      Boolean unstableIsAnimated = null;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(this.options)) {
          case -1:
            reader.skipName();
            reader.skipValue();
            break;
          case 0:
            // Mimetype clears no bit, so bit 0 stays set in every outcome, and the fast-path check
            // below allows for that.
            mimeType = (String)this.nullableStringAdapter.fromJson(reader);
            break;
          case 1:
            Object widthValue = this.intAdapter.fromJson(reader);
            if (widthValue != null) {
              width = (Integer)widthValue;
              i &= -3;
            } else {
              // A JSON null for w is rejected rather than defaulted because width is a primitive
              // int; h and size are handled the same way.
              throw Util.unexpectedNull("width", "w", reader);
            }
            break;
          case 2:
            Object heightValue = this.intAdapter.fromJson(reader);
            if (heightValue != null) {
              height = (Integer)heightValue;
              i &= -5;
            } else {
              throw Util.unexpectedNull("height", "h", reader);
            }
            break;
          case 3:
            Object sizeValue = this.longAdapter.fromJson(reader);
            if (sizeValue != null) {
              size = (Long)sizeValue;
              i &= -9;
            } else {
              throw Util.unexpectedNull("size", "size", reader);
            }
            break;
          case 4:
            thumbnailInfo = (ThumbnailInfo)this.nullableThumbnailInfoAdapter.fromJson(reader);
            i &= -17;
            break;
          case 5:
            thumbnailUrl = (String)this.nullableStringAdapter.fromJson(reader);
            i &= -33;
            break;
          case 6:
            thumbnailFile = (EncryptedFileInfo)this.nullableEncryptedFileInfoAdapter.fromJson(reader);
            i &= -65;
            break;
          case 7:
            blurHash = (String)this.nullableStringAdapter.fromJson(reader);
            i &= -129;
            break;
          case 8:
            stableIsAnimated = (Boolean)this.nullableBooleanAdapter.fromJson(reader);
            i &= -257;
            break;
          case 9:
            unstableIsAnimated = (Boolean)this.nullableBooleanAdapter.fromJson(reader);
            i &= -513;
        }
      }

      reader.endObject();
      // -1023 is -1 with bits 1 through 9 cleared (2+4+...+512 = 1022), meaning every key but
      // mimetype was seen, so the direct constructor can take all values as read.
      if (i == -1023) {
        return new ImageInfo(mimeType, width.intValue(), height.intValue(), size.longValue(), thumbnailInfo, thumbnailUrl, thumbnailFile, blurHash, stableIsAnimated, unstableIsAnimated);
      }
      Constructor constructor = this.constructorRef;
      if (constructor == null) {
        // Kotlin's synthetic defaults constructor takes the normal parameters, then the mask and a
        // marker; each parameter whose bit is still set gets its declared default.
        constructor = ImageInfo.class.getDeclaredConstructor(String.class, Integer.TYPE, Integer.TYPE, Long.TYPE, ThumbnailInfo.class, String.class, EncryptedFileInfo.class, String.class, Boolean.class, Boolean.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
        this.constructorRef = constructor;
        Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
      }

      // The trailing null fills the marker slot; placeholder 0s and nulls for absent keys are
      // replaced by defaults.
      Object instance = constructor.newInstance(mimeType, width, height, size, thumbnailInfo, thumbnailUrl, thumbnailFile, blurHash, stableIsAnimated, unstableIsAnimated, i, null);
      Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
      return (ImageInfo)instance;
    } catch (Throwable thrown) {
      // The reflection above throws checked exceptions such as NoSuchMethodException; rethrow lets
      // them escape unchanged without a throws clause on fromJson.
      throw rethrow(thrown);
    }
  }

  @Override
  public final void toJson(JsonWriter writer, Object o) throws IOException {
    ImageInfo value_ = (ImageInfo)o;
    Intrinsics.checkNotNullParameter(writer, "writer");
    // Only a non-null ImageInfo is written; callers holding nullable values need the nullSafe
    // wrapper named in the message.
    if (value_ != null) {
      writer.beginObject();
      // Every field is written under the same key that fromJson matches for it, in the order of
      // the options table.
      writer.name("mimetype");
      this.nullableStringAdapter.toJson(writer, value_.mimeType);
      writer.name("w");
      this.intAdapter.toJson(writer, value_.width);
      writer.name("h");
      this.intAdapter.toJson(writer, value_.height);
      writer.name("size");
      this.longAdapter.toJson(writer, value_.size);
      writer.name("thumbnail_info");
      this.nullableThumbnailInfoAdapter.toJson(writer, value_.thumbnailInfo);
      writer.name("thumbnail_url");
      this.nullableStringAdapter.toJson(writer, value_.thumbnailUrl);
      writer.name("thumbnail_file");
      this.nullableEncryptedFileInfoAdapter.toJson(writer, value_.thumbnailFile);
      writer.name("xyz.amorgan.blurhash");
      this.nullableStringAdapter.toJson(writer, value_.blurHash);
      writer.name("is_animated");
      this.nullableBooleanAdapter.toJson(writer, value_.isAnimatedStable);
      writer.name("org.gallarel.msc4230.is_animated");
      this.nullableBooleanAdapter.toJson(writer, value_.isAnimatedUnstable);
      writer.endObject();
    } else {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
  }

  @Override
  public final String toString() {
    // 31 is exactly the length of the fixed text appended below.
    StringBuilder builder = new StringBuilder(31);
    builder.append("GeneratedJsonAdapter(ImageInfo)");
    String result = builder.toString();
    Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
    return result;
  }

  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
