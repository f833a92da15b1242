package org.gallarel.android.sdk.internal.session.pushrules

import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.session.pushrules.EventMatchCondition
import org.gallarel.android.sdk.api.session.pushrules.RoomMemberCountCondition
import org.gallarel.android.sdk.api.session.pushrules.RuleSetKey
import org.gallarel.android.sdk.api.session.pushrules.rest.PushRule
import org.gallarel.android.sdk.api.session.pushrules.rest.findRule
import org.gallarel.android.sdk.api.session.pushrules.rest.getAllRules
import org.gallarel.android.sdk.internal.session.StandInLogin
import org.gallarel.android.sdk.internal.session.pushers.PushRulesApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Push rules read, changed and evaluated through the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultPushRuleServiceTest {
    private lateinit var server: StandInServer
    private lateinit var service: DefaultPushRuleService

    @Before
    fun setUp() = runBlocking {
        server = StandInServer().start(0)
        server.createUser("alice", "secret")
        val api = StandInLogin.login(server, "alice").retrofit.create(PushRulesApi::class.java)
        service = DefaultPushRuleService(DefaultGetPushRulesTask(api, null), DefaultUpdatePushRuleEnableStatusTask(api, null),
                DefaultAddPushRuleTask(api, null), DefaultUpdatePushRuleActionsTask(api, null), DefaultRemovePushRuleTask(api, null))
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aRuleChangeReachesTheServerAndTheRules() = runBlocking {
        val rules = service.fetchPushRules()
        val (kind, rule) = rules.getAllRules().first { it.second.enabled }
        service.updatePushRuleEnableStatus(kind, rule, false)
        assertFalse(service.getPushRules().findRule(kind, rule.ruleId)!!.enabled)

        val keyword = PushRule(listOf("notify"), null, true, "lunch", null, "lunch")
        service.addPushRule(RuleSetKey.CONTENT, keyword)
        assertEquals("lunch", service.getPushRules().findRule(RuleSetKey.CONTENT, "lunch")!!.pattern)
        service.removePushRule(RuleSetKey.CONTENT, "lunch")
        assertNull(service.fetchPushRules().findRule(RuleSetKey.CONTENT, "lunch"))
    }

    @Test
    fun aServerDefaultRuleCannotBeRemoved() = runBlocking {
        val (kind, rule) = service.fetchPushRules().getAllRules().first { it.second.isDefault == true }
        try {
            service.removePushRule(kind, rule.ruleId)
            fail("A server-default rule must stay")
        } catch (failure: Failure.ServerError) {
            assertEquals(403, failure.httpCode)
        }
        assertNotNull(service.fetchPushRules().findRule(kind, rule.ruleId))
    }

    @Test
    fun conditionsMatchAsTheSpecSays() {
        val body = EventMatchCondition("content.body", "lunch*")
        assertTrue(body.matches("Who wants LUNCHTIME?"))
        // On the body the pattern matches whole words only.
        assertFalse(body.matches("brunch"))
        val type = EventMatchCondition("type", "m.room.message")
        assertTrue(type.matches(type.valueIn(mapOf("type" to "m.room.message"))))
        assertFalse(type.matches("m.room.message.extra"))
        assertTrue(RoomMemberCountCondition("2").matches(2))
        assertTrue(RoomMemberCountCondition(">=3").matches(5))
        assertFalse(RoomMemberCountCondition("<3").matches(3))
        assertFalse(RoomMemberCountCondition("lots").matches(3))
    }
}
