/*
 * Picks one level of the explorer from the state, in priority order: a selected event shows its
 * content as JSON with an edit button, else a chosen type lists its events, else every type is
 * listed with its count. Taps go to the listener as actions that set the next level in the view
 * model.
 */
package im.vector.app.features.devtools

import com.airbnb.epoxy.TypedEpoxyController
import im.vector.app.core.resources.ColorProvider
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.signout.soft.epoxy.LoginRedButtonItem_
import im.vector.app.features.signout.soft.epoxy.LoginTextItem_
import im.voyage.app.R
import org.gallarel.android.sdk.internal.di.MoshiProvider

/**
 * The state explorer: the room's state types with their counts, then the events of one type,
 * then one event's JSON; the search query filters the types.
 */
class RoomStateListController(
        private val stringProvider: StringProvider,
        private val colorProvider: ColorProvider,
) : TypedEpoxyController<RoomDevToolViewState>() {

    var interactionListener: DevToolsInteractionListener? = null

    override fun buildModels(data: RoomDevToolViewState?) {
        val state = data ?: return
        val selected = state.selectedEvent
        when {
            selected != null -> {
                add(LoginTextItem_().apply {
                    id("json")
                    // Null content is shown as an empty object, {}.
                    text = MoshiProvider.providesMoshi().adapter(Any::class.java).indent("  ").toJson(selected.content.orEmpty())
                })
                add(LoginRedButtonItem_().apply {
                    id("edit")
                    text = stringProvider.getString(R.string.action_edit)
                    listener = { interactionListener?.processAction(RoomDevToolViewModel.MENU_EDIT) }
                })
            }
            // Only the events whose type equals the chosen type, in their order in stateEvents.
            state.currentStateType != null -> state.stateEvents.filter { it.type == state.currentStateType }.forEach { event ->
                add(LoginRedButtonItem_().apply {
                    // The event id keys the row; without one the state key, or an empty string.
                    id(event.eventId ?: event.stateKey.orEmpty())
                    // Labelled by state key; an empty or missing key, as room-wide events have,
                    // shows the type instead.
                    text = event.stateKey?.takeIf { it.isNotEmpty() } ?: event.type
                    listener = { interactionListener?.processAction(`RoomDevToolAction$ShowStateEvent`(event, false)) }
                })
            }
            else -> state.stateEvents.groupBy { it.type.orEmpty() }
                    .filterKeys { it.contains(state.searchQuery, ignoreCase = true) }
                    .forEach { (type, events) ->
                        add(LoginRedButtonItem_().apply {
                            // Events are grouped by type (a null type groups under an empty
                            // string) and only types containing the query, ignoring case, are
                            // kept, so an empty query keeps all and NAME keeps m.room.name; each
                            // type appears once, so it serves as the row id.
                            id(type)
                            text = stringProvider.getString(R.string.dev_tools_state_event_count, type, events.size)
                            listener = { interactionListener?.processAction(`RoomDevToolAction$ShowStateEventType`(type)) }
                        })
                    }
        }
    }
}
