/*
 * Immutable value holding one live location share summary: a room id, a user id, an active flag,
 * an end time in milliseconds and the last location content, any of which may be null. equals,
 * hashCode and toString all cover the same five fields in the same order. Two summaries with equal
 * fields therefore compare equal and hash alike.
 */
package org.gallarel.android.sdk.api.session.room.model.livelocation;

import kotlin.jvm.internal.Intrinsics;

import org.gallarel.android.sdk.api.session.room.model.message.MessageBeaconLocationDataContent;

public final class LiveLocationShareAggregatedSummary {
  public final Long endOfLiveTimestampMillis;
  public final Boolean isActive;
  public final MessageBeaconLocationDataContent lastLocationDataContent;
  public final String roomId;
  public final String userId;

  public LiveLocationShareAggregatedSummary(String roomId, String userId, Boolean isActive, Long endOfLiveTimestampMillis, MessageBeaconLocationDataContent lastLocationDataContent) {
    this.roomId = roomId;
    this.userId = userId;
    this.isActive = isActive;
    this.endOfLiveTimestampMillis = endOfLiveTimestampMillis;
    this.lastLocationDataContent = lastLocationDataContent;
  }

  /**
   * Produces data-class style text listing all five fields by name; null fields print as null.
   */
  public final String toString() {
    String roomId = this.roomId;
    String userId = this.userId;
    Boolean isActive = this.isActive;
    Long endOfLiveTimestampMillis = this.endOfLiveTimestampMillis;
    MessageBeaconLocationDataContent messageBeaconLocationDataContent = this.lastLocationDataContent;
    StringBuilder builder = new StringBuilder("LiveLocationShareAggregatedSummary(roomId=").append(roomId).append(", userId=").append(userId).append(", isActive=");
    builder.append(isActive);
    builder.append(", endOfLiveTimestampMillis=");
    builder.append(endOfLiveTimestampMillis);
    builder.append(", lastLocationDataContent=");
    builder.append(messageBeaconLocationDataContent);
    builder.append(")");
    return builder.toString();
  }

  public final int hashCode() {
    String roomId = this.roomId;
    // Uses the usual 31-multiplier combination with null counted as 0:
    // ((((room*31+user)*31+active)*31+end)*31+location. A summary with every field null hashes to
    // 0.
    int hashCode = (roomId == null ? 0 : roomId.hashCode()) * 31;
    String userId = this.userId;
    int hashCode2 = (hashCode + (userId == null ? 0 : userId.hashCode())) * 31;
    Boolean isActive = this.isActive;
    int hashCode3 = (hashCode2 + (isActive == null ? 0 : isActive.hashCode())) * 31;
    Long endOfLiveTimestampMillis = this.endOfLiveTimestampMillis;
    int hashCode4 = (hashCode3 + (endOfLiveTimestampMillis == null ? 0 : endOfLiveTimestampMillis.hashCode())) * 31;
    MessageBeaconLocationDataContent messageBeaconLocationDataContent = this.lastLocationDataContent;
    return hashCode4 + (messageBeaconLocationDataContent != null ? messageBeaconLocationDataContent.hashCode() : 0);
  }

  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // The class is final, so passing this check means other has exactly this type.
    if (!(other instanceof LiveLocationShareAggregatedSummary)) {
      return false;
    }
    LiveLocationShareAggregatedSummary liveLocationShareAggregatedSummary = (LiveLocationShareAggregatedSummary) other;
    // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first value,
    // so a null field matches only a null field.
    return Intrinsics.areEqual(this.roomId, liveLocationShareAggregatedSummary.roomId) && Intrinsics.areEqual(this.userId, liveLocationShareAggregatedSummary.userId) && Intrinsics.areEqual(this.isActive, liveLocationShareAggregatedSummary.isActive) && Intrinsics.areEqual(this.endOfLiveTimestampMillis, liveLocationShareAggregatedSummary.endOfLiveTimestampMillis) && Intrinsics.areEqual(this.lastLocationDataContent, liveLocationShareAggregatedSummary.lastLocationDataContent);
  }
}
