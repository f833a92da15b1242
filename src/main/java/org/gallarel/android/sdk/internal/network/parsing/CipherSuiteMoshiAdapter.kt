package org.gallarel.android.sdk.internal.network.parsing

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import okhttp3.CipherSuite

/**
 * Writes an OkHttp [CipherSuite] as its Java name, and reads it back.
 */
class CipherSuiteMoshiAdapter {
    @ToJson
    fun toJson(cipherSuite: CipherSuite): String = cipherSuite.javaName

    @FromJson
    fun fromJson(javaName: String): CipherSuite = CipherSuite.forJavaName(javaName)
}
