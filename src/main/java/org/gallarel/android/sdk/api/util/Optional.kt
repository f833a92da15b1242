package org.gallarel.android.sdk.api.util

/** A value that may be absent, for streams that cannot carry null. */
data class Optional<T : Any>(private val value: T?) {
    fun getOrNull(): T? = value

    fun get(): T = value ?: throw NoSuchElementException("No value present")

    fun hasValue(): Boolean = value != null

    companion object {
        fun <T : Any> empty(): Optional<T> = Optional(null)
    }
}

fun <T : Any> T?.toOptional(): Optional<T> = Optional(this)
