package org.gallarel.android.sdk.api.auth.registration

/** An email address or phone number to attach to a new account. */
sealed class RegisterThreePid {
    data class Email(val email: String) : RegisterThreePid()
    data class Msisdn(val msisdn: String, val countryCode: String) : RegisterThreePid()
}
