/*
 * Passes widget reads and writes to WidgetManager, and adds the theme only to the URL of the
 * user's own integration manager.
 */
package org.gallarel.android.sdk.internal.session.widgets

/** The session's widgets and the URLs to open them with. */
class DefaultWidgetService(
        private val widgetManager: WidgetManager,
        private val widgetURLFormatter: DefaultWidgetURLFormatter,
) {
    fun getRoomWidget(roomId: String, widgetId: String): Widget? = widgetManager.getRoomWidget(roomId, widgetId)

    fun getRoomWidgets(roomId: String): List<Widget> = widgetManager.getRoomWidgets(roomId)

    fun getUserWidgets(): List<Widget> = widgetManager.getUserWidgets()

    suspend fun createRoomWidget(roomId: String, widgetId: String, content: Map<String, Any>): String =
            widgetManager.createRoomWidget(roomId, widgetId, content)

    suspend fun destroyRoomWidget(roomId: String, widgetId: String) = widgetManager.destroyRoomWidget(roomId, widgetId)

    /**
     * Returns null when the widget has no computed URL.
     */
    suspend fun getWidgetComputedUrl(widget: Widget, isLightTheme: Boolean): String? {
        val url = widget.computedUrl ?: return null
        // getUserWidgets runs only for integration manager widgets, because && stops first. For
        // example, a widget of that type with URL U, together with a user widget of the same type
        // with URL U, gives format(U, theme=dark) when isLightTheme is false. Any other widget
        // gets its URL back unchanged.
        val isOwnIntegrationManager = widget.type == INTEGRATION_MANAGER &&
                getUserWidgets().any { it.type == INTEGRATION_MANAGER && it.computedUrl == url }
        return if (isOwnIntegrationManager) widgetURLFormatter.format(url, mapOf("theme" to if (isLightTheme) "light" else "dark")) else url
    }

    companion object {
        const val INTEGRATION_MANAGER = "m.integration_manager"
    }
}
