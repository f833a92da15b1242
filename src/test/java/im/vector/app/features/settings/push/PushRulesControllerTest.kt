/*
 * Checks PushRulesController against the account's rules fetched from StandInServer: one
 * PushRuleItem_ per rule, in getAllRules order. Chosen models are then bound in turn onto one
 * inflated row holder to read the id text, the action icon's description and colour, and the
 * condition text, so each bind must overwrite the last. The second test shows that null data
 * yields only the no-rules footer, while an empty rule list yields no rows at all.
 */
package im.vector.app.features.settings.push

import android.os.Looper
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import im.vector.app.core.resources.StringProvider
import im.vector.app.core.ui.list.GenericFooterItem_
import im.vector.app.features.settings.SignedInGraph
import im.vector.stubs.StandInServer
import im.voyage.app.R
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.session.pushrules.rest.getAllRules
import org.gallarel.android.sdk.internal.session.DefaultSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The raw push rules list, with the account's rules from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PushRulesControllerTest {
    /**
     * Port 0 lets the server choose a free port.
     */
    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun eachRuleIsARowWithItsStateActionAndConditions() {
        val session = SignedInGraph(server).session
        // second drops the rule kind and keeps the rules' order.
        val rules = runBlocking { (session as DefaultSession).pushRuleService().fetchPushRules() }.getAllRules().map { it.second }
        val controller = PushRulesController(StringProvider(app.resources))
        controller.setData(PushRulesViewState(rules))
        // Lets the controller's model build reach the adapter before copyOfModels is read.
        shadowOf(Looper.getMainLooper()).idle()
        val rows = controller.adapter.copyOfModels.map { it as PushRuleItem_ }
        assertEquals(rules.map { it.ruleId }, rows.map { it.pushRule.ruleId })

        // One holder reused for every bind, as a recycled row would be.
        val holder = `PushRuleItem$Holder`()
        val row = LayoutInflater.from(app).inflate(R.layout.item_pushrule_raw, null)
        holder.view = row
        val id = row.findViewById<TextView>(R.id.pushRuleId)!!
        val description = row.findViewById<TextView>(R.id.pushRuleDescription)!!
        // Picks the model by rule ID and binds it into the shared holder.
        fun bind(ruleId: String) = rows.first { it.pushRule.ruleId == ruleId }.bind(holder)

        bind(".m.rule.call")
        assertEquals(".m.rule.call", id.text.toString())
        assertEquals(app.getString(R.string.a11y_rule_notify_noisy), holder.actionIcon.contentDescription)
        // The single condition is rendered as key, operator and pattern.
        assertEquals("'type' Matches 'm.call.invite'", description.text.toString())
        // Kept to compare with the silent rule's icon colour.
        val noisyColor = (holder.actionIcon.drawable as GradientDrawable).color
        bind(".m.rule.message")
        assertEquals(app.getString(R.string.a11y_rule_notify_silent), holder.actionIcon.contentDescription)
        // The two actions' icons are told apart by their colours.
        assertNotEquals(noisyColor, (holder.actionIcon.drawable as GradientDrawable).color)

        // A rule without actions hides its icon and still shows its own conditions on a reused row.
        bind(".m.rule.master")
        // A disabled rule's ID gets the "[Disabled] " prefix.
        assertEquals("[Disabled] .m.rule.master", id.text.toString())
        // INVISIBLE hides the icon but keeps its space, unlike GONE.
        assertEquals(View.INVISIBLE, holder.actionIcon.visibility)
        // The previous rule's conditions are replaced, not left on the reused row.
        assertEquals("No Conditions", description.text.toString())
    }

    @Test
    fun withoutStateOnlyTheNoRulesFooterShows() {
        val controller = PushRulesController(StringProvider(app.resources))
        controller.setData(null)
        shadowOf(Looper.getMainLooper()).idle()
        val footer = controller.adapter.copyOfModels.single() as GenericFooterItem_
        assertEquals(app.getString(R.string.settings_push_rules_no_rules), footer.text.toString())
        // An empty list differs from null: not even the footer is shown.
        controller.setData(PushRulesViewState(emptyList()))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.adapter.copyOfModels.isEmpty())
    }
}
