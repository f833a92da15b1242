/*
 * Builds the room list from the view model's sections. Each section gets a header adapter and a
 * row controller, chained into one ConcatAdapter that ends with the no-result footer. Per-section
 * LiveData observers feed rooms, notification counts and the expanded state into these adapters.
 * refreshCollapseStates and checkEmptyState then derive header visibility, collapsed rows and the
 * empty screen from them. Room taps go to the view model. A long press opens the quick actions
 * sheet, whose picks return through an activity-scoped stream to handleQuickActions.
 */
package im.vector.app.features.home.room.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.core.platform.StateView
import im.vector.app.core.platform.VectorBaseActivity
import im.vector.app.databinding.FragmentRoomListBinding
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.home.room.list.SectionHeaderAdapter.RoomsSectionData
import im.vector.app.features.home.room.list.actions.RoomListQuickActionsBottomSheet
import im.vector.app.features.home.room.list.actions.RoomListQuickActionsSharedAction
import im.vector.app.features.home.room.list.actions.RoomListQuickActionsSharedActionViewModel
import im.vector.app.features.home.room.list.home.NewChatBottomSheet
import im.vector.app.features.navigation.Navigator
import im.vector.app.features.notifications.NotificationDrawerManager
import im.vector.app.features.roomdirectory.createroom.CreateRoomActivity
import im.vector.app.features.roomdirectory.roompreview.RoomPreviewActivity
import im.voyage.app.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import org.gallarel.android.sdk.api.session.room.model.RoomSummary

/**
 * The room list: one header and one list per section (invites, the user's custom sections, the
 * chats, a space's suggested rooms). A header's tap collapses or expands its section; a long
 * press renames, deletes or moves a custom section, or moves the chats. A long press on a room
 * moves it to a section or changes its tags.
 */
class RoomListFragment : Hilt_RoomListFragment<FragmentRoomListBinding>(), RoomSummaryItemFactory.Listener {

    /**
     * These fields are filled by the base class's inject on attach. Reading them earlier throws.
     */
    lateinit var roomSummaryItemFactory: RoomSummaryItemFactory
    lateinit var avatarRenderer: AvatarRenderer
    lateinit var notificationDrawerManager: NotificationDrawerManager

    /**
     * Public so that helpers given this fragment, such as the section drag and the rename and
     * delete prompts, can send actions through it.
     */
    val roomListViewModel: RoomListViewModel by fragmentViewModel()

    /** A section's header and the controller of its rows, in the order of [boundSections]. */
    class SectionAdapterInfo(val sectionHeaderAdapter: SectionHeaderAdapter, val contentEpoxyController: EpoxyController)

    /**
     * refreshCollapseStates pairs each entry with boundSections by index and skips entries that
     * have no section at that index.
     */
    val adapterInfosList = mutableListOf<SectionAdapterInfo>()
    /**
     * One coroutine per section, watching its item count. All of them are cancelled and dropped in
     * onDestroyView.
     */
    val itemCountJobs = mutableListOf<Job>()
    /**
     * Only a first build sets this directly. A rebuild leaves it unchanged in
     * buildSectionAdapters.
     */
    var boundSections: List<RoomsSection> = emptyList()
    var concatAdapter = ConcatAdapter()
    lateinit var footerController: RoomListFooterController
    /**
     * One listener instance is added to every section controller, so a finished model build in any
     * section rechecks the empty state. onDestroyView removes this same instance.
     */
    val modelBuildListener = OnModelBuildFinishedListener { checkEmptyState() }

    /**
     * Section drag state. BeginSectionDrag sets and clears it, and its end step does nothing while
     * sectionReorderInProgress is false.
     */
    var sectionReorderInProgress = false
    var sectionReorderAdapter: SectionReorderAdapter? = null
    var sectionTouchHelper: ItemTouchHelper? = null

    val binding: FragmentRoomListBinding
        get() = views

