/*
 * Reads and writes Signed as a JSON object with the three required keys token, signatures and
 * mxid. fromJson skips unknown keys and rejects a key whose value is JSON null as soon as it is
 * read. After the object ends it rejects any key that never appeared, so the Signed constructor
 * only receives non-null values. toJson writes the three keys in the same fixed order.
 */
package org.gallarel.android.sdk.api.session.room.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;

import java.io.IOException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;

public final class SignedJsonAdapter extends JsonAdapter<Signed> {
   public final JsonAdapter anyAdapter;
   public final JsonAdapter stringAdapter;
   public final JsonReader.Options options;

   public SignedJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      this.options = JsonReader.Options.of("token", "signatures", "mxid");
      // One String adapter is shared by token and mxid.
      this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "token");
      // The Object adapter accepts any JSON value and returns whatever Java type Moshi maps it to,
      // such as a map for a JSON object.
      this.anyAdapter = moshi.adapter(Object.class, EmptySet.INSTANCE, "signatures");
   }

   @Override
   public Signed fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String token = null;
      Object signatures = null;
      String mxid = null;

      while (reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            // A repeated key overwrites the earlier value.
            token = (String)this.stringAdapter.fromJson(reader);
            if (token == null) {
               // unexpectedNull reports an explicit null together with the reader's path,
               // separately from a key that is absent.
               throw Util.unexpectedNull("token", "token", reader);
            }
            break;
         case 1:
            signatures = this.anyAdapter.fromJson(reader);
            if (signatures == null) {
               throw Util.unexpectedNull("signatures", "signatures", reader);
            }
            break;
         case 2:
            mxid = (String)this.stringAdapter.fromJson(reader);
            if (mxid == null) {
               throw Util.unexpectedNull("mxid", "mxid", reader);
            }
            break;
         }
      }

      reader.endObject();
      // A local can still be null here only if its key never appeared, because an explicit null
      // already threw inside the loop.
      if (token == null) {
         throw Util.missingProperty("token", "token", reader);
      }
      if (signatures == null) {
         throw Util.missingProperty("signatures", "signatures", reader);
      }
      if (mxid == null) {
         throw Util.missingProperty("mxid", "mxid", reader);
      }
      return new Signed(token, signatures, mxid);
   }

   public void toJson(JsonWriter writer, Signed value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("token");
         this.stringAdapter.toJson(writer, value_.token);
         writer.name("signatures");
         this.anyAdapter.toJson(writer, value_.signatures);
         writer.name("mxid");
         this.stringAdapter.toJson(writer, value_.mxid);
         writer.endObject();
      }
   }

   public String toString() {
      return "GeneratedJsonAdapter(Signed)";
   }
}
