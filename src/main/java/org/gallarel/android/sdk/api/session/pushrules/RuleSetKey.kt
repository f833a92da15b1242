package org.gallarel.android.sdk.api.session.pushrules

/** The kinds of push rules, with the path segment each has in the push rules API. */
enum class RuleSetKey(@JvmField val value: String) {
    CONTENT("content"),
    OVERRIDE("override"),
    ROOM("room"),
    SENDER("sender"),
    UNDERRIDE("underride"),
}
