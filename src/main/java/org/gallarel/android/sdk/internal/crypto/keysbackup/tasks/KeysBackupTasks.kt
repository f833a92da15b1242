package org.gallarel.android.sdk.internal.crypto.keysbackup.tasks

import org.gallarel.android.sdk.internal.crypto.keysbackup.api.RoomKeysApi
import org.gallarel.android.sdk.internal.crypto.keysbackup.model.rest.UpdateKeysBackupVersionBody
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest

/*
 * The key backup's requests to the server (/room_keys/...). Bodies and answers are the JSON
 * objects of the protocol, as maps.
 */

/** Creates a backup version from {algorithm, auth_data}; returns its version. */
internal class DefaultCreateKeysBackupVersionTask(private val roomKeysApi: RoomKeysApi, private val globalErrorReceiver: GlobalErrorHandler) {
    suspend fun execute(params: Map<String, Any>): String = executeRequest(globalErrorReceiver) { roomKeysApi.createKeysBackupVersion(params) }["version"] as String
}

/** Deletes a backup version and all its keys. */
internal class DefaultDeleteBackupTask(private val roomKeysApi: RoomKeysApi, private val globalErrorReceiver: GlobalErrorHandler) {
    suspend fun execute(version: String) {
        executeRequest(globalErrorReceiver) { roomKeysApi.deleteBackup(version) }
    }
}

/** The current backup version, or null when there is none. */
internal class DefaultGetKeysBackupLastVersionTask(private val roomKeysApi: RoomKeysApi, private val globalErrorReceiver: GlobalErrorHandler) {
    suspend fun execute(): Map<String, Any>? = executeRequest(globalErrorReceiver) { roomKeysApi.getKeysBackupLastVersion().body() }
}

/** One backup version: {algorithm, auth_data, version, etag, count}. */
internal class DefaultGetKeysBackupVersionTask(private val roomKeysApi: RoomKeysApi, private val globalErrorReceiver: GlobalErrorHandler) {
    suspend fun execute(version: String): Map<String, Any> = executeRequest(globalErrorReceiver) { roomKeysApi.getKeysBackupVersion(version) }
}

/** The backed-up key of one session. */
internal class DefaultGetRoomSessionDataTask(private val roomKeysApi: RoomKeysApi, private val globalErrorReceiver: GlobalErrorHandler) {
    suspend fun execute(roomId: String, sessionId: String, version: String): Map<String, Any> =
            executeRequest(globalErrorReceiver) { roomKeysApi.getRoomSessionData(roomId, sessionId, version) }
}

/** The backed-up keys of one room: {sessions: {session id: key}}. */
internal class DefaultGetRoomSessionsDataTask(private val roomKeysApi: RoomKeysApi, private val globalErrorReceiver: GlobalErrorHandler) {
    suspend fun execute(roomId: String, version: String): Map<String, Any> = executeRequest(globalErrorReceiver) { roomKeysApi.getRoomSessionsData(roomId, version) }
}

/** All backed-up keys: {rooms: {room id: {sessions: ...}}}. */
internal class DefaultGetSessionsDataTask(private val roomKeysApi: RoomKeysApi, private val globalErrorReceiver: GlobalErrorHandler) {
    suspend fun execute(version: String): Map<String, Any> = executeRequest(globalErrorReceiver) { roomKeysApi.getSessionsData(version) }
}

/** Adds keys to a backup version; returns {etag, count}. */
internal class DefaultStoreSessionsDataTask(private val roomKeysApi: RoomKeysApi, private val globalErrorReceiver: GlobalErrorHandler) {
    suspend fun execute(version: String, keysBackupData: Map<String, Any>): Map<String, Any> =
            executeRequest(globalErrorReceiver) { roomKeysApi.storeSessionsData(version, keysBackupData) }
}

/** Replaces the auth data of a backup version (new signatures). */
internal class DefaultUpdateKeysBackupVersionTask(private val roomKeysApi: RoomKeysApi, private val globalErrorReceiver: GlobalErrorHandler) {
    suspend fun execute(version: String, body: UpdateKeysBackupVersionBody) {
        executeRequest(globalErrorReceiver) { roomKeysApi.updateKeysBackupVersion(version, body) }
    }
}
