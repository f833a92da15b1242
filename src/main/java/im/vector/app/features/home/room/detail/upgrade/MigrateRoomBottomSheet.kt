/*
 * Bottom sheet that upgrades a room to a new version and then opens the room that replaces it. The
 * button only sends UpgradeRoomAction; invalidate() redraws from the view state on every change.
 * While the upgrade loads, the button is disabled and a progress text shows; a failure shows a
 * readable error; success opens the replacement room and dismisses the sheet. Its arguments travel
 * as Args under Mavericks.KEY_ARG, from which the view state's Args constructor builds the initial
 * state.
 */
package im.vector.app.features.home.room.detail.upgrade

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.platform.VectorBaseActivity
import im.vector.app.core.resources.StringProvider
import im.vector.app.databinding.BottomSheetRoomUpgradeBinding
import im.voyage.app.R

/**
 * Upgrades the room to the version the `/upgraderoom` command named; once upgraded, the room that
 * replaces it opens.
 */
class MigrateRoomBottomSheet : Hilt_MigrateRoomBottomSheet<BottomSheetRoomUpgradeBinding>() {

    /**
     * Parcelled by hand, so writeToParcel and createFromParcel must keep the same order: room id,
     * then version.
     */
    class Args(val roomId: String, val newVersion: String) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(roomId)
            dest.writeString(newVersion)
        }

        companion object CREATOR : Parcelable.Creator<Args> {
            /**
             * The !! throws if either string comes back null; both fields are non-null when
             * written, so a round trip keeps them.
             */
            override fun createFromParcel(source: Parcel) = Args(source.readString()!!, source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<Args>(size)
        }
    }

    /**
     * Scoped to this fragment; Mavericks builds its first state from the Args under KEY_ARG.
     */
    private val viewModel: MigrateRoomViewModel by fragmentViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = BottomSheetRoomUpgradeBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tap only sends the action; every visible change comes through invalidate().
        views.upgradeButton.setOnClickListener { viewModel.handle(UpgradeRoomAction) }
    }

    override fun invalidate() = withState(viewModel) { state ->
        views.headerText.text = getString(R.string.room_upgrade_title, state.newVersion)
        // Disabled while Loading, so taps cannot send more actions while an upgrade runs.
        views.upgradeButton.isEnabled = state.upgradingStatus !is Loading
        views.descriptionText.text = when (val status = state.upgradingStatus) {
            is Loading -> getString(R.string.room_upgrade_in_progress)
            is Fail -> DefaultErrorFormatter(StringProvider(resources)).toHumanReadable(status.error)
            else -> getString(R.string.room_upgrade_description)
        }
        val upgraded = state.upgradingStatus
        // Once dismiss() has started, the fragment is removing, so a later invalidate() with the
        // same Success state does not open the room a second time.
        if (upgraded is Success && !isRemoving) {
            (requireActivity() as VectorBaseActivity<*>).navigator.openRoom(requireActivity(), upgraded())
            dismiss()
        }
    }

    companion object {
        fun newInstance(roomId: String, newVersion: String) = MigrateRoomBottomSheet().apply {
            // Mavericks reads the arguments under this key to build MigrateRoomViewState through
            // its Args constructor.
            arguments = Bundle().apply { putParcelable(Mavericks.KEY_ARG, Args(roomId, newVersion)) }
        }
    }
}
