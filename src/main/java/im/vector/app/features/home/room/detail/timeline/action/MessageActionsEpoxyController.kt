/*
 * Turns a MessageActionState into sheet rows on each setData. It adds a preview row with sender
 * and body, quick reaction rows and one row per action. Each tap is reported to the Listener, if
 * one is set.
 */
package im.vector.app.features.home.room.detail.timeline.action

import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.mvrx.Success
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.settings.SettingsTextItem
import im.voyage.app.R

/**
 * The rows of the message actions sheet: the event's sender and body, its quick reactions (one
 * already given can be taken back) and the actions offered.
 */
class MessageActionsEpoxyController(
        private val stringProvider: StringProvider,
) : TypedEpoxyController<MessageActionState>() {

    interface Listener {
        fun didSelectMenuAction(eventAction: EventSharedAction)
    }

    var listener: Listener? = null

    override fun buildModels(state: MessageActionState?) {
        // Nothing is shown until the state holds an event; a missing, failed or null event leaves
        // the sheet empty.
        state ?: return
        val event = state.timelineEvent() ?: return
        SettingsTextItem(event.senderInfo.displayName ?: event.senderInfo.userId, state.messageBody).id("preview").addTo(this)
        // Quick reactions appear only when reacting is offered. A tap sends the opposite of
        // isSelected, so a reaction already given is removed and one not given is added.
        if (state.actions.any { it is EventSharedAction.AddReaction }) {
            (state.reactions as? Success<*>)?.invoke()?.let { it as List<*> }.orEmpty().filterIsInstance<ToggleState>().forEach { toggle ->
                SettingsTextItem(
                        toggle.reaction,
                        stringProvider.getString(R.string.quick_reaction_remove).takeIf { toggle.isSelected },
                        onClick = { listener?.didSelectMenuAction(EventSharedAction.QuickReact(state.eventId, toggle.reaction, !toggle.isSelected)) },
                ).id("quick_${toggle.reaction}").addTo(this)
            }
        }
        // Row ids come from the action's class name; actionsForEvent adds each class at most once,
        // which keeps the ids unique.
        state.actions.forEach { action ->
            SettingsTextItem(stringProvider.getString(action.titleRes), onClick = { listener?.didSelectMenuAction(action) })
                    .id("action_${action.javaClass.simpleName}").addTo(this)
        }
    }
}
