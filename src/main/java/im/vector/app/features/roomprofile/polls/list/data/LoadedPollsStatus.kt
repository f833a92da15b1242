package im.vector.app.features.roomprofile.polls.list.data

/** How far back a room's polls are loaded: [daysSynced] days, and whether older ones remain. */
data class LoadedPollsStatus(
        val canLoadMore: Boolean,
        val daysSynced: Int,
        val hasCompletedASyncBackward: Boolean
)
