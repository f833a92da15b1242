/*
 * Converts Mentions objects to and from a JSON object with a nullable boolean room key and a
 * user_ids key holding a list of strings. fromJson records which of the two keys appeared and
 * skips any others. When both appeared it uses the direct constructor; otherwise it uses a
 * reflective defaults constructor, looked up once and cached. toJson writes both keys.
 */
package org.gallarel.android.sdk.api.session.room.model.message;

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

public final class MentionsJsonAdapter extends JsonAdapter {
  public final JsonReader.Options options;
  public final JsonAdapter nullableBooleanAdapter;
  /**
   * Built from List<String> through Types.newParameterizedType, so each element is read and
   * written as a string.
   */
  public final JsonAdapter nullableListOfStringAdapter;
  public volatile Constructor constructorRef;

  public MentionsJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    this.options = JsonReader.Options.of("room", "user_ids");
    this.nullableBooleanAdapter = moshi.adapter(Boolean.class, EmptySet.INSTANCE, "room");
    this.nullableListOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), EmptySet.INSTANCE, "userIds");
  }

  @Override
  public final Object fromJson(JsonReader reader) {
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      // Bit 0 tracks room and bit 1 tracks user_ids; each is cleared once its key is read.
      int i = -1;
      Boolean room = null;
      List userIds = null;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(this.options)) {
          case -1:
            reader.skipName();
            reader.skipValue();
            break;
          case 0:
            // An explicit JSON null for room is kept as null and still clears the bit.
            room = (Boolean)this.nullableBooleanAdapter.fromJson(reader);
            i &= -2;
            break;
          case 1:
            userIds = (List)this.nullableListOfStringAdapter.fromJson(reader);
            i &= -3;
        }
      }

      reader.endObject();
      // -4 requires both keys. For example, {"room": true} leaves i = -2, so the reflective
      // constructor gives userIds its default.
      if (i == -4) {
        return new Mentions(room, userIds);
      }
      Constructor constructor = this.constructorRef;
      if (constructor == null) {
        // The looked-up constructor takes Boolean, List, the int mask and the defaults marker; it
        // is cached for later reads.
        constructor = Mentions.class.getDeclaredConstructor(Boolean.class, List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
        this.constructorRef = constructor;
        Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
      }

      // Null placeholders for absent keys are replaced by defaults where their bit is set; the
      // trailing null fills the marker.
      Object instance = constructor.newInstance(room, userIds, i, null);
      Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
      return (Mentions)instance;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public final void toJson(JsonWriter writer, Object o) throws IOException {
    Mentions value_ = (Mentions)o;
    Intrinsics.checkNotNullParameter(writer, "writer");
    // Null input is refused; wrap the adapter with nullSafe to write null.
    if (value_ != null) {
      writer.beginObject();
      writer.name("room");
      this.nullableBooleanAdapter.toJson(writer, value_.room);
      writer.name("user_ids");
      this.nullableListOfStringAdapter.toJson(writer, value_.userIds);
      writer.endObject();
    } else {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
  }

  @Override
  public final String toString() {
    // 30 is the length of the text appended below.
    StringBuilder builder = new StringBuilder(30);
    builder.append("GeneratedJsonAdapter(Mentions)");
    String result = builder.toString();
    Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
    return result;
  }

  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
