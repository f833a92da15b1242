/*
 * Reads room widgets from the room's state events under both the legacy and the current widget
 * event type. Each event becomes a Widget through the factory, and only active ones are kept. User
 * widgets come from the integration manager. Adding and removing both go through the create-widget
 * task; removal sends empty content, which the factory then builds as an inactive widget that the
 * readers here drop.
 */
package org.gallarel.android.sdk.internal.session.widgets

import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.internal.session.integrationmanager.IntegrationManager
import org.gallarel.android.sdk.internal.session.room.state.StateEventDataSource
import org.gallarel.android.sdk.internal.session.user.accountdata.UserAccountDataDataSource

/** Reads the room and user widgets, and adds or removes room widgets. */
class WidgetManager(
        private val integrationManager: IntegrationManager,
        @Suppress("unused") private val accountDataDataSource: UserAccountDataDataSource,
        private val stateEventDataSource: StateEventDataSource,
        private val createWidgetTask: DefaultCreateWidgetTask,
        private val widgetFactory: WidgetFactory,
        @Suppress("unused") private val userId: String,
) {
    /** The room's widget of this id, under either widget event type, while it is active. */
    fun getRoomWidget(roomId: String, widgetId: String): Widget? =
            listOf(EventType.STATE_ROOM_WIDGET_LEGACY, EventType.STATE_ROOM_WIDGET).firstNotNullOfOrNull { type ->
                stateEventDataSource.getStateEvent(roomId, type, widgetId)?.let { widgetFactory.create(it) }?.takeIf { it.isActive }
            }

    /** The room's active widgets, under either widget event type. */
    fun getRoomWidgets(roomId: String): List<Widget> =
            listOf(EventType.STATE_ROOM_WIDGET_LEGACY, EventType.STATE_ROOM_WIDGET).flatMap { stateEventDataSource.getStateEvents(roomId, it) }
                    .mapNotNull { widgetFactory.create(it) }.filter { it.isActive }

    fun getUserWidgets(): List<Widget> = integrationManager.getUserWidgets()

    suspend fun createRoomWidget(roomId: String, widgetId: String, content: Map<String, Any>): String =
            createWidgetTask.execute(DefaultCreateWidgetTask.Params(roomId, widgetId, content))

    /**
     * Empty content gives the state event no url, so the factory builds it as inactive and the
     * readers above skip it.
     */
    suspend fun destroyRoomWidget(roomId: String, widgetId: String) {
        createWidgetTask.execute(DefaultCreateWidgetTask.Params(roomId, widgetId, emptyMap()))
    }
}
