/*
 * Converts LocationInfo objects to and from a JSON object whose uri key maps to geoUri and whose
 * description key maps to description, reading both with one String adapter. fromJson tracks each
 * key in a bit mask and uses the direct constructor only when both were seen. Otherwise it uses a
 * cached reflective constructor that fills in defaults for the missing keys. toJson writes both
 * keys.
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

public final class LocationInfoJsonAdapter extends JsonAdapter {
  public final JsonReader.Options options;
  public final JsonAdapter nullableStringAdapter;
  public volatile Constructor constructorRef;

  public LocationInfoJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // Index 0 is uri and index 1 is description, matching the cases in fromJson.
    this.options = JsonReader.Options.of("uri", "description");
    this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "geoUri");
  }

  @Override
  public final Object fromJson(JsonReader reader) {
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      // Bit 0 tracks uri and bit 1 tracks description; each is cleared when its key is read, even
      // if its value is JSON null.
      int i = -1;
      String description = null;
      String geoUri = null;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(this.options)) {
          case -1:
            reader.skipName();
            reader.skipValue();
            break;
          case 0:
            geoUri = (String)this.nullableStringAdapter.fromJson(reader);
            i &= -2;
            break;
          case 1:
            description = (String)this.nullableStringAdapter.fromJson(reader);
            i &= -3;
        }
      }

      reader.endObject();
      // -4 is -1 with bits 0 and 1 cleared, so both keys were seen. With only uri the mask is -2,
      // the reflective path runs, and description takes its default.
      if (i == -4) {
        return new LocationInfo(geoUri, description);
      }
      Constructor constructor = this.constructorRef;
      if (constructor == null) {
        // The signature is the two Strings, then the int mask and the defaults marker; the result
        // is cached in constructorRef after the first lookup.
        constructor = LocationInfo.class.getDeclaredConstructor(String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
        this.constructorRef = constructor;
        Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
      }

      // Absent fields are passed as null and replaced by defaults where their bit is set.
      Object instance = constructor.newInstance(geoUri, description, i, null);
      Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
      return (LocationInfo)instance;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public final void toJson(JsonWriter writer, Object o) throws IOException {
    LocationInfo value_ = (LocationInfo)o;
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ != null) {
      writer.beginObject();
      // The uri key carries geoUri, the same mapping fromJson uses for index 0.
      writer.name("uri");
      this.nullableStringAdapter.toJson(writer, value_.geoUri);
      writer.name("description");
      this.nullableStringAdapter.toJson(writer, value_.description);
      writer.endObject();
    } else {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
  }

  @Override
  public final String toString() {
    // 34 is the length of the text appended below.
    StringBuilder builder = new StringBuilder(34);
    builder.append("GeneratedJsonAdapter(LocationInfo)");
    String result = builder.toString();
    Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
    return result;
  }

  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
