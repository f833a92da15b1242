/*
 * A federation service that hands the version request to its task.
 */
package org.gallarel.android.sdk.internal.federation

import org.gallarel.android.sdk.api.federation.FederationService

class DefaultFederationService(private val getFederationVersionTask: DefaultGetFederationVersionTask) : FederationService {
    /**
     * Returns the task's result unchanged.
     */
    override suspend fun getFederationVersion() = getFederationVersionTask.execute()
}
