/*
 * Converts ImagePackMeta to and from a JSON object with the keys display_name, avatar_url and
 * usage. fromJson reads the keys in any order and records in an int mask which ones appeared. If
 * all three appeared it calls the plain constructor; otherwise it calls the Kotlin defaults
 * constructor, which is looked up by reflection once and cached in constructorRef. toJson writes
 * all three keys in a fixed order through the same child adapters.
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
import java.util.List;

import kotlin.collections.EmptySet;

public final class ImagePackMetaJsonAdapter extends JsonAdapter {
  /**
   * Volatile so a constructor found on one thread is seen by others; a race between threads only
   * repeats the same lookup.
   */
  public volatile Constructor<ImagePackMeta> constructorRef;

  public final JsonAdapter<String> nullableStringAdapter;

  public final JsonAdapter<List<String>> nullableListOfStringAdapter;

  public final JsonReader.Options options;

  public ImagePackMetaJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // selectName returns a key's position in this list: display_name is 0, avatar_url is 1 and
    // usage is 2. Bit n of the mask belongs to index n.
    JsonReader.Options of = JsonReader.Options.of("display_name", "avatar_url", "usage");
    this.options = of;
    EmptySet emptySet = EmptySet.INSTANCE;
    JsonAdapter<String> adapter = moshi.adapter(String.class, emptySet, "displayName");
    this.nullableStringAdapter = adapter;
    JsonAdapter<List<String>> adapter2 = moshi.adapter(Types.newParameterizedType(List.class, String.class), emptySet, "usage");
    this.nullableListOfStringAdapter = adapter2;
  }

  @Override // com.squareup.moshi.JsonAdapter
  public final Object fromJson(JsonReader jsonReader) {
    try {
      Intrinsics.checkNotNullParameter(jsonReader, "reader");
      jsonReader.beginObject();
      // Each cleared bit marks a property that was present in the JSON.
      int mask = -1;
      List list = null;
      String avatarUrl = null;
      String displayName = null;
      while (jsonReader.hasNext()) {
        int selectName = jsonReader.selectName(this.options);
        // -1 marks a key that is not listed; its name and value are skipped so that extra fields
        // do not fail the read.
        if (selectName != -1) {
          if (selectName != 0) {
            if (selectName != 1) {
              if (selectName == 2) {
                list = (List) this.nullableListOfStringAdapter.fromJson(jsonReader);
                // -5 clears bit 2. A JSON null still clears its bit, so an explicit null stays
                // null rather than taking a default.
                mask &= -5;
              }
            } else {
              avatarUrl = (String) this.nullableStringAdapter.fromJson(jsonReader);
              mask &= -3;
            }
          } else {
            displayName = (String) this.nullableStringAdapter.fromJson(jsonReader);
            mask &= -2;
          }
        } else {
          jsonReader.skipName();
          jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // -8 is -1 with bits 0 to 2 cleared, which means all three keys appeared.
      if (mask == -8) {
        return new ImagePackMeta(displayName, avatarUrl, list);
      }
      // Some properties are missing: use the synthetic defaults constructor.
      Constructor<ImagePackMeta> constructor = this.constructorRef;
      if (constructor == null) {
        constructor = ImagePackMeta.class.getDeclaredConstructor(String.class, String.class, List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
        this.constructorRef = constructor;
        Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
      }
      // Set bits mark the parameters the constructor replaces with their defaults. For example, if
      // only display_name was seen the mask is -2, so avatar_url and usage get defaults.
      ImagePackMeta newInstance = constructor.newInstance(displayName, avatarUrl, list, Integer.valueOf(mask), null);
      Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
      return newInstance;
    } catch (Throwable throwable) {
      // Exceptions from the reader or from reflection propagate unchanged.
      throw rethrow(throwable);
    }
  }

  @Override // com.squareup.moshi.JsonAdapter
  public final void toJson(JsonWriter jsonWriter, Object value) throws IOException {
    ImagePackMeta imagePackMeta = (ImagePackMeta) value;
    Intrinsics.checkNotNullParameter(jsonWriter, "writer");
    if (imagePackMeta != null) {
      jsonWriter.beginObject();
      jsonWriter.name("display_name");
      this.nullableStringAdapter.toJson(jsonWriter, imagePackMeta.displayName);
      jsonWriter.name("avatar_url");
      this.nullableStringAdapter.toJson(jsonWriter, imagePackMeta.avatarUrl);
      jsonWriter.name("usage");
      this.nullableListOfStringAdapter.toJson(jsonWriter, imagePackMeta.usage);
      jsonWriter.endObject();
      return;
    }
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }

  public final String toString() {
    return "GeneratedJsonAdapter(ImagePackMeta)";
  }

  // Rethrows checked exceptions without declaring them.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
