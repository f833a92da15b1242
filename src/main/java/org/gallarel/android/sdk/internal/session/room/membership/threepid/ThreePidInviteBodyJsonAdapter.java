/*
 * Moshi adapter that reads and writes ThreePidInviteBody as a JSON object with the keys id_server,
 * id_access_token, medium and address. Reading matches each key by its index in a prebuilt Options
 * table, parses every value with one shared String adapter and skips unknown keys. It rejects an
 * explicit null as soon as it is read and reports a missing key after the object closes. Writing
 * emits all four keys in a fixed order and refuses a null body.
 */
package org.gallarel.android.sdk.internal.session.room.membership.threepid;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;

public final class ThreePidInviteBodyJsonAdapter
  extends JsonAdapter
{
  public final JsonAdapter stringAdapter;
  public final JsonReader.Options options;
  
  public ThreePidInviteBodyJsonAdapter(Moshi moshi)
  {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // The array order fixes the indices 0 to 3 used by the switch in fromJson, so reordering it
    // means remapping those cases.
    options = JsonReader.Options.of(new String[] { "id_server", "id_access_token", "medium", "address" });
    // One String adapter with no qualifier annotations serves all four fields.
    stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "idServer");
  }
  
  public final Object fromJson(JsonReader reader) throws java.io.IOException
  {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String idServer = null;
    String idAccessToken = null;
    String medium = null;
    String address = null;
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for an unknown key. A repeated key
      // overwrites the earlier value, so the last occurrence wins.
      switch (reader.selectName(options))
      {
      case -1: 
        // For example, {"foo":1} inside the object lands here, and both the name and the value are
        // skipped so parsing carries on.
        reader.skipName();
        reader.skipValue();
        break;
      case 0: 
        idServer = (String)stringAdapter.fromJson(reader);
        // A key present with a JSON null fails at once with unexpectedNull. An absent key is
        // reported only after endObject.
        if (idServer == null) {
          throw Util.unexpectedNull("idServer", "id_server", reader);
        }
        break;
      case 1: 
        idAccessToken = (String)stringAdapter.fromJson(reader);
        if (idAccessToken == null) {
          throw Util.unexpectedNull("idAccessToken", "id_access_token", reader);
        }
        break;
      case 2: 
        medium = (String)stringAdapter.fromJson(reader);
        if (medium == null) {
          throw Util.unexpectedNull("medium", "medium", reader);
        }
        break;
      case 3: 
        address = (String)stringAdapter.fromJson(reader);
        if (address == null) {
          throw Util.unexpectedNull("address", "address", reader);
        }
        break;
      }
    }
    reader.endObject();
    // A local still null here means its key never appeared. The checks run in field order, so for
    // an empty object {} the error names idServer.
    if (idServer == null) {
      throw Util.missingProperty("idServer", "id_server", reader);
    }
    if (idAccessToken == null) {
      throw Util.missingProperty("idAccessToken", "id_access_token", reader);
    }
    if (medium == null) {
      throw Util.missingProperty("medium", "medium", reader);
    }
    if (address == null) {
      throw Util.missingProperty("address", "address", reader);
    }
    return new ThreePidInviteBody(idServer, idAccessToken, medium, address);
  }
  
  public final void toJson(JsonWriter writer, Object value) throws java.io.IOException
  {
    // The cast comes before the writer check, so a value of the wrong type fails with
    // ClassCastException first.
    ThreePidInviteBody body = (ThreePidInviteBody)value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (body != null)
    {
      writer.beginObject();
      writer.name("id_server");
      stringAdapter.toJson(writer, body.idServer);
      writer.name("id_access_token");
      stringAdapter.toJson(writer, body.idAccessToken);
      writer.name("medium");
      stringAdapter.toJson(writer, body.medium);
      writer.name("address");
      stringAdapter.toJson(writer, body.address);
      writer.endObject();
      return;
    }
    // A null body cannot be written by this adapter, and the message points to nullSafe() for
    // nullable values.
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }
  
  public final String toString()
  {
    return "GeneratedJsonAdapter(ThreePidInviteBody)";
  }
}
