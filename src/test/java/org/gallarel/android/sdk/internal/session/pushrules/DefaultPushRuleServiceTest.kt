package org.gallarel.android.sdk.internal.session.pushrules

import im.vector.stubs.StandInServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.pushrules.EventMatchCondition
import org.gallarel.android.sdk.api.session.pushrules.RoomMemberCountCondition
import org.gallarel.android.sdk.api.session.pushrules.RuleSetKey
import org.gallarel.android.sdk.api.session.pushrules.rest.PushRule
import org.gallarel.android.sdk.api.session.pushrules.rest.findRule
import org.gallarel.android.sdk.api.session.pushrules.rest.getAllRules
import org.gallarel.android.sdk.api.session.room.model.Membership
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
import org.gallarel.android.sdk.internal.task.TaskExecutor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Push rules read, changed and evaluated through the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultPushRuleServiceTest {
    @get:Rule
    val folder = TemporaryFolder()
    /**
     * lateinit because setUp creates the server, stores and service anew for each test, and
     * tearDown stops the server after it.
     */
    private lateinit var server: StandInServer
    private lateinit var stores: SessionStores
    private lateinit var service: DefaultPushRuleService

    @Before
    fun setUp() = runBlocking {
        server = StandInServer().start(0)
        server.createUser("alice", "secret")
        val alice = StandInLogin.login(server, "alice")
        val api = alice.retrofit.create(PushRulesApi::class.java)
        stores = SessionStores(SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE,
                File(folder.root, "session.db"))), RoomSummaryPreviewInvalidation())
        // The resolver is keyed to alice's user id, so rules are evaluated as alice's client would
        // see them.
        val finder = PushRuleFinder(SessionConditionResolver(alice.userId, stores))
        val dispatchers = MatrixCoroutineDispatchers(Dispatchers.IO, Dispatchers.IO, Dispatchers.IO, Dispatchers.IO, Dispatchers.IO)
        // DefaultGetPushRulesTask saves what it fetches through DefaultSavePushRulesTask into
        // stores.database, the same database the service itself is given.
        service = DefaultPushRuleService(DefaultGetPushRulesTask(api, DefaultSavePushRulesTask(stores.database, Dispatchers.IO, stores), null),
                DefaultUpdatePushRuleEnableStatusTask(api, null), DefaultAddPushRuleTask(api, null), DefaultUpdatePushRuleActionsTask(api, null),
                DefaultRemovePushRuleTask(api, null), finder, TaskExecutor(dispatchers), SessionConditionResolver(alice.userId, stores),
                stores.database, Dispatchers.IO, stores)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aRuleChangeReachesTheServerAndTheRules() = runBlocking {
        // The rules are fetched first, and whichever enabled rule comes first in getAllRules is
        // the one toggled.
        val rules = service.fetchPushRules()
        val (kind, rule) = rules.getAllRules().first { it.second.enabled }
        service.updatePushRuleEnableStatus(kind, rule, false)
        // The check goes through getPushRules, not a fresh fetch, so the disable must already show
        // in the rules the service reads.
        assertFalse(service.getPushRules().findRule(kind, rule.ruleId)!!.enabled)

        // Its rule id and pattern are both "lunch", as the two lookups by "lunch" below expect.
        val keyword = PushRule(listOf("notify"), null, true, "lunch", null, "lunch")
        service.addPushRule(RuleSetKey.CONTENT, keyword)
        assertEquals("lunch", service.getPushRules().findRule(RuleSetKey.CONTENT, "lunch")!!.pattern)
        service.removePushRule(RuleSetKey.CONTENT, "lunch")
        // The removal is checked on a fresh fetch from the server.
        assertNull(service.fetchPushRules().findRule(RuleSetKey.CONTENT, "lunch"))
    }

    @Test
    fun aServerDefaultRuleCannotBeRemoved() = runBlocking {
        // == true skips rules whose isDefault is null as well as false.
        val (kind, rule) = service.fetchPushRules().getAllRules().first { it.second.isDefault == true }
        try {
            service.removePushRule(kind, rule.ruleId)
            fail("A server-default rule must stay")
        } catch (failure: Failure.ServerError) {
            // The server refuses with 403, and the next line confirms the rule still exists on a
            // fresh fetch.
            assertEquals(403, failure.httpCode)
        }
        assertNotNull(service.fetchPushRules().findRule(kind, rule.ruleId))
    }

    @Test
    fun aMessageTriggersTheRuleItsBodyAndRoomCallFor() = runBlocking {
        // Rules must be fetched once so that getMatchingRule has a rule set to evaluate.
        service.fetchPushRules()
        // Each name becomes user "@name:localhost", joined to the room with a capitalised display
        // name plus " L", for example alice becomes "Alice L". The row id is "<roomId>@<name>".
        fun join(roomId: String, vararg names: String) = names.forEach { name ->
            stores.roomMember.upsert(RoomMemberSummaryEntity("$roomId@$name", "@$name:localhost", roomId, name.replaceFirstChar { it.uppercase() } + " L",
                    null, null, false, null, null).apply { membershipStr = Membership.JOIN.name })
        }
        // "!two" ends with two joined members, "!three" with three.
        join("!two", "alice", "bob")
        join("!three", "alice", "bob", "carol")
        // Every message is sent by bob and carries the same event id, "$1".
        fun message(roomId: String, body: String, msgtype: String = "m.text") =
                Event("m.room.message", "\$1", mapOf("msgtype" to msgtype, "body" to body), senderId = "@bob:localhost", roomId = roomId)

        // "alice l" in the body matches alice's display name "Alice L" regardless of case, so the
        // display-name rule fires even in the three-member room.
        assertEquals(".m.rule.contains_display_name", service.getMatchingRule(message("!three", "ask alice l. about it"))!!.ruleId)
        // Two members and no name in the body: the one-to-one rule.
        assertEquals(".m.rule.room_one_to_one", service.getMatchingRule(message("!two", "hello"))!!.ruleId)
        // Three members and no name: only the generic message rule is left.
        assertEquals(".m.rule.message", service.getMatchingRule(message("!three", "hello"))!!.ruleId)
        // A notice in a two-member room: the notice rule is matched ahead of the one-to-one rule.
        assertEquals(".m.rule.suppress_notices", service.getMatchingRule(message("!two", "bot", "m.notice"))!!.ruleId)
    }

    @Test
    fun conditionsMatchAsTheSpecSays() {
        // A glob: "lunch" followed by anything.
        val body = EventMatchCondition("content.body", "lunch*")
        // The match ignores case, so "LUNCHTIME" fits "lunch*".
        assertTrue(body.matches("Who wants LUNCHTIME?"))
        // On the body the pattern matches whole words only.
        assertFalse(body.matches("brunch"))
        // For keys other than the body, the whole value must match. valueIn reads the "type" entry
        // out of the map.
        val type = EventMatchCondition("type", "m.room.message")
        assertTrue(type.matches(type.valueIn(mapOf("type" to "m.room.message"))))
        assertFalse(type.matches("m.room.message.extra"))
        // A bare number means equality, ">=3" holds for 5, "<3" fails for 3, and a value that is
        // not a count, such as "lots", matches nothing.
        assertTrue(RoomMemberCountCondition("2").matches(2))
        assertTrue(RoomMemberCountCondition(">=3").matches(5))
        assertFalse(RoomMemberCountCondition("<3").matches(3))
        assertFalse(RoomMemberCountCondition("lots").matches(3))
    }
}