    /**
     * Throws if the fragment is detached or if its activity is not a VectorBaseActivity.
     */
    val navigator: Navigator
        get() = (requireActivity() as VectorBaseActivity<*>).navigator

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentRoomListBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // BeginSectionDrag needs a LinearLayoutManager to scroll the pressed header back to its
        // height. With any other layout manager it skips that scroll.
        views.roomListView.layoutManager = LinearLayoutManager(requireContext())
        // BeginSectionDrag sets the animator to null while a section is dragged.
        views.roomListView.itemAnimator = RoomListAnimator()
        footerController = RoomListFooterController(getString(R.string.no_result_placeholder))
        roomListViewModel.observeViewEvents(RoomListEventsHandler(this))
        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed.
        getActivityViewModelProvider()[RoomListQuickActionsSharedActionViewModel::class.java].actions.stream()
                .onEach { handleQuickActions(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        views.createChatRoomButton.setOnClickListener { NewChatBottomSheet().show(childFragmentManager, "NewChatBottomSheet") }
        views.createGroupRoomButton.setOnClickListener { startActivity(Intent(requireContext(), CreateRoomActivity::class.java)) }
        // First build: the new adapter goes straight onto the list.
        buildSectionAdapters(false)
    }

    override fun onDestroyView() {
        // Removing the shared listener stops a late model build from reaching checkEmptyState.
        // checkEmptyState also returns early when the view is gone.
        adapterInfosList.forEach { it.contentEpoxyController.removeModelBuildListener(modelBuildListener) }
        adapterInfosList.clear()
        itemCountJobs.forEach { it.cancel() }
        itemCountJobs.clear()
        boundSections = emptyList()
        // The drag state is cleared without telling the view model. BeginSectionDrag's end then
        // returns early, so a drag cut short by the view going away saves no new order.
        sectionReorderInProgress = false
        sectionReorderAdapter = null
        sectionTouchHelper = null
        super.onDestroyView()
    }

    /**
     * Each state change goes to ViewStateInvalidator together with the current state.
     */
    override fun invalidate() = withState(roomListViewModel) { state ->
        ViewStateInvalidator(this).invoke(state)
    }

    /**
     * Makes a header and a row controller for each of the view model's sections. A [rebuild] keeps
     * the current list on screen until every new section delivered its first rooms.
     */
    fun buildSectionAdapters(rebuild: Boolean) {
        val sections = roomListViewModel.sections
        // Isolated view types keep each child adapter's view type ids apart, so a header's type
        // cannot clash with a row type from another adapter.
        val newConcat = ConcatAdapter(ConcatAdapter.Config.Builder().setIsolateViewTypes(true).build())
        val swapped = Ref.BooleanRef()
        // Counts the paged sections that have not yet delivered rooms; suggested sections are not
        // counted. Example: three paged sections and one suggested section give 3.
        val awaiting = Ref.IntRef().apply { element = sections.count { it.livePages != null } }
        // A mutable copy, handed to the observers and to the delayed swap together with newConcat.
        val newBound = sections.toMutableList()
        sections.forEachIndexed { index, section ->
            val header = SectionHeaderAdapter(RoomsSectionData(section.sectionName, isHidden = true), SectionToggleClick(this, index, section))
            header.onLongClickAction = { headerView -> onSectionLongClick(headerView, section) }
            val controller: EpoxyController
            // A section with paged rooms gets a paged controller. Any other section is built as a
            // suggested-rooms section.
            if (section.livePages != null) {
                val content = RoomSummaryPagedController(roomSummaryItemFactory, this)
                // Each section gets its own fresh BooleanRef. swapped, awaiting, newBound and
                // newConcat are shared by all sections of this build.
                section.livePages.observe(viewLifecycleOwner,
                        ContentSubmit(content, header, this, Ref.BooleanRef(), rebuild, swapped, awaiting, newBound, newConcat))
                section.notificationCount.observe(viewLifecycleOwner, ContentCountListener(header))
                section.isExpanded.observe(viewLifecycleOwner, ContentCollapseRefresher(this))
                controller = content
            } else {
                // Joining passes an empty server list. The second callback opens a room preview
                // with the child's id and alias.
                val suggested = SuggestedRoomListController(avatarRenderer, { child ->
                    roomListViewModel.handle(RoomListAction.JoinSuggestedRoom(child.summary.roomId, emptyList()))
                }, { child ->
                    startActivity(RoomPreviewActivity.newIntent(requireContext(), child.summary.roomId, child.summary.canonicalAlias, emptyList()))
                }, getString(R.string.action_join))
                // liveSuggested may be null. Then no rows are observed, but the expanded state
                // still is.
                section.liveSuggested?.observe(viewLifecycleOwner, SuggestedRoomsListener(suggested, header, this))
                section.isExpanded.observe(viewLifecycleOwner, SuggestedCollapseRefresher(this))
                controller = suggested
            }
            controller.addModelBuildListener(modelBuildListener)
            // The job runs in the view lifecycle scope and is also kept so that onDestroyView can
            // cancel it.
            itemCountJobs += viewLifecycleOwner.lifecycleScope.launch { ItemCountObserver(section, this@RoomListFragment, header).observe() }
            adapterInfosList += SectionAdapterInfo(header, controller)
            newConcat.addAdapter(header)
            newConcat.addAdapter(controller.adapter)
        }
        // The footer is added last, after every section.
        newConcat.addAdapter(footerController.adapter)
        // On a first build the list switches at once. On a rebuild the old adapter stays. If no
        // section is paged (awaiting is 0), the swap is posted here; otherwise nothing is posted
        // by this method.
        if (!rebuild) {
            boundSections = sections
            concatAdapter = newConcat
            views.roomListView.adapter = newConcat
        } else if (awaiting.element <= 0) {
            // Posted, so it runs on the main thread after this method returns. The value 3 is
            // passed as it stands.
            views.roomListView.post(SectionDragDelayed(swapped, this, newBound, newConcat, 3))
        }
    }

    private fun onSectionLongClick(headerView: View, section: RoomsSection) {
        val tag = section.customTag
        // A section without a custom tag has no menu. If it has a reorder tag, its long press
        // starts a drag straight away; otherwise the long press does nothing.
        if (tag == null) {
            if (section.reorderTag != null) SectionDragListener(this).invoke(headerView)
            return
        }
        PopupMenu(requireContext(), headerView).apply {
            // Each item returns true to consume the click. tag here is the non-null custom tag
            // read above.
            menu.add(R.string.action_rename).setOnMenuItemClickListener { SectionRenameClick(this@RoomListFragment, tag, section).invoke(headerView); true }
            menu.add(R.string.action_delete).setOnMenuItemClickListener { SectionDeleteClick(this@RoomListFragment, tag, section).invoke(headerView); true }
            menu.add(R.string.action_move).setOnMenuItemClickListener { SectionDragListener(this@RoomListFragment).invoke(headerView); true }
        }.show()
    }

    /**
     * Shows each section's rows unless it is collapsed, and its header unless it is an empty
     * section of the app's own (an empty custom section stays, so it can be deleted, and counts no rooms).
     */
    fun refreshCollapseStates() {
        adapterInfosList.forEachIndexed { index, info ->
            val section = boundSections.getOrNull(index) ?: return@forEachIndexed
            // A section whose expanded value is not set yet counts as expanded. Only an explicit
            // false collapses it.
            val expanded = section.isExpanded.value != false
            info.sectionHeaderAdapter.updateSection {
                // Example: an empty custom section gets isHidden false, isCollapsable false and
                // count 0. An empty section without a custom tag is hidden. A section with rooms
                // keeps its count and can collapse.
                it.copy(isCollapsable = !it.isEmpty, isHidden = it.isEmpty && section.customTag == null, count = if (it.isEmpty) 0 else it.count)
            }
            // Controllers of any other type are left as they are.
            when (val controller = info.contentEpoxyController) {
                is RoomSummaryPagedController -> controller.collapsed = !expanded
                is SuggestedRoomListController -> controller.collapsed = !expanded
            }
        }
    }

    /** Says there are no rooms when every section is empty, once the initial sync is done. */
    fun checkEmptyState() {
        if (view == null) return
        // all is true for an empty list, so a list with no sections also shows the empty state
        // once sync is done.
        val allEmpty = adapterInfosList.all { it.sectionHeaderAdapter.roomsSectionData.isEmpty }
        // While the initial sync runs, the list stays in the content state even when every section
        // is empty.
        val syncing = withState(roomListViewModel) { it.isInitialSyncInProgress }
        views.stateView.state = if (allEmpty && !syncing) StateView.State.Empty(title = getString(R.string.home_no_rooms)) else StateView.State.Content
    }

    /** Fades the room list to [alpha], then runs [endAction]. */
    fun fadeRoomList(alpha: Float, endAction: (() -> Unit)?) {
        // withEndAction runs only if the fade ends normally. BeginSectionDrag uses this to switch
        // adapters while the list is invisible.
        views.roomListView.animate().alpha(alpha).setDuration(150).withEndAction { endAction?.invoke() }
    }

    override fun onRoomClicked(room: RoomSummary) = roomListViewModel.handle(RoomListAction.SelectRoom(room))

    /**
     * What the sheet picks comes back through the shared action stream into handleQuickActions.
     */
    override fun onRoomLongClicked(room: RoomSummary) =
            RoomListQuickActionsBottomSheet.newInstance(room.roomId).show(childFragmentManager, "RoomListQuickActionsBottomSheet")

    /** Carries out what the room's quick actions sheet picked; leaving is asked first. */
    private fun handleQuickActions(action: RoomListQuickActionsSharedAction) {
        // Notification and tag changes go straight to the view model. Leaving is sent only on the
        // dialog's positive button; cancel does nothing.
        when (action) {
            is RoomListQuickActionsSharedAction.NotificationsState ->
                roomListViewModel.handle(RoomListAction.ChangeRoomNotificationState(action.roomId, action.notificationState))
            is RoomListQuickActionsSharedAction.ToggleTag -> roomListViewModel.handle(RoomListAction.ToggleTag(action.roomId, action.tag))
            is RoomListQuickActionsSharedAction.Leave -> MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.room_list_quick_actions_leave)
                    .setMessage(R.string.room_list_quick_actions_leave_prompt)
                    .setPositiveButton(R.string.room_list_quick_actions_leave) { _, _ -> roomListViewModel.handle(RoomListAction.LeaveRoom(action.roomId)) }
                    .setNegativeButton(R.string.action_cancel, null)
                    .show()
        }
    }

