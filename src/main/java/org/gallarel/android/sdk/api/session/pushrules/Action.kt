package org.gallarel.android.sdk.api.session.pushrules

import org.gallarel.android.sdk.api.session.pushrules.rest.PushRule

/** One action of a push rule, read from its raw form ("notify", or a `set_tweak` object). */
sealed class Action {
    object Notify : Action()
    object DoNotNotify : Action()
    data class Sound(val sound: String) : Action()
    data class Highlight(val highlight: Boolean) : Action()
}

/** The actions of this rule that are understood; unknown strings and tweaks are left out. */
fun PushRule.getActions(): ArrayList<Action> {
    val result = ArrayList<Action>()
    actions.orEmpty().forEach { raw ->
        when (raw) {
            "notify" -> result.add(Action.Notify)
            "dont_notify" -> result.add(Action.DoNotNotify)
            is Map<*, *> -> when (raw["set_tweak"]) {
                "sound" -> (raw["value"] as? String)?.let { result.add(Action.Sound(it)) }
                // A highlight tweak without a value means true.
                "highlight" -> result.add(Action.Highlight(raw["value"] as? Boolean ?: true))
            }
        }
    }
    return result
}
