package org.gallarel.android.sdk.internal.network.parsing

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import okhttp3.TlsVersion

/**
 * Writes an OkHttp [TlsVersion] as its Java name ("TLSv1.3"), and reads it back.
 */
class TlsVersionMoshiAdapter {
    @ToJson
    fun toJson(tlsVersion: TlsVersion): String = tlsVersion.javaName

    @FromJson
    fun fromJson(javaName: String): TlsVersion = TlsVersion.forJavaName(javaName)
}
