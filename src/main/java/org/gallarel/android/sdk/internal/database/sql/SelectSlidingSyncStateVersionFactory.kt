/*
 * Wraps a nullable key in a SelectSlidingSyncStateVersion without checking it, so a null key
 * passes straight through.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object SelectSlidingSyncStateVersionFactory : Function1<@ParameterName(name = "key") String?,
    SelectSlidingSyncStateVersion> {
    override operator fun invoke(key: String?): SelectSlidingSyncStateVersion = SelectSlidingSyncStateVersion(key)
}
