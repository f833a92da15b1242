package org.gallarel.android.sdk.internal.network.ssl

import java.security.cert.CertificateException

object CertUtil {
    /** The certificate error somewhere in the causes of [e], if a bad certificate made it fail. */
    fun getCertificateException(e: Throwable): CertificateException? {
        var cause: Throwable? = e
        while (cause != null) {
            if (cause is CertificateException) return cause
            cause = cause.cause.takeIf { it !== cause }
        }
        return null
    }
}
