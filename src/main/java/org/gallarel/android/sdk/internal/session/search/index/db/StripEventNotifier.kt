/*
 * Calls the given callback exactly once, with indexed_event as its only key.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

private object StripEventNotifier : ((String) -> Unit) -> Unit {
    override fun invoke(it: (String) -> Unit) {
        it("indexed_event")
    }
}
