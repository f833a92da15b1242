/*
 * Immutable value type of eleven fields, ten strings and one long, with equals, hashCode and
 * toString each covering all of them in declaration order. hashCode treats display_name,
 * avatar_url, reason, user_presence_user_id, color_on_light and color_on_dark as nullable. It
 * dereferences primary_key, user_id, room_id and membership_str directly, so those four must be
 * non-null before hashing. equals checks fields one at a time and returns false at the first
 * mismatch. It uses null-safe comparison for the strings and plain inequality for the long.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Room_member_summary {

  public final String primary_key;

  public final String user_id;

  public final String room_id;

  public final String display_name;

  public final String avatar_url;

  public final String reason;

  public final long is_direct;

  public final String membership_str;

  public final String user_presence_user_id;

  public final String color_on_light;

  public final String color_on_dark;

  public Room_member_summary(String primary_key, String user_id, String room_id,
      String display_name, String avatar_url, String reason, long is_direct, String membership_str,
      String user_presence_user_id, String color_on_light, String color_on_dark) {
    this.primary_key = primary_key;
    this.user_id = user_id;
    this.room_id = room_id;
    this.display_name = display_name;
    this.avatar_url = avatar_url;
    this.reason = reason;
    this.is_direct = is_direct;
    this.membership_str = membership_str;
    this.user_presence_user_id = user_presence_user_id;
    this.color_on_light = color_on_light;
    this.color_on_dark = color_on_dark;
  }

  @Override
  public final int hashCode() {
    // Nullable fields contribute 0 when null, so a null field and a string whose hash happens to
    // be 0 give the same hash, though equals still tells them apart.
    int result = primary_key.hashCode();
    result = 31 * result + user_id.hashCode();
    result = 31 * result + room_id.hashCode();
    result = 31 * result + (display_name == null ? 0 : display_name.hashCode());
    result = 31 * result + (avatar_url == null ? 0 : avatar_url.hashCode());
    result = 31 * result + (reason == null ? 0 : reason.hashCode());
    // Folds the 64-bit is_direct into an int by XORing its high half into its low half, as
    // Long.hashCode does. For is_direct = 1 this gives 1 ^ 0 = 1. For -1 it gives 0xFFFFFFFF ^
    // 0xFFFFFFFF = 0.
    result = 31 * result + ((int) (is_direct ^ (is_direct >>> 32)));
    result = 31 * result + membership_str.hashCode();
    result = 31 * result + (user_presence_user_id == null ? 0 : user_presence_user_id.hashCode());
    result = 31 * result + (color_on_light == null ? 0 : color_on_light.hashCode());
    result = 31 * result + (color_on_dark == null ? 0 : color_on_dark.hashCode());
    return result;
  }

  @Override
  public final String toString() {
    return "Room_member_summary(primary_key=" + primary_key + ", user_id=" + user_id + ", room_id=" + room_id + ", display_name=" + display_name + ", avatar_url=" + avatar_url + ", reason=" + reason + ", is_direct=" + is_direct + ", membership_str=" + membership_str + ", user_presence_user_id=" + user_presence_user_id + ", color_on_light=" + color_on_light + ", color_on_dark=" + color_on_dark + ")";
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Room_member_summary)) {
      return false;
    }
    Room_member_summary that = (Room_member_summary) other;
    if (!Intrinsics.areEqual(this.primary_key, that.primary_key)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.user_id, that.user_id)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.room_id, that.room_id)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.display_name, that.display_name)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.avatar_url, that.avatar_url)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.reason, that.reason)) {
      return false;
    }
    // The long is compared with != directly, since a primitive needs no null-safe helper.
    if (this.is_direct != that.is_direct) {
      return false;
    }
    if (!Intrinsics.areEqual(this.membership_str, that.membership_str)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.user_presence_user_id, that.user_presence_user_id)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.color_on_light, that.color_on_light)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.color_on_dark, that.color_on_dark)) {
      return false;
    }
    return true;
  }
}
