/*
 * Wraps a nullable key in a SelectSlidingSyncPos without checking it, so null passes straight
 * through.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object SelectSlidingSyncPosFactory : Function1<@ParameterName(name = "key") String?,
    SelectSlidingSyncPos> {
    override operator fun invoke(key: String?): SelectSlidingSyncPos = SelectSlidingSyncPos(key)
}
