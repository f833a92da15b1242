/*
 * Reads the composer view model's current state and hands it, with the event id, to
 * SpecialModeRenderer.
 */
package im.vector.app.features.home.room.detail.composer

import com.airbnb.mvrx.withState

class SpecialModeEventHandler(private val fragment: MessageComposerFragment) : (String?) -> Unit {
    override fun invoke(data: String?) = withState(fragment.messageComposerViewModel, SpecialModeRenderer(data, fragment))
}
