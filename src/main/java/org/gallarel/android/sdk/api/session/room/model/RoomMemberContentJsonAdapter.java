/*
 * Converts RoomMemberContent to and from a JSON object by hand, with one adapter per value type
 * taken from Moshi in the constructor and shared by all keys of that type. fromJson matches each
 * key against the fixed options list, keeps the last value seen for each, and after the object
 * ends checks for membership before calling the constructor with all twelve values. toJson writes
 * every key in the options order, reusing that list for the six colour key names so reader and
 * writer share one spelling.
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
 * Adapter for RoomMemberContent. Only "membership" is required; the other keys fall back to the
 * constructor's defaults when absent.
 */
public final class RoomMemberContentJsonAdapter extends JsonAdapter<RoomMemberContent> {
   public final JsonAdapter membershipAdapter;
   /**
    * One String adapter serves reason, displayname and avatar_url.
    */
   public final JsonAdapter nullableStringAdapter;
   /**
    * Bound to the primitive boolean type, used only for "is_direct".
    */
   public final JsonAdapter booleanAdapter;
   public final JsonAdapter nullableInviteAdapter;
   /**
    * An Object adapter, so each colour value comes back in whatever JSON shape it has, such as a
    * map, list, string or number.
    */
   public final JsonAdapter nullableAnyAdapter;
   public final JsonReader.Options options;

   public RoomMemberContentJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // The order is a contract: indexes 0 to 5 are the switch cases in fromJson, and 6 to 11 are
      // the colour keys, which fromJson and toJson both address by the offset 6.
      this.options = JsonReader.Options.of("membership", "reason", "displayname", "avatar_url", "is_direct", "third_party_invite",
              "m.color_preference", "eu.she-a.color", "chat.commet.profile_color_scheme", "moe.sable.app.name_color_light_theme",
              "moe.sable.app.name_color_dark_theme", "moe.sable.app.name_color");
      this.membershipAdapter = moshi.adapter(Membership.class, EmptySet.INSTANCE, "membership");
      this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "reason");
      this.booleanAdapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "isDirect");
      this.nullableInviteAdapter = moshi.adapter(Invite.class, EmptySet.INSTANCE, "thirdPartyInvite");
      this.nullableAnyAdapter = moshi.adapter(Object.class, EmptySet.INSTANCE, "colorPreference");
   }

   @Override
   public RoomMemberContent fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      Membership membership = null;
      String reason = null;
      String displayName = null;
      String avatarUrl = null;
      // Starts false, so an object without "is_direct" builds a non-direct member.
      boolean isDirect = false;
      Invite thirdPartyInvite = null;
      // One slot per colour key, filled at index - 6; a key that never appears leaves its slot
      // null.
      Object[] colors = new Object[6];

      while (reader.hasNext()) {
         // The key's position in options, or -1 for a key not listed there.
         int index = reader.selectName(this.options);
         switch (index) {
         case -1:
            // skipName then skipValue drops an unknown key together with its whole value, nested
            // objects included.
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            membership = (Membership) this.membershipAdapter.fromJson(reader);
            // An explicit JSON null fails here, in addition to a missing key failing after the
            // loop.
            if (membership == null) {
               throw Util.unexpectedNull("membership", "membership", reader);
            }
            break;
         case 1:
            reason = (String) this.nullableStringAdapter.fromJson(reader);
            break;
         case 2:
            displayName = (String) this.nullableStringAdapter.fromJson(reader);
            break;
         case 3:
            avatarUrl = (String) this.nullableStringAdapter.fromJson(reader);
            break;
         case 4:
            Boolean value = (Boolean) this.booleanAdapter.fromJson(reader);
            // A null "is_direct" fails rather than falling back to false.
            if (value == null) {
               throw Util.unexpectedNull("isDirect", "is_direct", reader);
            }
            isDirect = value;
            break;
         case 5:
            thirdPartyInvite = (Invite) this.nullableInviteAdapter.fromJson(reader);
            break;
         // Every index from 6 to 11 lands here; for example "moe.sable.app.name_color" is index
         // 11, so it goes to colors[5] and becomes sableNameColor.
         default:
            // Keys 6 to 11 are the colour fields, in the constructor's order.
            colors[index - 6] = this.nullableAnyAdapter.fromJson(reader);
            break;
         }
      }

      reader.endObject();
      // Runs after endObject, so the reader has consumed the whole object when a missing
      // membership is reported.
      if (membership == null) {
         throw Util.missingProperty("membership", "membership", reader);
      }
      // colors[0] to colors[5] match the constructor's colour parameters in the same order as
      // options keys 6 to 11.
      return new RoomMemberContent(membership, reason, displayName, avatarUrl, isDirect, thirdPartyInvite,
              colors[0], colors[1], colors[2], colors[3], colors[4], colors[5]);
   }

   public void toJson(JsonWriter writer, RoomMemberContent value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      }
      // Keys are written in the options order, so the output's key order is fixed.
      writer.beginObject();
      writer.name("membership");
      this.membershipAdapter.toJson(writer, value_.membership);
      writer.name("reason");
      this.nullableStringAdapter.toJson(writer, value_.reason);
      writer.name("displayname");
      this.nullableStringAdapter.toJson(writer, value_.displayName);
      writer.name("avatar_url");
      this.nullableStringAdapter.toJson(writer, value_.avatarUrl);
      writer.name("is_direct");
      this.booleanAdapter.toJson(writer, value_.isDirect);
      writer.name("third_party_invite");
      this.nullableInviteAdapter.toJson(writer, value_.thirdPartyInvite);
      // Built in the options order, so colors[i] pairs with options key i + 6; for example i = 0
      // writes "m.color_preference".
      Object[] colors = {value_.colorPreference, value_.sheAColor, value_.commetColorScheme, value_.sableNameColorLight,
              value_.sableNameColorDark, value_.sableNameColor};
      for (int i = 0; i < colors.length; i++) {
         // The names come from options.strings(), so a key renamed in options changes reading and
         // writing together.
         writer.name(this.options.strings().get(i + 6));
         this.nullableAnyAdapter.toJson(writer, colors[i]);
      }
      writer.endObject();
   }

   public String toString() {
      return "GeneratedJsonAdapter(RoomMemberContent)";
   }
}
