/*
 * Renders RoomMemberProfileController for several view states and checks which rows it produces
 * and what a click on a row reports. rowsFor builds a fresh controller for each state. It maps
 * each Epoxy model id back to a known row name through a table of hashed names, so only the rows
 * named in the table are compared, in order. The second test renders two states into a
 * RecyclerView and then clicks a row.
 */
package im.vector.app.features.roommemberprofile

import android.os.Looper
import android.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.IdUtils
import com.airbnb.mvrx.Success
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.settings.laidOutRows
import im.vector.app.features.settings.texts
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** The member profile offers only what the user's power allows, and what fits the member's membership. */
@RunWith(RobolectricTestRunner::class)
class RoomMemberProfileControllerTest {
    /**
     * These four rows are expected on every profile, whatever the permissions and whoever the
     * member is.
     */
    private val own = listOf("personal_note", "override_name", "override_avatar", "override_color")
    /**
     * Each row name is keyed by its 64-bit string hash, which is how Epoxy turns a string id into
     * a model id. Models with any other id find no entry and are dropped by mapNotNull.
     */
    private val byId = (own + listOf("ignore", "power_level", "kick", "cancel_invite", "ban")).associateBy { IdUtils.hashString64Bit(it) }

    private fun rowsFor(state: RoomMemberProfileViewState): List<String> {
        val controller = RoomMemberProfileController(StringProvider(RuntimeEnvironment.getApplication().resources))
        controller.setData(state)
        // Idling the main looper lets any model building posted there finish before the models are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        return controller.adapter.copyOfModels.mapNotNull { byId[it.id()] }
    }

    @Test
    fun actionsFollowPermissionsAndMembership() {
        val moderator = ActionPermissions(canKick = true, canBan = true, canEditPowerLevel = true)
        val joined = RoomMemberProfileViewState("@bob:localhost", "!room:localhost", membership = Membership.JOIN,
                isIgnored = Success(false), actionPermissions = moderator)
        // A joined member with a moderator's rights gives ignore, power_level, kick and ban. For
        // an invited member, cancel_invite replaces kick. With no rights, only ignore is left.
        assertEquals(own + listOf("ignore", "power_level", "kick", "ban"), rowsFor(joined))
        assertEquals(own + listOf("ignore", "power_level", "cancel_invite", "ban"), rowsFor(joined.copy(membership = Membership.INVITE)))
        assertEquals(own + "ignore", rowsFor(joined.copy(actionPermissions = ActionPermissions())))
        // On the user's own profile, ignore is gone as well. Only a right to edit power levels
        // brings power_level back.
        assertEquals(own, rowsFor(joined.copy(isMine = true, actionPermissions = ActionPermissions())))
        assertEquals(own + "power_level", rowsFor(joined.copy(isMine = true, actionPermissions = ActionPermissions(canEditPowerLevel = true))))
    }

    @Test
    fun aRowWhoseTextsStayTheSameActsOnTheLatestState() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Vector)
        val controller = RoomMemberProfileController(StringProvider(context.resources))
        val levels = mutableListOf<Int>()
        // The callback records the first argument of each onEditPowerLevel call. It answers null
        // to everything.
        controller.callback = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RoomMemberProfileController.Callback::class.java)) { _, method, args ->
            if (method.name == "onEditPowerLevel") levels += args[0] as Int
            null
        } as RoomMemberProfileController.Callback
        // With the item animator off, rows are laid out at once without animations.
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); itemAnimator = null; adapter = controller.adapter }
        // Bob's level goes from 50 to 60 while his profile is shown; both read "Moderator".
        val moderator = RoomMemberProfileViewState("@bob:localhost", "!room:localhost", membership = Membership.JOIN, userPowerLevel = 50,
                userPowerLevelString = Success("Moderator"), actionPermissions = ActionPermissions(canEditPowerLevel = true))
        // Both states show the text "Moderator". Each state is laid out before the next is set, so
        // the row seen from the first state can be reused for the second.
        for (state in listOf(moderator, moderator.copy(userPowerLevel = 60))) {
            controller.setData(state)
            shadowOf(Looper.getMainLooper()).idle()
            laidOutRows(list)
        }
        laidOutRows(list).first { "Moderator" in texts(it) }.performClick()
        // Only 60 is recorded: the click acts on the second state's level, even though the row's
        // text never changed from the first.
        assertEquals(listOf(60), levels)
    }
}
