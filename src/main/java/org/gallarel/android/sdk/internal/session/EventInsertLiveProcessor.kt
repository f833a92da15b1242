package org.gallarel.android.sdk.internal.session

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.internal.database.model.EventInsertType
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores

/** Works on events as they are inserted, inside the transaction that handles the inserts. */
internal interface EventInsertLiveProcessor {
    fun shouldProcess(eventId: String, eventType: String, insertType: EventInsertType): Boolean

    fun process(stores: SessionStores, event: Event)

    /** After each round of inserts, outside its transaction. */
    fun onPostProcess()
}
