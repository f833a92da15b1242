/*
 * Private function object pairing a state key with an event id, key first.
 */
package org.gallarel.android.sdk.internal.database.sql.store

private object StateKeyEventIdPair : (String, String) -> Pair<String, String> {
    override fun invoke(stateKey: String, eventId: String): Pair<String, String> =
            Pair(stateKey, eventId)
}
