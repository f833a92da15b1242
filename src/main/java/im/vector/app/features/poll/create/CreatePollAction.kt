/*
 * The poll screen's one action carries the question and answer lines exactly as typed, before
 * trimming, plus the poll type.
 */
package im.vector.app.features.poll.create

import im.vector.app.core.platform.VectorViewModelAction
import org.gallarel.android.sdk.api.session.room.model.message.PollType

sealed class CreatePollAction : VectorViewModelAction {
    data class Create(val question: String, val options: List<String>, val pollType: PollType) : CreatePollAction()
}
