package org.gallarel.android.sdk.api.session.pushrules

import org.gallarel.android.sdk.api.session.events.model.Event

/**
 * The event's value at [key] (a dotted path, e.g. "content.body") matches the glob [pattern]
 * ('*' any run, '?' one character), case-insensitively. On content.body the pattern must match
 * whole words; elsewhere the whole value.
 */
class EventMatchCondition(@JvmField val key: String, @JvmField val pattern: String) : Condition {
    override fun isSatisfied(event: Event, conditionResolver: ConditionResolver) =
            conditionResolver.resolveEventMatchCondition(event, this)

    override fun technicalDescription() = "'$key' Matches '$pattern'"

    /** Whether [value], the event's value at [key], matches. */
    fun matches(value: String?): Boolean {
        value ?: return false
        val glob = pattern.lowercase().map {
            when (it) {
                '*' -> ".*?"
                '?' -> "."
                else -> Regex.escape(it.toString())
            }
        }.joinToString("")
        val regex = if (key == "content.body") Regex("(^|\\W)$glob(\\W|$)") else Regex("^$glob$")
        return regex.containsMatchIn(value.lowercase())
    }

    /** The value at the dotted [key] in the event's JSON-like map. */
    fun valueIn(eventMap: Map<String, Any?>): String? {
        var current: Any? = eventMap
        for (part in key.split('.')) {
            current = (current as? Map<*, *>)?.get(part) ?: return null
        }
        return current as? String
    }
}
