package org.gallarel.android.sdk.api.extensions

/** False when null. */
fun Boolean?.orFalse(): Boolean = this ?: false
