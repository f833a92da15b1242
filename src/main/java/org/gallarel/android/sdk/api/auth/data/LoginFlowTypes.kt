/*
 * The protocol's login and interactive-auth stage type strings, compared against what a homeserver
 * lists.
 */
package org.gallarel.android.sdk.api.auth.data

object LoginFlowTypes {
    const val PASSWORD = "m.login.password"
    const val EMAIL_IDENTITY = "m.login.email.identity"
    const val MSISDN = "m.login.msisdn"
    const val RECAPTCHA = "m.login.recaptcha"
    const val DUMMY = "m.login.dummy"
    const val TERMS = "m.login.terms"
    const val TOKEN = "m.login.token"
    const val SSO = "m.login.sso"
}
