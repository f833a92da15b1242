/*
 * Builds Retrofit instances whose calls go through an OkHttp client that is fetched lazily. Both
 * create overloads end in the Lazy one. The scalars converter comes first, so String and primitive
 * types are read as raw text, while every other type goes through Moshi.
 */
package org.gallarel.android.sdk.internal.network

import com.squareup.moshi.Moshi
import dagger.Lazy
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import javax.inject.Inject

/** Builds the Retrofit instances the SDK's API interfaces are created from. */
class RetrofitFactory @Inject constructor(private val moshi: Moshi) {

    /** The client is built only when the first call goes out. */
    fun create(okHttpClient: Lazy<OkHttpClient>, baseUrl: String): Retrofit {
        return Retrofit.Builder()
                .baseUrl(baseUrl.ensureTrailingSlash())
                .callFactory(object : Call.Factory {
                    override fun newCall(request: Request): Call {
                        return okHttpClient.get().newCall(request)
                    }
                })
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build()
    }

    fun create(okHttpClient: OkHttpClient, baseUrl: String): Retrofit {
        return create({ okHttpClient }, baseUrl)
    }
}

fun String.ensureTrailingSlash(): String = if (endsWith("/")) this else "$this/"
