/*
 * Converts UserIdAndReason to and from JSON with Moshi. fromJson requires user_id and reads an
 * optional reason plus two redact flags, one under a stable key and one under an unstable key,
 * each kept in its own field. toJson always writes all four names. While reading, optional fields
 * that were present are recorded in a bit mask, so absent ones take the class's own defaults
 * through its synthetic constructor.
 */
package org.gallarel.android.sdk.internal.session.room.membership.admin;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;

public final class UserIdAndReasonJsonAdapter extends JsonAdapter {
   public final JsonAdapter stringAdapter;
   public final JsonAdapter nullableStringAdapter;
   public final JsonAdapter nullableBooleanAdapter;
   /**
    * Holds the synthetic defaults constructor after the first lookup, and that constructor is
    * reused afterwards.
    */
   public volatile Constructor constructorRef;
   /**
    * Indexes 0 to 3 match the switch cases in fromJson, so reordering these names would send
    * values to the wrong fields.
    */
   public final JsonReader.Options options = JsonReader.Options.of("user_id", "reason", "redact_events", "org.gallarel.msc4293.redact_events");

   public UserIdAndReasonJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "userId");
      this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "reason");
      this.nullableBooleanAdapter = moshi.adapter(Boolean.class, EmptySet.INSTANCE, "redactEvents");
   }

   public UserIdAndReason fromJson(JsonReader reader) {
      try {
         Intrinsics.checkNotNullParameter(reader, "reader");
         reader.beginObject();
         // All bits start set. Bits 1, 2 and 3 are cleared when reason, redact_events and the
         // unstable key are read, so a bit still set means "use the default". Bit 0 for userId is
         // never cleared, because userId has no default.
         int mask = -1;
         String userId = null;
         String reason = null;
         Boolean redactEvents = null;
         Boolean redactEventsUnstable = null;

         while(reader.hasNext()) {
            switch(reader.selectName(this.options)) {
            // Unknown names are skipped along with their values, and a repeated known name
            // overwrites the earlier value.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               userId = (String)this.stringAdapter.fromJson(reader);
               // An explicit JSON null for user_id fails here, while a missing key fails after the
               // loop with a missing-property error.
               if (userId == null) {
                  throw Util.unexpectedNull("userId", "user_id", reader);
               }
               break;
            case 1:
               reason = (String)this.nullableStringAdapter.fromJson(reader);
               mask &= -3;
               break;
            case 2:
               redactEvents = (Boolean)this.nullableBooleanAdapter.fromJson(reader);
               mask &= -5;
               break;
            case 3:
               redactEventsUnstable = (Boolean)this.nullableBooleanAdapter.fromJson(reader);
               mask &= -9;
            }
         }

         reader.endObject();
         // -15 is -1 with bits 1, 2 and 3 cleared, meaning all three optional keys appeared, even
         // as null, so the plain constructor is enough.
         if (mask == -15) {
            if (userId == null) {
               throw Util.missingProperty("userId", "user_id", reader);
            } else {
               return new UserIdAndReason(userId, reason, redactEvents, redactEventsUnstable);
            }
         } else {
            // Example: an object with only user_id and reason leaves the mask at -3. Bits 2 and 3
            // stay set, so the defaults constructor uses its own values for both redact flags and
            // ignores the nulls passed for them.
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
               constructor = UserIdAndReason.class.getDeclaredConstructor(String.class, String.class, Boolean.class, Boolean.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
               this.constructorRef = constructor;
               Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }

            if (userId == null) {
               throw Util.missingProperty("userId", "user_id", reader);
            } else {
               Object instance = constructor.newInstance(userId, reason, redactEvents, redactEventsUnstable, mask, null);
               Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
               return (UserIdAndReason)instance;
            }
         }
      } catch (Throwable thrown) {
         // Checked exceptions from the reader and from reflection, such as
         // InvocationTargetException, propagate unchanged instead of being wrapped.
         throw sneakyThrow(thrown);
      }
   }

   public void toJson(JsonWriter writer, Object value) throws IOException {
      UserIdAndReason userIdAndReason = (UserIdAndReason) value;
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null value is rejected rather than written as a JSON null, so callers who need nulls
      // must wrap the adapter.
      if (userIdAndReason == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("user_id");
         this.stringAdapter.toJson(writer, userIdAndReason.userId);
         writer.name("reason");
         this.nullableStringAdapter.toJson(writer, userIdAndReason.reason);
         writer.name("redact_events");
         Boolean redactEvents = userIdAndReason.redactEvents;
         JsonAdapter booleanAdapter = this.nullableBooleanAdapter;
         booleanAdapter.toJson(writer, redactEvents);
         writer.name("org.gallarel.msc4293.redact_events");
         booleanAdapter.toJson(writer, userIdAndReason.redactEventsUnstable);
         writer.endObject();
      }
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("GeneratedJsonAdapter");
      builder.append("(UserIdAndReason)");
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
      return result;
   }

   // Rethrows checked exceptions (I/O and reflection) without wrapping them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
