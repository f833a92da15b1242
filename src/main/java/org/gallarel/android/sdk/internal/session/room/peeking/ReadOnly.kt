package org.gallarel.android.sdk.internal.session.room.peeking

import java.lang.reflect.Proxy

/** What every change to a peeked room does: the user has not joined it, so nothing may be sent. */
internal fun readOnly(): Nothing = throw UnsupportedOperationException("A peeked room is read-only; join it first")

/** A service of a peeked room: each of its calls fails as [readOnly] does. */
internal inline fun <reified T : Any> readOnlyService(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args?.firstOrNull()
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> "read-only ${T::class.java.simpleName}"
                else -> readOnly()
            }
        } as T
