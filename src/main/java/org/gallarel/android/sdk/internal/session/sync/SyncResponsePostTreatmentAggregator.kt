package org.gallarel.android.sdk.internal.session.sync

/**
 * What the handlers of one /sync answer leave for the work that runs after its transaction.
 */
internal class SyncResponsePostTreatmentAggregator {
    /** Users taken off the ignore list, whose events are fetched again. */
    val unIgnoredUserIds = mutableSetOf<String>()

    /** Rooms joined by this answer, by room id, with the user id of the inviter of a direct room. */
    val directChatsToCheck = mutableMapOf<String, String>()

    /** Users whose name or avatar changed in a member event, whose profiles are fetched again. */
    val userIdsToFetch = mutableSetOf<String>()

    /** Rooms that the user joined again after leaving them. */
    val rejoinedRoomIds = mutableSetOf<String>()

    /** Users whose devices or trust changed, for the room shields. */
    val userIdsForCheckingTrustAndAffectedRoomShields = mutableSetOf<String>()
}
