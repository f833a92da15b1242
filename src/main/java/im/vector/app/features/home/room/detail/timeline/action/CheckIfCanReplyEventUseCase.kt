package im.vector.app.features.home.room.detail.timeline.action

import javax.inject.Inject

/**
 * Tells whether an event can be replied to.
 */
class CheckIfCanReplyEventUseCase @Inject constructor()
