package org.gallarel.android.sdk.internal.util.time

/** The SDK's source of the current time, so that tests can set it. */
internal interface Clock {
    fun epochMillis(): Long
}
