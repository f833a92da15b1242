/*
 * Each method forwards to the given IntegrationManager unchanged, so ordering, defaults and
 * account data writes all come from there.
 */
package org.gallarel.android.sdk.internal.session.integrationmanager

/** The session's view of its integration managers. */
class DefaultIntegrationManagerService(private val integrationManager: IntegrationManager) {
    /**
     * Account widgets come before homeserver ones; getPreferredConfig takes the first, or null
     * when both lists are empty.
     */
    suspend fun getOrderedConfigs(): List<IntegrationManagerConfig> = integrationManager.getOrderedConfigs()

    suspend fun getPreferredConfig(): IntegrationManagerConfig? = integrationManager.getPreferredConfig()

    fun isIntegrationEnabled(): Boolean = integrationManager.isIntegrationEnabled()

    suspend fun setIntegrationEnabled(enable: Boolean) = integrationManager.setIntegrationEnabled(enable)

    fun isWidgetAllowed(stateEventId: String): Boolean = integrationManager.isWidgetAllowed(stateEventId)

    suspend fun setWidgetAllowed(stateEventId: String, allowed: Boolean) = integrationManager.setWidgetAllowed(stateEventId, allowed)
}
