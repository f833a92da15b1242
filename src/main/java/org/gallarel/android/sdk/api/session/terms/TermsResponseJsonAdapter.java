/*
 * Maps the JSON object of the terms response to TermsResponse and back, with "policies" as the
 * sole key, holding a string-keyed map. The map adapter is fetched from Moshi once in the
 * constructor and reused. fromJson notes with a bitmask whether "policies" appeared. It then
 * builds the result either through the normal constructor or through a reflectively loaded Kotlin
 * default-arguments constructor, which is cached in a field after the first lookup.
 */
package org.gallarel.android.sdk.api.session.terms;

import kotlin.jvm.internal.Intrinsics;

public final class TermsResponseJsonAdapter
    extends com.squareup.moshi.JsonAdapter<org.gallarel.android.sdk.api.session.terms.TermsResponse> {
  /**
   * Cache for the default-arguments constructor. It is filled only when "policies" is absent from
   * an input, and volatile so the stored reference is visible across threads.
   */
  public volatile java.lang.reflect.Constructor<org.gallarel.android.sdk.api.session.terms.TermsResponse> constructorRef;

  public final com.squareup.moshi.JsonReader.Options options;

  public final com.squareup.moshi.JsonAdapter<java.util.Map<java.lang.String, java.lang.Object>> nullableMapOfStringAnyAdapter;

  public TermsResponseJsonAdapter(com.squareup.moshi.Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");

    // Index 0 is "policies"; selectName gives -1 for names outside this list.
    com.squareup.moshi.JsonReader.Options of = com.squareup.moshi.JsonReader.Options.of("policies");

    this.options = of;

    Class<java.util.Map> rawType = java.util.Map.class;

    java.lang.reflect.Type keyType = java.lang.String.class;

    java.lang.reflect.Type valueType = java.lang.Object.class;

    // The adapter is shared by fromJson and toJson for the policies map.
    this.nullableMapOfStringAnyAdapter = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(rawType, keyType, valueType), kotlin.collections.SetsKt.<java.lang.annotation.Annotation>emptySet(), "policies");
  }

  @Override
  public org.gallarel.android.sdk.api.session.terms.TermsResponse fromJson(com.squareup.moshi.JsonReader reader) {
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // All bits set (-1); bit 0 tracks policies and is cleared to give -2 once that key is read.
      int mask0 = 0xffffffff;
      java.util.Map<java.lang.String, java.lang.Object> policies = null;
      while (reader.hasNext()) {
        switch (reader.selectName(this.options)) {
          case -1:
            // Unrecognised keys are skipped together with their whole value, however deeply
            // nested.
            reader.skipName();
            reader.skipValue();
            break;
          case 0:
            // A second "policies" key replaces the first. A JSON null stores null here but still
            // marks the key as present.
            policies = this.nullableMapOfStringAnyAdapter.fromJson(reader);
            mask0 = 0xfffffffe;
            break;
        }
      }
      reader.endObject();
      // Example: {"policies":{"a":1}} reaches here with -2 and builds directly; {"x":0} still has
      // -1 and uses reflection.
      if (mask0 == 0xfffffffe) {
        return new org.gallarel.android.sdk.api.session.terms.TermsResponse(policies);
      } else {
        java.lang.reflect.Constructor<org.gallarel.android.sdk.api.session.terms.TermsResponse> constructorRef = this.constructorRef;
        if (constructorRef == null) {
          // Looked up by exact parameter types: Map, int for the defaults mask and the marker
          // class Kotlin adds to such constructors.
          constructorRef = org.gallarel.android.sdk.api.session.terms.TermsResponse.class.getDeclaredConstructor(
              java.util.Map.class, java.lang.Integer.TYPE, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER);

          this.constructorRef = constructorRef;

          Intrinsics.checkNotNullExpressionValue(constructorRef, "also(...)");
        }
        // Bit 0 set makes the constructor apply the class's default for policies, not the null
        // argument.
        org.gallarel.android.sdk.api.session.terms.TermsResponse result = constructorRef.newInstance(policies, mask0, null);
        Intrinsics.checkNotNullExpressionValue(result, "newInstance(...)");
        return result;
      }
    } catch (java.lang.Throwable thrown) {
      // rethrow throws in every case; NoSuchMethodException or a reader error propagates as the
      // original exception.
      throw rethrow(thrown);
    }
  }

  @Override
  public void toJson(com.squareup.moshi.JsonWriter writer, org.gallarel.android.sdk.api.session.terms.TermsResponse value)
      throws java.io.IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value != null) {
      writer.beginObject();
      writer.name("policies");
      // policies is handed over as is, null included, after its key is written.
      this.nullableMapOfStringAnyAdapter.toJson(writer, value.policies);
      writer.endObject();
    } else {
      // This adapter does not accept a null object; callers wanting that use nullSafe.
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
  }

  @Override
  public java.lang.String toString() {
    return "GeneratedJsonAdapter(TermsResponse)";
  }

  // Rethrows checked exceptions (I/O and reflection) unwrapped.
  @SuppressWarnings("unchecked")
  private static <T extends java.lang.Throwable> java.lang.RuntimeException rethrow(java.lang.Throwable thrown) throws T {
    // The erased cast lets a checked exception escape while the compiler treats the call as
    // unchecked.
    throw (T) thrown;
  }
}
