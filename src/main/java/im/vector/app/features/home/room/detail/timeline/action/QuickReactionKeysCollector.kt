package im.vector.app.features.home.room.detail.timeline.action

import kotlinx.coroutines.flow.FlowCollector

// Emits the stored quick reactions first, then the loaded ones if they differ.
internal class QuickReactionKeysCollector(
        private val model: MessageActionsViewModel,
) {

    suspend operator fun invoke(flow: FlowCollector<List<String>>) {
        val initialList = model.quickReactionsDataSource.vectorPreferences.quickReactions
        flow.emit(initialList)
        // Stored preferences are shown at once; the loaded list is emitted only if it differs, so
        // no duplicate emission follows.
        val newList = model.quickReactions.await()
        if (newList != initialList) {
            flow.emit(newList)
        }
    }
}
