/*
 * Stateless five-argument function that builds an Identity_data_entity from its arguments in the
 * same order, for mapping rows shaped like identity_data_entity.
 */
package org.gallarel.android.sdk.internal.session.identity.db

private object IdentityDataQueriesSelectFirst2 : Function5<String?, String?, String?, String, Long,
    Identity_data_entity> {
  override fun invoke(
    identity_server_url: String?,
    token: String?,
    hash_lookup_pepper: String?,
    hash_lookup_algorithm: String,
    user_consent: Long
  ): Identity_data_entity = Identity_data_entity(
      identity_server_url,
      token,
      hash_lookup_pepper,
      hash_lookup_algorithm,
      user_consent
      )
}
