/*
 * Converts ImagePackRoomsContent to and from a JSON object whose only known key, rooms, holds a
 * three-level map of string keys with values of any type at the bottom. fromJson skips unknown
 * keys and notes whether rooms was seen. If it was, fromJson calls the plain constructor;
 * otherwise it calls the Kotlin defaults constructor, which is looked up by reflection once and
 * cached in constructorRef. toJson always writes the rooms key.
 */
package org.gallarel.android.sdk.api.session.room.model.imagepack;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Map;

import kotlin.collections.EmptySet;

public final class ImagePackRoomsContentJsonAdapter extends JsonAdapter {
  public volatile Constructor<ImagePackRoomsContent> constructorRef;

  public final JsonAdapter<Map<String, Map<String, Map<String, Object>>>> nullableMapOfStringMapOfStringMapOfStringAnyAdapter;

  public final JsonReader.Options options;

  public ImagePackRoomsContentJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options of = JsonReader.Options.of("rooms");
    this.options = of;
    Class<Map> cls = Map.class;
    // The type is built from the inside out: first Map<String, Object>, then a map of String to
    // that, then the outer map of String to that again.
    java.lang.reflect.ParameterizedType newParameterizedType = Types.newParameterizedType(cls, String.class, Object.class);
    java.lang.reflect.ParameterizedType newParameterizedType2 = Types.newParameterizedType(cls, String.class, newParameterizedType);
    JsonAdapter<Map<String, Map<String, Map<String, Object>>>> adapter = moshi.adapter(Types.newParameterizedType(cls, String.class, newParameterizedType2), EmptySet.INSTANCE, "rooms");
    this.nullableMapOfStringMapOfStringMapOfStringAnyAdapter = adapter;
  }

  @Override // com.squareup.moshi.JsonAdapter
  public final Object fromJson(JsonReader jsonReader) {
    try {
      Intrinsics.checkNotNullParameter(jsonReader, "reader");
      jsonReader.beginObject();
      // Each cleared bit marks a property that was present in the JSON.
      int mask = -1;
      Map map = null;
      while (jsonReader.hasNext()) {
        int selectName = jsonReader.selectName(this.options);
        if (selectName != -1) {
          if (selectName == 0) {
            map = (Map) this.nullableMapOfStringMapOfStringMapOfStringAnyAdapter.fromJson(jsonReader);
            // This assigns the mask instead of clearing a bit, but with one property the result is
            // the same: -2, with bit 0 cleared. A JSON null for rooms still counts as present.
            mask = -2;
          }
        } else {
          jsonReader.skipName();
          jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      if (mask == -2) {
        return new ImagePackRoomsContent(map);
      }
      // The property is missing: use the synthetic defaults constructor.
      Constructor<ImagePackRoomsContent> constructor = this.constructorRef;
      if (constructor == null) {
        constructor = ImagePackRoomsContent.class.getDeclaredConstructor(Map.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
        this.constructorRef = constructor;
        Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
      }
      // This point is reached only when rooms was absent, so the mask is still -1 and its set bit
      // 0 makes the constructor use the default for rooms.
      ImagePackRoomsContent newInstance = constructor.newInstance(map, Integer.valueOf(mask), null);
      Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
      return newInstance;
    } catch (Throwable throwable) {
      // Reader errors and reflection exceptions, such as an InvocationTargetException from
      // newInstance, propagate unchanged and undeclared.
      throw rethrow(throwable);
    }
  }

  @Override // com.squareup.moshi.JsonAdapter
  public final void toJson(JsonWriter jsonWriter, Object value) throws IOException {
    ImagePackRoomsContent imagePackRoomsContent = (ImagePackRoomsContent) value;
    Intrinsics.checkNotNullParameter(jsonWriter, "writer");
    // Null content is refused with the exception below instead of being written as a JSON null.
    if (imagePackRoomsContent != null) {
      jsonWriter.beginObject();
      jsonWriter.name("rooms");
      this.nullableMapOfStringMapOfStringMapOfStringAnyAdapter.toJson(jsonWriter, imagePackRoomsContent.rooms);
      jsonWriter.endObject();
      return;
    }
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }

  public final String toString() {
    return "GeneratedJsonAdapter(ImagePackRoomsContent)";
  }

  // Rethrows checked exceptions without declaring them.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
