package org.gallarel.android.sdk.internal.network.parsing

import com.squareup.moshi.JsonQualifier

/**
 * Marks a Boolean field that servers may send as a boolean, a number or a string.
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ForceToBoolean
