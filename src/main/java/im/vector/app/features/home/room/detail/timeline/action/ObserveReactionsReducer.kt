package im.vector.app.features.home.room.detail.timeline.action

import com.airbnb.mvrx.Async

// Stores the latest reactions result in the state.
internal object ObserveReactionsReducer : Function2<MessageActionState, Async<*>, MessageActionState> {
        /**
         * Any Async state, including Loading and Fail, replaces the previous reactions.
         */
        override fun invoke(currentState: MessageActionState, async: Async<*>): MessageActionState = currentState.copy(reactions = async)
    }
