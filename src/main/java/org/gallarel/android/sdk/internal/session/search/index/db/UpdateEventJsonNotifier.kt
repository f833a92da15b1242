/*
 * Reports the single key indexed_event to the callback, once per invocation.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

private object UpdateEventJsonNotifier : ((String) -> Unit) -> Unit {
    override fun invoke(it: (String) -> Unit) {
        it("indexed_event")
    }
}
