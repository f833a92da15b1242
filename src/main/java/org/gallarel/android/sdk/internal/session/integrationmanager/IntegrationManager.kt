/*
 * Reads and writes the account's integration settings from user account data and from stored
 * well-known configs. Widgets come from the m.widgets content, and those of the integration
 * manager type become configs placed ahead of the homeserver's rows; the first config is the
 * preferred one. Provisioning and allowed widgets are read from account data and written back as a
 * whole content through the update task.
 */
package org.gallarel.android.sdk.internal.session.integrationmanager

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.MatrixConfiguration
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.internal.database.sql.Wellknown_integration_manager_config
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.session.SessionLifecycleObserver
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultUpdateUserAccountDataTask
import org.gallarel.android.sdk.internal.session.user.accountdata.UserAccountDataDataSource
import org.gallarel.android.sdk.internal.session.widgets.Widget
import org.gallarel.android.sdk.internal.session.widgets.WidgetFactory

/** An integration manager: its UI and its API. */
data class IntegrationManagerConfig(val uiUrl: String, val restUrl: String, val kind: Kind) {
    /** Where the config comes from; the user's own managers come first. */
    enum class Kind { ACCOUNT, HOMESERVER }
}

/**
 * The integration managers of the account: those the user set as "m.integration_manager" widgets
 * in the m.widgets account data first, then those the homeserver's well-known names; whether
 * integrations are on (the provisioning account data, on by default); and which widgets the user
 * allowed.
 */
class IntegrationManager(
        @Suppress("unused") private val matrixConfiguration: MatrixConfiguration,
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        @Suppress("unused") private val stores: SessionStores,
        private val updateUserAccountDataTask: DefaultUpdateUserAccountDataTask,
        private val accountDataDataSource: UserAccountDataDataSource,
        @Suppress("unused") private val coroutineDispatchers: MatrixCoroutineDispatchers,
        private val widgetFactory: WidgetFactory,
) : SessionLifecycleObserver {
    /** The user's widgets, from the m.widgets account data, by widget id. */
    fun getUserWidgets(): List<Widget> {
        // A missing event gives no widgets. Each entry maps a widget id to a map whose "content"
        // holds the widget.
        val content = accountDataDataSource.getAccountDataEvent(USER_WIDGETS)?.content.orEmpty()
        // Entries without a map under "content" are skipped, and the widget id also serves as the
        // state key of the event given to the factory.
        return content.mapNotNull { (widgetId, value) ->
            @Suppress("UNCHECKED_CAST")
            val event = (value as? Map<String, Any?>)?.get("content") as? Map<String, Any> ?: return@mapNotNull null
            widgetFactory.create(Event(type = USER_WIDGETS, content = event, stateKey = widgetId), widgetId)
        }
    }

    suspend fun getOrderedConfigs(): List<IntegrationManagerConfig> {
        val fromAccount = getUserWidgets().filter { it.type == INTEGRATION_MANAGER_WIDGET && it.url != null }.mapNotNull { widget ->
            val apiUrl = IntegrationManagerWidgetData(widget.data["api_url"] as? String).apiUrl ?: widget.url
            IntegrationManagerConfig(widget.url!!, apiUrl!!, IntegrationManagerConfig.Kind.ACCOUNT)
        }
        // Stored well-known rows are read on the given dispatcher. Rows without api_url are
        // dropped, and a missing ui_url falls back to the api_url.
        val fromWellKnown = withContext(dispatcher) {
            @Suppress("UNCHECKED_CAST")
            (database.wellknownIntegrationManagerConfigQueries.selectAll().executeAsList() as List<Wellknown_integration_manager_config>)
        }.mapNotNull { row ->
            val apiUrl = row.api_url ?: return@mapNotNull null
            IntegrationManagerConfig(row.ui_url ?: apiUrl, apiUrl, IntegrationManagerConfig.Kind.HOMESERVER)
        }
        return fromAccount + fromWellKnown
    }

    suspend fun getPreferredConfig(): IntegrationManagerConfig? = getOrderedConfigs().firstOrNull()

    /**
     * No event, or an "enabled" value that is not a Boolean, counts as enabled.
     */
    fun isIntegrationEnabled(): Boolean =
            accountDataDataSource.getAccountDataEvent(INTEGRATION_PROVISIONING)?.content?.get("enabled") as? Boolean ?: true

    suspend fun setIntegrationEnabled(enable: Boolean) {
        // Skips the write when the value already matches, including enabling while no event
        // exists.
        if (enable == isIntegrationEnabled()) return
        updateUserAccountDataTask.execute(DefaultUpdateUserAccountDataTask.Params(INTEGRATION_PROVISIONING, IntegrationProvisioningContent(enable)))
    }

    /**
     * Only an explicit true allows a widget; unknown ids and false do not.
     */
    fun isWidgetAllowed(stateEventId: String): Boolean = allowedWidgets()[stateEventId] == true

    suspend fun setWidgetAllowed(stateEventId: String, allowed: Boolean) {
        // Adds or replaces the id in the current map and writes all of it back, so earlier
        // entries, false ones included, are kept.
        val widgets = allowedWidgets() + (stateEventId to allowed)
        updateUserAccountDataTask.execute(DefaultUpdateUserAccountDataTask.Params(ALLOWED_WIDGETS, mapOf("widgets" to widgets)))
    }

    private fun allowedWidgets(): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        return accountDataDataSource.getAccountDataEvent(ALLOWED_WIDGETS)?.content?.get("widgets") as? Map<String, Any?> ?: emptyMap()
    }

    /**
     * USER_WIDGETS is both the account data type that is read and the event type given to the
     * widget factory.
     */
    companion object {
        const val USER_WIDGETS = "m.widgets"
        const val INTEGRATION_MANAGER_WIDGET = "m.integration_manager"
        const val INTEGRATION_PROVISIONING = "im.vector.setting.integration_provisioning"
        const val ALLOWED_WIDGETS = "im.vector.setting.allowed_widgets"
    }
}
