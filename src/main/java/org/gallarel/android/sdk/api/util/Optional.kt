package org.gallarel.android.sdk.api.util

/** A value that may be absent, for streams that cannot carry null. */
data class Optional<T : Any>(val value: T?) {
    fun getOrNull(): T? = value

    fun hasValue(): Boolean = value != null
}

fun <T : Any> T?.toOptional(): Optional<T> = Optional(this)
