package org.gallarel.android.sdk.internal.session.room.timeline;

import java.util.List;

/**
 * TokenChunkEvent mixin interface.
 */
public interface TokenChunkEvent {
  /**
   * Get the end token.
   * @return The end token
   */
  String getEnd();

  /**
   * Get the list of timeline events.
   * @return The list of timeline events
   */
  List getEvents();

  /**
   * Get the start token.
   * @return The start token
   */
  String getStart();

  /**
   * Get the list of state events.
   * @return The list of state events
   */
  List getStateEvents();

  /**
   * A boolean which is set to true if and only if there are more events to retrieve.
   * @return Whether there are more events to retrieve.
   */
  boolean hasMore();
}
