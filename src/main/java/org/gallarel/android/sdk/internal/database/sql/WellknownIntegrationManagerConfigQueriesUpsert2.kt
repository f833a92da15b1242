package org.gallarel.android.sdk.internal.database.sql

/** Query function lambda used internally by [WellknownIntegrationManagerConfigQueries.upsert]. */
internal object WellknownIntegrationManagerConfigQueriesUpsert2 : Function1<Function1<String,
    Unit>, Unit> {
  /**
   * Names this table as changed so queries listening on it re-run.
   */
  override fun invoke(emit: Function1<String, Unit>) {
    emit("wellknown_integration_manager_config")
  }
}
