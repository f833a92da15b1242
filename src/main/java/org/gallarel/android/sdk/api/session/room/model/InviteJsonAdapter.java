/*
 * Converts an Invite to and from a JSON object whose one known key is "signed", handing the nested
 * object to the Signed adapter that Moshi supplies. fromJson walks every key, keeps the last
 * "signed" value and skips all others, then checks that one was seen before building the Invite.
 * toJson writes the single key.
 */
package org.gallarel.android.sdk.api.session.room.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.EmptySet;

/**
 * Adapter for Invite. "signed" is required, and an explicit null is an error.
 */
public final class InviteJsonAdapter extends JsonAdapter<Invite> {
   /**
    * Taken once from the Moshi instance in the constructor, so the Signed type's own adapter
    * decides how the nested block reads and writes.
    */
   public final JsonAdapter signedAdapter;
   public final JsonReader.Options options;

   public InviteJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // selectName returns 0 for this "signed" key and -1 for any other key.
      this.options = JsonReader.Options.of("signed");
      this.signedAdapter = moshi.adapter(Signed.class, EmptySet.INSTANCE, "signed");
   }

   @Override
   public Invite fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      Signed signed = null;
      while (reader.hasNext()) {
         switch (reader.selectName(this.options)) {
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            signed = (Signed) this.signedAdapter.fromJson(reader);
            if (signed == null) {
               throw Util.unexpectedNull("signed", "signed", reader);
            }
            break;
         }
      }
      reader.endObject();
      // Reached only when the key never appeared, because a present null value has already thrown
      // inside the loop.
      if (signed == null) {
         throw Util.missingProperty("signed", "signed", reader);
      }
      return new Invite(signed);
   }

   public void toJson(JsonWriter writer, Invite value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      }
      writer.beginObject();
      writer.name("signed");
      this.signedAdapter.toJson(writer, value_.signed);
      writer.endObject();
   }

   public String toString() {
      return "GeneratedJsonAdapter(Invite)";
   }
}
