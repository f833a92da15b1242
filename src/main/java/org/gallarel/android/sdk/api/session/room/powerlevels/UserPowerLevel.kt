package org.gallarel.android.sdk.api.session.room.powerlevels

/** A user's power level in a room. */
sealed interface UserPowerLevel {
    data class Value(val value: Int) : UserPowerLevel
}
