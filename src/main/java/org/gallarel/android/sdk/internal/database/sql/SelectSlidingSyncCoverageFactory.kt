/*
 * Wraps a nullable key in a SelectSlidingSyncCoverage without checking it, so null passes straight
 * through.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object SelectSlidingSyncCoverageFactory : Function1<@ParameterName(name = "key") String?,
    SelectSlidingSyncCoverage> {
    override operator fun invoke(key: String?): SelectSlidingSyncCoverage = SelectSlidingSyncCoverage(key)
}
