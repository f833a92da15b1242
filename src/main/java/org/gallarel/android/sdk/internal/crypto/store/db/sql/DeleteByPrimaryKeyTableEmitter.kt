/*
 * Names olm_inbound_group_session as the affected table by calling the emit callback exactly once.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

internal object DeleteByPrimaryKeyTableEmitter : Function1<(String) -> Unit, Unit> {
    override operator fun invoke(emit: (String) -> Unit): Unit = emit("olm_inbound_group_session")
}
