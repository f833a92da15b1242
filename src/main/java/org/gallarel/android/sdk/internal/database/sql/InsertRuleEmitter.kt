/*
 * Passes the table name push_rule to the given callback, once per call.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object InsertRuleEmitter : Function1<Function1<String, Unit>, Unit> {
    override fun invoke(it: Function1<String, Unit>) {
        it("push_rule")
    }
}
