/*
 * Emits identity_pending_binding_entity as the changed table for the queries that listen on it.
 */
package org.gallarel.android.sdk.internal.session.identity.db

private object IdentityPendingBindingQueriesDeleteByThreePid2 : Function1<Function1<String, Unit>,
    Unit> {
  override fun invoke(emit: Function1<String, Unit>) {
    emit("identity_pending_binding_entity")
  }
}
