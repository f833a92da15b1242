/*
 * Reads and writes UserProfileSyncUpdate as a JSON object whose single recognised key,
 * "profile_updates", holds a map from strings to arbitrary values. A nested map adapter, obtained
 * once from Moshi in the constructor, does the actual value conversion. After reading, fromJson
 * chooses between the direct constructor, used when the key appeared, and a reflectively found
 * Kotlin default-arguments constructor, used when it did not. That reflective constructor is
 * cached in a field so the lookup happens at most once per adapter under normal use.
 */
package org.gallarel.android.sdk.api.session.sync.model;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfileSyncUpdateJsonAdapter
    extends com.squareup.moshi.JsonAdapter<org.gallarel.android.sdk.api.session.sync.model.UserProfileSyncUpdate> {
  /**
   * Written only on the path where "profile_updates" is missing. It is declared volatile so other
   * threads calling fromJson see the cached value.
   */
  public volatile java.lang.reflect.Constructor<org.gallarel.android.sdk.api.session.sync.model.UserProfileSyncUpdate> constructorRef;

  public final com.squareup.moshi.JsonReader.Options options;

  public final com.squareup.moshi.JsonAdapter<java.util.Map<java.lang.String, java.lang.Object>> nullableMapOfStringNullableAnyAdapter;

  public UserProfileSyncUpdateJsonAdapter(com.squareup.moshi.Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");

    // selectName maps "profile_updates" to index 0 and every other key to -1.
    com.squareup.moshi.JsonReader.Options of = com.squareup.moshi.JsonReader.Options.of("profile_updates");

    this.options = of;

    Class<java.util.Map> rawType = java.util.Map.class;

    java.lang.reflect.Type keyType = java.lang.String.class;

    java.lang.reflect.Type valueType = java.lang.Object.class;

    // Map<String, Object> built with Types; the Object values let nested JSON stay as whatever
    // plain structure the map adapter produces.
    this.nullableMapOfStringNullableAnyAdapter = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(rawType, keyType, valueType), kotlin.collections.SetsKt.<java.lang.annotation.Annotation>emptySet(), "profileUpdates");
  }

  @Override
  public org.gallarel.android.sdk.api.session.sync.model.UserProfileSyncUpdate fromJson(
      com.squareup.moshi.JsonReader reader) {
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // Bit 0 stands for profileUpdates; it is cleared once the key is read, turning -1 into -2.
      int mask0 = 0xffffffff;
      java.util.Map<java.lang.String, java.lang.Object> profileUpdates = null;
      while (reader.hasNext()) {
        switch (reader.selectName(this.options)) {
          case -1:
            reader.skipName();
            // Skipping both name and value keeps the reader aligned on the next entry.
            reader.skipValue();
            break;
          case 0:
            // A duplicate key overwrites the earlier map. An explicit JSON null yields null here
            // yet still clears the bit.
            profileUpdates = this.nullableMapOfStringNullableAnyAdapter.fromJson(reader);
            mask0 = 0xfffffffe;
            break;
        }
      }
      reader.endObject();
      // Example: {"profile_updates":{}} gives mask -2 and an empty map, taking the direct path; {}
      // keeps -1 and falls to the reflective path.
      if (mask0 == 0xfffffffe) {
        return new org.gallarel.android.sdk.api.session.sync.model.UserProfileSyncUpdate(profileUpdates);
      } else {
        java.lang.reflect.Constructor<org.gallarel.android.sdk.api.session.sync.model.UserProfileSyncUpdate> constructorRef = this.constructorRef;
        if (constructorRef == null) {
          // This is the Kotlin synthetic default-arguments constructor: Map, an int of
          // defaulted-parameter bits, and a marker type.
          constructorRef = org.gallarel.android.sdk.api.session.sync.model.UserProfileSyncUpdate.class.getDeclaredConstructor(
              java.util.Map.class, java.lang.Integer.TYPE, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER);

          this.constructorRef = constructorRef;

          Intrinsics.checkNotNullExpressionValue(constructorRef, "also(...)");
        }
        // With bit 0 set, the class's own default for profileUpdates is used and the null argument
        // is ignored.
        org.gallarel.android.sdk.api.session.sync.model.UserProfileSyncUpdate result = constructorRef.newInstance(profileUpdates, mask0, null);
        Intrinsics.checkNotNullExpressionValue(result, "newInstance(...)");
        return result;
      }
    } catch (java.lang.Throwable thrown) {
      // rethrow always throws, so this line only ends the branch for the compiler. Reflection
      // exceptions pass through unwrapped.
      throw rethrow(thrown);
    }
  }

  @Override
  public void toJson(com.squareup.moshi.JsonWriter writer,
      org.gallarel.android.sdk.api.session.sync.model.UserProfileSyncUpdate value) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value != null) {
      writer.beginObject();
      writer.name("profile_updates");
      // The object's profileUpdates, even if null, goes to the map adapter after the key is named.
      this.nullableMapOfStringNullableAnyAdapter.toJson(writer, value.profileUpdates);
      writer.endObject();
    } else {
      // A null object cannot be written; the message points to Moshi's nullSafe wrapper as the way
      // to allow it.
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
  }

  @Override
  public java.lang.String toString() {
    return "GeneratedJsonAdapter(UserProfileSyncUpdate)";
  }

  // Rethrows checked exceptions (I/O and reflection) unwrapped.
  @SuppressWarnings("unchecked")
  private static <T extends java.lang.Throwable> java.lang.RuntimeException rethrow(java.lang.Throwable thrown) throws T {
    // The unchecked cast is erased, so any Throwable leaves with its original type while the
    // method still needs no throws clause.
    throw (T) thrown;
  }
}
