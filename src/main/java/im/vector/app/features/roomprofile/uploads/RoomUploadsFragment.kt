/*
 * Shows a room's uploads under a toolbar with the room's name and avatar, above a pager of two
 * tabs: media first and files second. The pager and its tab mediator are built with the view and
 * torn down in onDestroyView. The toolbar fills in once the view model's state holds a room
 * summary.
 */
package im.vector.app.features.roomprofile.uploads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.tabs.TabLayoutMediator
import im.vector.app.databinding.FragmentRoomUploadsBinding
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.roomprofile.RoomProfileArgs
import im.vector.app.features.roomprofile.uploads.files.RoomUploadsFilesFragment
import im.vector.app.features.roomprofile.uploads.media.RoomUploadsMediaFragment
import im.voyage.app.R
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * The uploads of a room (args: [RoomProfileArgs]) in two tabs, media and files, which share this
 * fragment's [RoomUploadsViewModel].
 */
class RoomUploadsFragment : Hilt_RoomUploadsFragment<FragmentRoomUploadsBinding>() {

    /**
     * Set by the Hilt base class on attach; reading it before then throws.
     */
    lateinit var avatarRenderer: AvatarRenderer

    private val viewModel: RoomUploadsViewModel by fragmentViewModel()

    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentRoomUploadsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(views.roomUploadsToolbar).allowBack()
        views.roomUploadsViewPager.adapter = object : FragmentStateAdapter(this) {
            // Only positions 0 and 1 exist: 0 builds the media tab and 1 the files tab, matching
            // the tab titles below.
            override fun getItemCount() = 2

            override fun createFragment(position: Int): Fragment =
                    if (position == 0) RoomUploadsMediaFragment() else RoomUploadsFilesFragment()
        }
        tabLayoutMediator = TabLayoutMediator(views.roomUploadsTabs, views.roomUploadsViewPager) { tab, position ->
            tab.text = getString(if (position == 0) R.string.room_uploads_media else R.string.room_uploads_files)
        }.also { it.attach() }
    }

    override fun onDestroyView() {
        // Detaching the mediator and clearing the adapter before super keeps neither holding on to
        // the view being destroyed.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        views.roomUploadsViewPager.adapter = null
        super.onDestroyView()
    }

    /**
     * Draws nothing until roomSummary() yields a value; each later state change redraws the title
     * and avatar.
     */
    override fun invalidate(): Unit = withState(viewModel) { state ->
        state.roomSummary()?.let { summary ->
            views.roomUploadsToolbarTitleView.text = summary.displayName
            avatarRenderer.render(MatrixItem.RoomItem(summary.roomId, summary.displayName, summary.avatarUrl), views.roomUploadsToolbarAvatarImageView)
        }
    }
}
