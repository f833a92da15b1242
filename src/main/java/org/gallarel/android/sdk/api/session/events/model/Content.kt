package org.gallarel.android.sdk.api.session.events.model

import org.gallarel.android.sdk.internal.di.MoshiProvider
import timber.log.Timber

/**
 * The content of an event: the JSON object as Moshi reads it.
 */
typealias Content = Map<String, @JvmSuppressWildcards Any>

/**
 * Parses this content into [T] through the SDK's Moshi; null when it does not fit [T].
 */
inline fun <reified T> Content?.toModel(catchError: Boolean = true): T? {
    val adapter = MoshiProvider.providesMoshi().adapter(T::class.java)
    return try {
        adapter.fromJsonValue(this)
    } catch (e: Exception) {
        if (catchError) {
            Timber.e(e, "To model failed : $e")
            null
        } else {
            throw e
        }
    }
}

/**
 * Writes this model back into event content through the SDK's Moshi.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T> T.toContent(): Content {
    val adapter = MoshiProvider.providesMoshi().adapter(T::class.java)
    return adapter.toJsonValue(this) as Content
}
