/*
 * Builds an Identity_pending_binding_entity from four arguments taken in order. The trailing
 * underscore in three_pid_ is only part of the parameter name.
 */
package org.gallarel.android.sdk.internal.session.identity.db

private object IdentityPendingBindingQueriesSelectByThreePid2 : Function4<String, String, Long, String,
    Identity_pending_binding_entity> {
  override fun invoke(
    three_pid_: String,
    client_secret: String,
    send_attempt: Long,
    sid: String
  ): Identity_pending_binding_entity = Identity_pending_binding_entity(
      three_pid_,
      client_secret,
      send_attempt,
      sid
      )
}
