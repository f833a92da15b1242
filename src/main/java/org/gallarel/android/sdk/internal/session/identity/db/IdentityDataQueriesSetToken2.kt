/*
 * Emits identity_data_entity as the changed table for queries listening on it.
 */
package org.gallarel.android.sdk.internal.session.identity.db

private object IdentityDataQueriesSetToken2 : Function1<Function1<String, Unit>, Unit> {
  override fun invoke(emit: Function1<String, Unit>) {
    emit("identity_data_entity")
  }
}
