package org.gallarel.android.sdk.api

/**
 * Patterns of the protocol's identifiers.
 */
object MatrixPatterns {
    // A server name: a host name, IPv4 or [IPv6] address, with an optional port.
    private const val DOMAIN_REGEX = ":[A-Z0-9.-]+(:[0-9]{2,5})?|:\\[[0-9A-F:.]+](:[0-9]{2,5})?"

    private val PATTERN_CONTAIN_MATRIX_USER_IDENTIFIER = "@[A-Z0-9\\x21-\\x39\\x3B-\\x7F]+($DOMAIN_REGEX)".toRegex(RegexOption.IGNORE_CASE)

    /**
     * Tells if a string is a valid user id ("@localpart:server").
     */
    fun isUserId(str: String?): Boolean = str != null && str matches PATTERN_CONTAIN_MATRIX_USER_IDENTIFIER
}
