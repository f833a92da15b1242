/*
 * Returns a copy of this pagination state with the first copy parameter set to false.
 */
package org.gallarel.android.sdk.internal.session.room.timeline

import org.gallarel.android.sdk.api.session.room.timeline.Timeline

internal fun Timeline.PaginationState.loadMoreState(): Timeline.PaginationState = copy(false)