    override fun onAcceptRoomInvitation(room: RoomSummary) {
        // The notification drawer is updated before the view model acts on the invitation.
        notificationDrawerManager.updateEvents(RoomInvitationAcceptAction(room))
        roomListViewModel.handle(RoomListAction.AcceptInvitation(room))
    }

    override fun onRejectRoomInvitation(room: RoomSummary) {
        notificationDrawerManager.updateEvents(RoomInvitationRejectAction(room))
        roomListViewModel.handle(RoomListAction.RejectInvitation(room))
    }

    /** The sections alone, one title row each, while the user drags one to another place. */
    class SectionReorderAdapter(rows: List<Row>) : RecyclerView.Adapter<SectionReorderAdapter.VH>() {

        /** A section's header data, and its reorder tag (null for a section that stays). */
        data class Row(val data: RoomsSectionData, val tag: String?)

        /**
         * A mutable copy that moveRow reorders. BeginSectionDrag reads the rows' tags in this
         * order when the drag ends.
         */
        val rows = rows.toMutableList()

        fun moveRow(from: Int, to: Int) {
            /**
             * Positions out of range are ignored, and so is any move onto a row with a null tag,
             * so a fixed section keeps its place. Example: with rows [A, B, fixed], moving 0 to 1
             * gives [B, A, fixed], while moving 1 to 2 is refused.
             */
            if (from !in rows.indices || to !in rows.indices || rows[to].tag == null) return
            /**
             * Removing first and then inserting at the target index gives the right order whether
             * the row moves up or down, which matches notifyItemMoved(from, to).
             */
            rows.add(to, rows.removeAt(from))
            notifyItemMoved(from, to)
        }

        override fun getItemCount() = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                VH(LayoutInflater.from(parent.context).inflate(R.layout.item_room_category, parent, false))

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.title.text = rows[position].data.title
        }

        class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Throws if the inflated row has no title view.
             */
            val title: TextView = ViewCompat.requireViewById(itemView, R.id.roomCategoryTitleView)
        }
    }
}
