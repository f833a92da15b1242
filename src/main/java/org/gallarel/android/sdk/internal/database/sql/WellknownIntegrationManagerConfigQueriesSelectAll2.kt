/*
 * Builds a Wellknown_integration_manager_config from three values in order, and a null p1 throws
 * because of !!.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object WellknownIntegrationManagerConfigQueriesSelectAll2 : Function3<Long?, String,
    String, Wellknown_integration_manager_config> {
  override fun invoke(
    p1: Long?,
    p2: String,
    p3: String,
  ): Wellknown_integration_manager_config = Wellknown_integration_manager_config(
    p1!!,
    p2,
    p3
  )
}
