/*
 * Converts LocationAsset objects to and from a JSON object with a single type key, using Moshi's
 * String adapter for the value. fromJson notes whether type appeared. If it did, it uses the
 * direct constructor; if not, it uses a cached reflective defaults constructor. toJson always
 * writes the key.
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

public final class LocationAssetJsonAdapter extends JsonAdapter {
  public final JsonReader.Options options;
  public final JsonAdapter nullableStringAdapter;
  /**
   * Filled on the first read that lacks type and reused for later reads.
   */
  public volatile Constructor constructorRef;

  public LocationAssetJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    this.options = JsonReader.Options.of("type");
    this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "type");
  }

  @Override
  public final Object fromJson(JsonReader reader) {
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      // Bit 0 stays set while type is absent; reading type sets the mask straight to -2, with only
      // bit 0 cleared.
      int i = -1;
      String type = null;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(this.options)) {
          case -1:
            reader.skipName();
            reader.skipValue();
            break;
          case 0:
            type = (String)this.nullableStringAdapter.fromJson(reader);
            // A JSON null still counts as present, so type becomes null instead of its declared
            // default.
            i = -2;
        }
      }

      reader.endObject();
      // -2 means type was seen; an empty object {} leaves -1, so the reflective constructor gives
      // type its default.
      if (i == -2) {
        return new LocationAsset(type);
      }
      Constructor constructor = this.constructorRef;
      if (constructor == null) {
        constructor = LocationAsset.class.getDeclaredConstructor(String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
        this.constructorRef = constructor;
        Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
      }

      // Type is null here and is ignored because its bit is set; the trailing null fills the
      // marker parameter.
      Object instance = constructor.newInstance(type, i, null);
      Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
      return (LocationAsset)instance;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public final void toJson(JsonWriter writer, Object o) throws IOException {
    LocationAsset value_ = (LocationAsset)o;
    Intrinsics.checkNotNullParameter(writer, "writer");
    // Null input is refused; wrap the adapter with nullSafe to write null.
    if (value_ != null) {
      writer.beginObject();
      writer.name("type");
      this.nullableStringAdapter.toJson(writer, value_.type);
      writer.endObject();
    } else {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
  }

  @Override
  public final String toString() {
    // 35 is the length of the text appended below.
    StringBuilder builder = new StringBuilder(35);
    builder.append("GeneratedJsonAdapter(LocationAsset)");
    String result = builder.toString();
    Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
    return result;
  }

  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
