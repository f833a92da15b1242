/*
 * Emits identity_pending_binding_entity as the changed table, so the queries listening on it
 * re-run.
 */
package org.gallarel.android.sdk.internal.session.identity.db

private object IdentityPendingBindingQueriesDeleteAll1 : Function1<Function1<String, Unit>, Unit> {
  override fun invoke(emit: Function1<String, Unit>) {
    emit("identity_pending_binding_entity")
  }
}
