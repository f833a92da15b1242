/*
 * Passes the table name push_rules to the given callback, once per call.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object DeleteRulesEntityEmitter : Function1<Function1<String, Unit>, Unit> {
    override fun invoke(it: Function1<String, Unit>) {
        it("push_rules")
    }
}
