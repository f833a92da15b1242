/*
 * Holds three boolean flags and an empty-page count as one immutable value.
 */
package org.gallarel.android.sdk.internal.session.room.timeline

internal class PageOutcome(
    val rowsMoved: Boolean,
    val progressed: Boolean,
    val failed: Boolean,
    val emptyPages: Int,
)
