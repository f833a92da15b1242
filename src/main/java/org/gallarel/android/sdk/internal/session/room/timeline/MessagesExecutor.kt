package org.gallarel.android.sdk.internal.session.room.timeline

/** How urgent a rebuild of a timeline snapshot is: a page the user asked for, or news in the loaded events. */
object MessagesExecutor {
    enum class Priority { RECENTS, PAGINATION }
}
