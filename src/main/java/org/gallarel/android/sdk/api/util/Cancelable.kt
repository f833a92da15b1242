package org.gallarel.android.sdk.api.util

/** Something running that the caller may stop. */
interface Cancelable {
    fun cancel() {}
}
