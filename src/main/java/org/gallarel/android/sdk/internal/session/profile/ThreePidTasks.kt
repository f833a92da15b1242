package org.gallarel.android.sdk.internal.session.profile

import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.api.auth.UserInteractiveAuthInterceptor
import org.gallarel.android.sdk.api.session.identity.ThreePid
import org.gallarel.android.sdk.api.session.identity.`ThreePid$Email`
import org.gallarel.android.sdk.api.session.identity.`ThreePid$Msisdn`
import org.gallarel.android.sdk.internal.crypto.tasks.withUserInteractiveAuth
import org.gallarel.android.sdk.internal.database.model.PendingThreePidEntity
import org.gallarel.android.sdk.internal.database.sql.Pending_three_pid
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.awaitDbTransaction
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import java.util.UUID

/** The stored rows of third-party ids waiting for their validation, as entities. */
class PendingThreePidMapper {
    fun map(row: Pending_three_pid) = PendingThreePidEntity(row.send_attempt.toInt(), row.email, row.msisdn, row.client_secret, row.sid, row.submit_url)
}

@Suppress("UNCHECKED_CAST")
internal fun SessionSqlDatabaseImpl.pendingThreePids(mapper: PendingThreePidMapper): List<PendingThreePidEntity> =
        (pendingThreePidQueries.selectAll().executeAsList() as List<Pending_three_pid>).map { mapper.map(it) }

internal fun PendingThreePidEntity.isFor(threePid: ThreePid) = when (threePid) {
    is `ThreePid$Email` -> email == threePid.email
    is `ThreePid$Msisdn` -> msisdn == threePid.value
}

/** Starts adding an e-mail address or phone number: the homeserver sends its validation, and the pending id is kept until it is finalized. */
class DefaultAddThreePidTask(
        private val profileAPI: ProfileAPI,
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        @Suppress("unused") private val stores: SessionStores,
        @Suppress("unused") private val pendingThreePidMapper: PendingThreePidMapper,
        private val globalErrorReceiver: GlobalErrorHandler?,
) {
    suspend fun execute(threePid: ThreePid) {
        val clientSecret = UUID.randomUUID().toString()
        val body = mutableMapOf<String, Any?>("client_secret" to clientSecret, "send_attempt" to 1)
        val response = executeRequest(globalErrorReceiver) {
            when (threePid) {
                is `ThreePid$Email` -> profileAPI.addEmail(body + ("email" to threePid.email))
                is `ThreePid$Msisdn` -> profileAPI.addMsisdn(body + ("phone_number" to threePid.value))
            }
        }
        val email = (threePid as? `ThreePid$Email`)?.email
        val msisdn = (threePid as? `ThreePid$Msisdn`)?.value
        database.awaitDbTransaction(dispatcher) {
            database.pendingThreePidQueries.insert(email, msisdn, clientSecret, 1L, response["sid"] as String, response["submit_url"] as? String)
        }
    }
}

/** Binds a validated pending third-party id to the account, with the auth stages the server asks for, and forgets it as pending. */
class DefaultFinalizeAddingThreePidTask(
        private val profileAPI: ProfileAPI,
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        @Suppress("unused") private val stores: SessionStores,
        private val pendingThreePidMapper: PendingThreePidMapper,
        private val globalErrorReceiver: GlobalErrorHandler,
) {
    suspend fun execute(threePid: ThreePid, userInteractiveAuthInterceptor: UserInteractiveAuthInterceptor?) {
        val pending = database.pendingThreePids(pendingThreePidMapper).firstOrNull { it.isFor(threePid) }
                ?: throw IllegalStateException("No pending validation for ${threePid.value}")
        withUserInteractiveAuth(globalErrorReceiver, null, userInteractiveAuthInterceptor) { auth ->
            profileAPI.finalizeAddThreePid(mapOf("client_secret" to pending.clientSecret, "sid" to pending.sid, "auth" to auth))
        }
        database.forgetPendingThreePid(dispatcher, pendingThreePidMapper) { it.sid == pending.sid }
    }
}

/** Drops the pending third-party ids that [forget] picks, keeping the others. */
internal suspend fun SessionSqlDatabaseImpl.forgetPendingThreePid(dispatcher: CoroutineDispatcher, mapper: PendingThreePidMapper, forget: (PendingThreePidEntity) -> Boolean) =
        awaitDbTransaction(dispatcher) {
            val others = pendingThreePids(mapper).filterNot(forget)
            pendingThreePidQueries.deleteAll()
            others.forEach { pendingThreePidQueries.insert(it.email, it.msisdn, it.clientSecret, it.sendAttempt.toLong(), it.sid, it.submitUrl) }
        }

/** The pending id, as the third-party id it adds. */
internal fun PendingThreePidEntity.toThreePid(): ThreePid = email?.let { `ThreePid$Email`(it) } ?: `ThreePid$Msisdn`(msisdn.orEmpty())

/** The medium a third-party id goes under on the servers: "email" or "msisdn". */
internal val ThreePid.medium: String
    get() = if (this is `ThreePid$Email`) "email" else "msisdn"

/** The address as the servers keep it: e-mail addresses in lower case, phone numbers without their "+". */
internal val ThreePid.address: String
    get() = if (this is `ThreePid$Email`) email.lowercase() else value.removePrefix("+")

/** Removes an e-mail address or phone number from the account. */
class DefaultDeleteThreePidTask(private val profileAPI: ProfileAPI, private val globalErrorReceiver: GlobalErrorHandler?) {
    suspend fun execute(threePid: ThreePid) {
        executeRequest(globalErrorReceiver) { profileAPI.deleteThreePid(mapOf("medium" to threePid.medium, "address" to threePid.address)) }
    }
}

/** Validates a pending phone number with the code of the text the homeserver had sent, at the submit_url it gave. */
class DefaultValidateSmsCodeTask(
        private val profileAPI: ProfileAPI,
        private val stores: SessionStores,
        private val globalErrorReceiver: GlobalErrorHandler?,
) {
    suspend fun execute(threePid: ThreePid, code: String) {
        val pending = stores.database.pendingThreePids(PendingThreePidMapper()).firstOrNull { it.isFor(threePid) }
                ?: throw IllegalStateException("No pending validation for ${threePid.value}")
        val url = pending.submitUrl ?: throw IllegalStateException("No submit url for ${threePid.value}")
        val body = mapOf("client_secret" to pending.clientSecret, "sid" to pending.sid, "token" to code)
        val success = executeRequest(globalErrorReceiver) { profileAPI.submitSmsCode(url, body) }["success"]
        if (success != true) throw IllegalStateException("The code was refused")
    }
}
