/*
 * Reads and writes ThirdPartyUser as a JSON object with keys "userid", "protocol" and "fields".
 * fromJson walks the object's entries and fails at once on a null value for a known key. After the
 * object closes, it also fails when any of the three keys was never seen. Because every property
 * is required, it calls the constructor directly and needs no reflection or bit mask; toJson
 * writes the keys back in the same order.
 */
package org.gallarel.android.sdk.api.session.thirdparty.model;

import kotlin.jvm.internal.Intrinsics;

public final class ThirdPartyUserJsonAdapter extends com.squareup.moshi.JsonAdapter<org.gallarel.android.sdk.api.session.thirdparty.model.ThirdPartyUser> {
  public final com.squareup.moshi.JsonReader.Options options;

  /**
   * One string adapter serves both userId and protocol.
   */
  public final com.squareup.moshi.JsonAdapter<java.lang.String> stringAdapter;

  public final com.squareup.moshi.JsonAdapter<java.util.Map<java.lang.String, java.lang.Object>> mapOfStringAnyAdapter;

  public ThirdPartyUserJsonAdapter(com.squareup.moshi.Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");

    // Option indexes 0, 1 and 2 correspond to the switch cases below.
    com.squareup.moshi.JsonReader.Options of = com.squareup.moshi.JsonReader.Options.of("userid", "protocol", "fields");

    this.options = of;

    Class<java.lang.String> stringType = java.lang.String.class;

    this.stringAdapter = moshi.adapter(stringType, kotlin.collections.SetsKt.<java.lang.annotation.Annotation>emptySet(), "userId");

    Class<java.util.Map> rawType = java.util.Map.class;

    java.lang.reflect.Type keyType = java.lang.String.class;

    java.lang.reflect.Type valueType = java.lang.Object.class;

    this.mapOfStringAnyAdapter = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(rawType, keyType, valueType), kotlin.collections.SetsKt.<java.lang.annotation.Annotation>emptySet(), "fields");
  }

  @java.lang.Override
  public org.gallarel.android.sdk.api.session.thirdparty.model.ThirdPartyUser fromJson(
      com.squareup.moshi.JsonReader reader) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String userId = null;
    String protocol = null;
    java.util.Map<java.lang.String, java.lang.Object> fields = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        case 0:
          userId = this.stringAdapter.fromJson(reader);
          // An explicit JSON null for a required key fails here, naming both the property and its
          // JSON key.
          if (userId == null) {
            throw com.squareup.moshi.internal.Util.unexpectedNull("userId", "userid", reader);
          }
          break;
        case 1:
          // A repeated key replaces the earlier value, so the last occurrence wins.
          protocol = this.stringAdapter.fromJson(reader);
          if (protocol == null) {
            throw com.squareup.moshi.internal.Util.unexpectedNull("protocol", "protocol", reader);
          }
          break;
        case 2:
          fields = this.mapOfStringAnyAdapter.fromJson(reader);
          if (fields == null) {
            throw com.squareup.moshi.internal.Util.unexpectedNull("fields", "fields", reader);
          }
          break;
        case -1:
          // Unknown keys and their values are consumed and ignored.
          reader.skipName();
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // Reached after the object closes, so a null here means the key never appeared. When several
    // keys are missing, only the first in this order is reported.
    if (userId == null) {
      throw com.squareup.moshi.internal.Util.missingProperty("userId", "userid", reader);
    } else if (protocol == null) {
      throw com.squareup.moshi.internal.Util.missingProperty("protocol", "protocol", reader);
    } else if (fields == null) {
      throw com.squareup.moshi.internal.Util.missingProperty("fields", "fields", reader);
    } else {
      // All three values are non-null by this point, so the constructor's own null checks pass.
      return new org.gallarel.android.sdk.api.session.thirdparty.model.ThirdPartyUser(userId, protocol, fields);
    }
  }

  @java.lang.Override
  public void toJson(com.squareup.moshi.JsonWriter writer,
      org.gallarel.android.sdk.api.session.thirdparty.model.ThirdPartyUser value) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value != null) {
      writer.beginObject();
      writer.name("userid");
      this.stringAdapter.toJson(writer, value.userId);
      writer.name("protocol");
      this.stringAdapter.toJson(writer, value.protocol);
      writer.name("fields");
      this.mapOfStringAnyAdapter.toJson(writer, value.fields);
      writer.endObject();
    } else {
      // A null user cannot be written directly; nullSafe is the wrapper that permits it.
      throw new java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
  }

  @java.lang.Override
  public java.lang.String toString() {
    return "GeneratedJsonAdapter(ThirdPartyUser)";
  }
}
