/*
 * Keeps the session's stored pushers in step with the server's. Fetching replaces every stored
 * pusher with the server's list. Adding and toggling send the pusher first and store it only after
 * that succeeds, through storePusher, which replaces any row with the same push key. Removing
 * sends the pusher with no kind, then deletes the stored rows of that key; storedPushers turns
 * rows back into JsonPusher values.
 */
package org.gallarel.android.sdk.internal.session.pushers

import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.api.session.pushers.HttpPusher
import org.gallarel.android.sdk.internal.database.sql.Pusher
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.awaitDbTransaction
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest

/** The pushers the server has, stored in place of those stored before. */
class DefaultGetPushersTask(
        private val pushersAPI: PushersAPI,
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
        private val globalErrorReceiver: GlobalErrorHandler?
) {
    /**
     * A response whose pushers list is null counts as empty, which clears every stored pusher.
     */
    suspend fun execute(): List<JsonPusher> {
        val pushers = executeRequest(globalErrorReceiver) { pushersAPI.getPushers() }.pushers.orEmpty()
        database.awaitDbTransaction(dispatcher) {
            // The delete and the inserts share one transaction, so the replacement is applied as a
            // whole.
            stores.database.pusherQueries.deleteAllPusher()
            pushers.forEach { stores.database.storePusher(it) }
        }
        return pushers
    }
}

/** Registers an http pusher, and stores it once the server has it; a network failure or rate limit is retried. */
class DefaultAddPusherTask(
        private val pushersAPI: PushersAPI,
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
        private val globalErrorReceiver: GlobalErrorHandler?
) {
    suspend fun execute(pusher: HttpPusher) {
        // withEventIdOnly true gives {"url": url, "format": "event_id_only"}; false gives only the
        // url entry.
        val data = mapOf("url" to pusher.url) + if (pusher.withEventIdOnly) mapOf("format" to "event_id_only") else emptyMap()
        val json = JsonPusher(pusher.pushkey, "http", pusher.appId, pusher.appDisplayName, pusher.deviceDisplayName, pusher.profileTag,
                pusher.lang, data, pusher.append, pusher.enabled, pusher.deviceId)
        // Only this request is sent with canRetry = true; the pusher is stored once the request
        // returns.
        executeRequest(globalErrorReceiver, canRetry = true) { pushersAPI.setPusher(json) }
        database.awaitDbTransaction(dispatcher) { stores.database.storePusher(json) }
    }
}

/** Turns a pusher on or off by setting it again with its other fields unchanged. */
class DefaultTogglePusherTask(
        private val pushersAPI: PushersAPI,
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
        private val globalErrorReceiver: GlobalErrorHandler?
) {
    suspend fun execute(pusher: JsonPusher, enable: Boolean) {
        // append is sent as true whatever the given pusher holds; every other field except enabled
        // is copied unchanged.
        val json = JsonPusher(pusher.pushkey, pusher.kind, pusher.appId, pusher.appDisplayName, pusher.deviceDisplayName,
                pusher.profileTag, pusher.lang, pusher.data, true, enable, pusher.deviceId)
        executeRequest(globalErrorReceiver) { pushersAPI.setPusher(json) }
        database.awaitDbTransaction(dispatcher) { stores.database.storePusher(json) }
    }
}

/** Removes the pusher of [pushKey] and [appId]: the same set call with no kind. */
class DefaultRemovePusherTask(
        private val pushersAPI: PushersAPI,
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
        private val globalErrorReceiver: GlobalErrorHandler?
) {
    suspend fun execute(pushKey: String, appId: String) {
        // Only the push key and app id are set; the null kind is what makes this set call a
        // removal.
        executeRequest(globalErrorReceiver) { pushersAPI.setPusher(JsonPusher(pushKey, null, appId, null, null, null, null, null, null, null, null)) }
        // Deletes by push key alone, so stored rows with this key under another app id go too.
        database.awaitDbTransaction(dispatcher) { stores.database.pusherQueries.deleteByPushKey(pushKey) }
    }
}

/** Stores [pusher] as registered, in place of a stored one of the same key. */
internal fun SessionSqlDatabaseImpl.storePusher(pusher: JsonPusher) {
    // Deleting the key's rows first makes a pusher that is set again replace its row instead of
    // adding a second one.
    pusherQueries.deleteByPushKey(pusher.pushkey)
    // A null enabled is stored as 1, and only false gives 0; only the url and format entries of
    // data are kept, and every row gets the state "REGISTERED".
    pusherQueries.insert(pusher.pushkey, pusher.kind, pusher.appId, pusher.appDisplayName, pusher.deviceDisplayName, pusher.profileTag,
            pusher.lang, pusher.data?.get("url"), pusher.data?.get("format"), if (pusher.enabled != false) 1L else 0L, pusher.deviceId, "REGISTERED")
}

/** The stored pushers, as the server gives them. */
internal fun SessionSqlDatabaseImpl.storedPushers(): List<JsonPusher> = pusherQueries.selectAll().executeAsList().map { it as Pusher }.map {
    // data is rebuilt from the url and format columns, leaving out null ones, so a row with only a
    // url gives {"url": url}.
    val data = listOfNotNull(it.data_url?.let { url -> "url" to url }, it.data_format?.let { format -> "format" to format }).toMap()
    // append is not stored, so it reads back as null; an enabled column of 0 reads as false.
    JsonPusher(it.push_key, it.kind, it.app_id, it.app_display_name, it.device_display_name, it.profile_tag, it.lang, data, null,
            it.enabled != 0L, it.device_id)
}
