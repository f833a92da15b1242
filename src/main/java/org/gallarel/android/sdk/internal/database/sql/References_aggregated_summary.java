/*
 * Immutable value type holding five string fields, with equality, hashing and text form all
 * computed over every field in declaration order. Only content is treated as optional by hashCode.
 * The other four are dereferenced directly, so they must be non-null or hashCode throws
 * NullPointerException.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class References_aggregated_summary {

  public final String annotation_event_id;

  public final String event_id;

  public final String content;

  public final String source_events;

  public final String source_local_echo;

  public References_aggregated_summary(String annotation_event_id, String event_id, String content,
      String source_events, String source_local_echo) {
    this.annotation_event_id = annotation_event_id;
    this.event_id = event_id;
    this.content = content;
    this.source_events = source_events;
    this.source_local_echo = source_local_echo;
  }

  @Override
  public final int hashCode() {
    // Each step multiplies the running result by 31 and adds the next field's hash, so the order
    // of fields affects the result. equals compares the same five fields, which keeps equal
    // objects on equal hashes.
    int result = annotation_event_id.hashCode();
    result = 31 * result + event_id.hashCode();
    // A null content contributes 0 instead of throwing.
    result = 31 * result + (content == null ? 0 : content.hashCode());
    result = 31 * result + source_events.hashCode();
    result = 31 * result + source_local_echo.hashCode();
    return result;
  }

  @Override
  public final String toString() {
    return "References_aggregated_summary(annotation_event_id=" + annotation_event_id + ", event_id=" + event_id + ", content=" + content + ", source_events=" + source_events + ", source_local_echo=" + source_local_echo + ")";
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof References_aggregated_summary)) {
      return false;
    }
    References_aggregated_summary that = (References_aggregated_summary) other;
    // Intrinsics.areEqual is null-safe: two nulls match, and otherwise it falls back to equals.
    if (!Intrinsics.areEqual(this.annotation_event_id, that.annotation_event_id)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.event_id, that.event_id)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.content, that.content)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.source_events, that.source_events)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.source_local_echo, that.source_local_echo)) {
      return false;
    }
    return true;
  }
}
