/*
 * Lists three join rules (invite, public and knock) with a check mark on the room's current one,
 * and asks the activity-scoped view model to apply a tapped rule. The view model's result event
 * decides what follows: success finishes the whole activity, while failure shows a short toast
 * with a readable error and leaves the screen open.
 */
package im.vector.app.features.roomprofile.settings.joinrule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.SimpleEpoxyController
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.platform.VectorBaseFragment
import im.vector.app.core.resources.StringProvider
import im.vector.app.databinding.FragmentRoomSettingGenericBinding
import im.vector.app.features.roommemberprofile.RoomMemberProfileActionItem
import im.vector.app.features.roomprofile.settings.RoomSettingsController
import im.vector.app.features.roomprofile.settings.joinrule.advanced.RoomJoinRuleChooseRestrictedViewModel
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.room.model.RoomJoinRules

/**
 * Who may join the room: one row a rule, the current one marked; a tap sets it and, once the
 * room has it, closes the screen.
 */
class RoomJoinRuleFragment : VectorBaseFragment<FragmentRoomSettingGenericBinding>() {

    /**
     * Activity-scoped, so it is shared with the activity's other fragments; its state is built
     * from the RoomProfileArgs arguments.
     */
    private val viewModel: RoomJoinRuleChooseRestrictedViewModel by activityViewModel()

    private val controller = SimpleEpoxyController()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentRoomSettingGenericBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(views.roomSettingsToolbar).allowBack()
        views.roomSettingsToolbarTitleView.setText(R.string.room_settings_visibility)
        views.roomSettingsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.roomSettingsRecyclerView.adapter = controller.adapter
        // Each handle call posts one Result, and success closes the activity, not just this
        // fragment.
        viewModel.observeViewEvents { result ->
            result.onSuccess { requireActivity().finish() }
                    .onFailure { Toast.makeText(requireContext(), DefaultErrorFormatter(StringProvider(resources)).toHumanReadable(it), Toast.LENGTH_SHORT).show() }
        }
    }

    /**
     * A rule outside these three, or a null rule before the state event arrives, leaves every row
     * unmarked.
     */
    override fun invalidate() = withState(viewModel) { state ->
        controller.setModels(listOf(RoomJoinRules.INVITE, RoomJoinRules.PUBLIC, RoomJoinRules.KNOCK).map { rule ->
            RoomMemberProfileActionItem().apply {
                id(rule.value)
                val text = getString(RoomSettingsController.joinRuleText(rule))
                title = if (rule == state.joinRule) "✓ $text" else text
                // Nothing changes locally here: the mark moves only when the room's join rule
                // state event updates the view model's state.
                listener = { viewModel.handle(rule) }
            }
        })
    }
}
