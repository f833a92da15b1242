package org.gallarel.android.sdk.api.query

/** What a state event's state key must be to match a query. */
sealed interface QueryStateEventValue

/** A string condition: [IsNull] matches the empty state key of room-wide state, [Equals] one value, [NoCondition] any. */
sealed interface QueryStringValue : QueryStateEventValue {
    object IsNull : QueryStringValue

    object NoCondition : QueryStringValue

    data class Equals(val string: String) : QueryStringValue
}

/** The state key this condition stands for, as the room state stores it; null for any. */
internal fun QueryStateEventValue.stateKey(): String? = when (this) {
    QueryStringValue.IsNull -> ""
    QueryStringValue.NoCondition -> null
    is QueryStringValue.Equals -> string
}
