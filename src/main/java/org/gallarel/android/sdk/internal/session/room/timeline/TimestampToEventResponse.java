/*
 * Holds the event id and origin-server timestamp returned by a timestamp lookup. Moshi maps the
 * JSON keys event_id and origin_server_ts onto the constructor parameters, and a generated adapter
 * does the parsing. Equality and hashing combine both fields, and the event id is checked to be
 * non-null.
 */
package org.gallarel.android.sdk.internal.session.room.timeline;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

/**
 * Response of a timestamp to event lookup.
 */
@JsonClass(generateAdapter = true)
public final class TimestampToEventResponse {
  public final String eventId;

  public final long originServerTs;

  /**
   * @param eventId Event id
   * @param originServerTs Origin server timestamp
   */
  public TimestampToEventResponse(@Json(name = "event_id") String eventId,
      @Json(name = "origin_server_ts") long originServerTs) {
    Intrinsics.checkNotNullParameter(eventId, "eventId");
    this.eventId = eventId;
    this.originServerTs = originServerTs;
  }

  @Override
  public final String toString() {
    return "TimestampToEventResponse(eventId=" + eventId + ", originServerTs=" + originServerTs + ")";
  }

  @Override
  public final int hashCode() {
    // Standard 31-multiplier combination, where Long.hashCode folds the high and low 32 bits of
    // the timestamp together.
    return ((eventId.hashCode()) * 31) + Long.hashCode(originServerTs);
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof TimestampToEventResponse)) {
      return false;
    }
    TimestampToEventResponse response = (TimestampToEventResponse) other;
    if (!Intrinsics.areEqual(eventId, response.eventId)) {
      return false;
    } else if (originServerTs != response.originServerTs) {
      return false;
    }
    return true;
  }

  /**
   * Builds a fresh instance purely from its arguments; the receiver's own fields are not used as
   * defaults.
   */
  public final TimestampToEventResponse copy(@Json(name = "event_id") String eventId,
      @Json(name = "origin_server_ts") long originServerTs) {
    Intrinsics.checkNotNullParameter(eventId, "eventId");
    return new TimestampToEventResponse(eventId, originServerTs);
  }
}
