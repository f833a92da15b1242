package org.gallarel.android.sdk.internal.session.room.timeline

import org.gallarel.android.sdk.api.session.profile.ProfileOverrides

// Profile overrides are presentation data, not room state: rewrite the cached
// events of overridden senders and receipts whenever the overrides change.
internal class ProfileOverrideWatcher(
    private val timeline: SqlTimeline,
) {
    suspend fun run() {
        // Kind 4 reaches the collector's else branch, so each emitted value must be a Set<String>.
        ProfileOverrides.changes.collect(TimelineSignalCollector(timeline, 4))
    }
}
