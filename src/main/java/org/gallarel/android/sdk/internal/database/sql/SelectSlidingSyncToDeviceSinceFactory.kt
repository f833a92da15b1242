/*
 * Wraps a nullable key in a SelectSlidingSyncToDeviceSince without checking it, so a null key
 * passes straight through.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object SelectSlidingSyncToDeviceSinceFactory : Function1<@ParameterName(name = "key") String?,
    SelectSlidingSyncToDeviceSince> {
    override operator fun invoke(key: String?): SelectSlidingSyncToDeviceSince = SelectSlidingSyncToDeviceSince(key)
}
