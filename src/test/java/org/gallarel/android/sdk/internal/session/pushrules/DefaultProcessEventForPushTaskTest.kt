package org.gallarel.android.sdk.internal.session.pushrules

import im.vector.stubs.StandInServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.pushrules.PushEvents
import org.gallarel.android.sdk.api.session.pushrules.PushRuleService
import org.gallarel.android.sdk.api.session.pushrules.rest.getAllRules
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.internal.crypto.CryptoTestDevice
import org.gallarel.android.sdk.internal.crypto.MXCRYPTO_ALGORITHM_MEGOLM
import org.gallarel.android.sdk.internal.database.model.RoomMemberSummaryEntity
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.session.StandInLogin
import org.gallarel.android.sdk.internal.session.pushers.DefaultAddPushRuleTask
import org.gallarel.android.sdk.internal.session.pushers.DefaultGetPushRulesTask
import org.gallarel.android.sdk.internal.session.pushers.DefaultRemovePushRuleTask
import org.gallarel.android.sdk.internal.session.pushers.DefaultSavePushRulesTask
import org.gallarel.android.sdk.internal.session.pushers.DefaultUpdatePushRuleActionsTask
import org.gallarel.android.sdk.internal.session.pushers.DefaultUpdatePushRuleEnableStatusTask
import org.gallarel.android.sdk.internal.session.pushers.PushRulesApi
import org.gallarel.android.sdk.internal.session.pushers.SessionConditionResolver
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.session.user.UserDataSource
import org.gallarel.android.sdk.internal.task.TaskExecutor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** The events of a sync that trigger a notifying rule reach the push rule listeners, encrypted ones in their clear form. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultProcessEventForPushTaskTest {
    @get:Rule
    val folder = TemporaryFolder()
    /**
     * Started on port 0. The real port is read back through port() to build the devices' base URL.
     */
    private val server = StandInServer().start(0)

    @After
    fun tearDown() = server.stop()

    @Test
    fun anEncryptedMessageOfAnotherUserNotifiesInItsClearForm() = runBlocking {
        server.createUser("alice", "secret")
        server.createUser("bob", "secret")
        val baseUrl = "http://127.0.0.1:${server.port()}/"
        // Each device starts its crypto service and waits on join() before its first sync.
        val alice = CryptoTestDevice(baseUrl, "alice", folder.root).also { it.cryptoService.start().join(); it.sync() }
        val bob = CryptoTestDevice(baseUrl, "bob", folder.root).also { it.cryptoService.start().join(); it.sync() }
        // The room is encrypted from creation through a megolm m.room.encryption state event in
        // initial_state, and bob is invited in the same call.
        val roomId = alice.post("createRoom", mapOf("invite" to listOf(bob.credentials.userId), "initial_state" to listOf(
                mapOf("type" to "m.room.encryption", "state_key" to "", "content" to mapOf("algorithm" to MXCRYPTO_ALGORITHM_MEGOLM)))))["room_id"] as String
        bob.post("rooms/$roomId/join", emptyMap())
        // Both devices are told the two joined members and sync again before alice encrypts
        // anything.
        listOf(alice, bob).forEach { it.setJoinedMembers(roomId, listOf(alice.credentials.userId, bob.credentials.userId)); it.sync() }

        // This push.db is separate from the devices' own storage. The resolver reads members only
        // from here, so the members are inserted by hand below.
        val stores = SessionStores(SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE,
                File(folder.root, "push.db"))), RoomSummaryPreviewInvalidation())
        listOf(alice, bob).forEach {
            val userId = it.credentials.userId
            // Row ids take the form "<roomId>|<userId>", and membership is set to JOIN after
            // construction. Exactly two joined members is what lets the one-to-one rule's
            // member-count condition hold.
            stores.roomMember.upsert(RoomMemberSummaryEntity("$roomId|$userId", userId, roomId, null, null, null, false, null, null)
                    .apply { membershipStr = Membership.JOIN.name })
        }
        val api = StandInLogin.login(server, "bob").retrofit.create(PushRulesApi::class.java)
        val io = Dispatchers.IO
        // The finder and the service each get their own resolver, but both are built on bob's id
        // and the same stores, so they see the same members.
        val finder = PushRuleFinder(SessionConditionResolver(bob.credentials.userId, stores))
        val service = DefaultPushRuleService(DefaultGetPushRulesTask(api, DefaultSavePushRulesTask(stores.database, io, stores), null),
                DefaultUpdatePushRuleEnableStatusTask(api, null), DefaultAddPushRuleTask(api, null), DefaultUpdatePushRuleActionsTask(api, null),
                DefaultRemovePushRuleTask(api, null), finder, TaskExecutor(MatrixCoroutineDispatchers(io, io, io, io, io)),
                SessionConditionResolver(bob.credentials.userId, stores), stores.database, io, stores)
        // Every PushEvents batch the service hands to listeners lands here.
        val told = ArrayList<PushEvents>()
        service.addPushRuleListener(object : PushRuleService.PushRuleListener {
            override fun onEvents(pushEvents: PushEvents) {
                told.add(pushEvents)
            }
        })
        // bob.eventDecryptor is what lets the task hand the listener the clear form of alice's
        // encrypted event.
        val task = DefaultProcessEventForPushTask(service, finder, bob.credentials.userId, bob.eventDecryptor, UserDataSource(stores.database, io, stores))
        // getAllRules yields (kind, rule) pairs, and only the rules go into Params.
        val rules = service.fetchPushRules().getAllRules().map { it.second }

        // alice sends an m.room.encrypted event whose ciphertext wraps an m.room.message of type
        // m.text.
        val eventId = alice.send(roomId, "m.room.encrypted", alice.cryptoService.encryptEventContent(mapOf("msgtype" to "m.text", "body" to "lunch?"),
                "m.room.message", roomId))
        // bob's own message arrives in the same sync. The single() below would fail if it were
        // reported too.
        bob.send(roomId, "m.room.message", mapOf("msgtype" to "m.text", "body" to "my own"))
        // rooms!! fails if bob's sync response carries no rooms section.
        task.execute(ProcessEventForPushTask.Params(bob.sync().rooms!!, rules))

        // The two single() calls require exactly one reported batch holding exactly one matched
        // event.
        val (event, rule) = told.single().matchedEvents.single()
        assertEquals(eventId, event.eventId)
        // The reported type is the decrypted m.room.message, not m.room.encrypted.
        assertEquals("m.room.message", event.type)
        assertEquals("lunch?", event.content!!["body"])
        assertEquals(".m.rule.room_one_to_one", rule.ruleId)
    }
}
