/*
 * Re-renders the composer's edit, quote or reply mode for one event id, based on the current
 * state's send mode. Nothing renders when the mode is any other kind. Nothing renders either when
 * the mode's event has a different id.
 */
package im.vector.app.features.home.room.detail.composer

class SpecialModeRenderer(private val eventId: String?, private val fragment: MessageComposerFragment) : (MessageComposerViewState) -> Unit {
    override fun invoke(state: MessageComposerViewState) {
        when (val sendMode = state.sendMode) {
            is SendMode.Edit -> {
                // takeIf yields null on an id mismatch, which skips the let; e.g. editing event X
                // while asked to render Y does nothing.
                sendMode.timelineEvent
                        .takeIf { it.eventId == eventId }
                        ?.let { event ->
                            fragment.renderSpecialMode(MessageComposerMode.Edit(event, sendMode.text))
                        }
            }
            is SendMode.Quote -> {
                sendMode.timelineEvent
                        .takeIf { it.eventId == eventId }
                        ?.let { event ->
                            fragment.renderSpecialMode(MessageComposerMode.Quote(event, sendMode.text))
                        }
            }
            is SendMode.Reply -> {
                sendMode.timelineEvent
                        .takeIf { it.eventId == eventId }
                        ?.let { event ->
                            fragment.renderSpecialMode(MessageComposerMode.Reply(event, sendMode.text))
                        }
            }
            else -> Unit
        }
    }
}
