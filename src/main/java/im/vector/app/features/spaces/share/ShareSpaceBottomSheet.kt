/*
 * Shows a space's name and a share link, and hands the link to the system share chooser.
 * invalidate fills the title and link from ShareSpaceViewModel's state. The share button sends
 * whatever text the link view holds, then closes the sheet.
 */
package im.vector.app.features.spaces.share

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.databinding.BottomSheetShareSpaceBinding
import im.vector.app.features.spaces.SpaceBottomSheetSettingsArgs
import im.voyage.app.R

/**
 * Invites people to a space by its link: shows the link (to its address, else its id) and shares it.
 */
class ShareSpaceBottomSheet : Hilt_ShareSpaceBottomSheet<BottomSheetShareSpaceBinding>() {

    /**
     * Scoped to this sheet; its state is built from the arguments that newInstance puts under
     * Mavericks.KEY_ARG.
     */
    private val viewModel: ShareSpaceViewModel by fragmentViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = BottomSheetShareSpaceBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.shareSpaceButton.setOnClickListener {
            val link = views.shareSpaceLink.text.toString()
            // The chooser lets the user pick any app that accepts plain text.
            startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link), null))
            dismiss()
        }
    }

    override fun invalidate() = withState(viewModel) { state ->
        val summary = state.spaceSummary
        views.shareSpaceTitle.text = getString(R.string.share_space_title, summary?.displayName ?: state.spaceId)
        // The canonical alias is preferred; without a summary or an alias, the space id follows
        // the fixed link prefix.
        views.shareSpaceLink.text = "https://matrix.to/#/" + (summary?.canonicalAlias ?: state.spaceId)
    }

    companion object {
        fun newInstance(spaceId: String) = ShareSpaceBottomSheet().apply {
            arguments = bundleOf(Mavericks.KEY_ARG to SpaceBottomSheetSettingsArgs(spaceId))
        }
    }
}
