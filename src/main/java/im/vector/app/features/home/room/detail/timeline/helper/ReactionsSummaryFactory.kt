package im.vector.app.features.home.room.detail.timeline.helper

import javax.inject.Inject

/**
 * Builds the reaction summaries shown under the timeline's events.
 */
class ReactionsSummaryFactory @Inject constructor()
