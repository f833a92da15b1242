package im.vector.app.features.home

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.internal.GeneratedComponentManager
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.di.ActivityEntryPoint
import im.vector.app.core.platform.VectorBaseActivity
import im.vector.app.core.resources.BuildMeta
import im.vector.app.core.session.AccountInfoCache
import im.vector.app.core.session.LogoutAccountUseCase
import im.vector.app.core.session.SwitchAccountUseCase
import im.vector.app.core.vpn.VpnDetector
import im.vector.app.core.vpn.VpnGate
import im.vector.app.databinding.FragmentHomeDrawerBinding
import im.vector.app.features.home.accountswitcher.AccountSwitcherAdapter
import im.vector.app.features.home.accountswitcher.AccountSwitcherEntry
import im.vector.app.features.home.room.detail.timeline.helper.MatrixItemColorProvider
import im.vector.app.features.navigation.Navigator
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.spaces.SpaceListFragment
import im.voyage.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.roomSummaryQueryParams
import org.gallarel.android.sdk.api.session.user.model.User
import org.gallarel.android.sdk.api.util.toOptional

/**
 * The home drawer: the signed-in user's header, the account switcher (switch, add, sign out of
 * one account), settings, sign out and the pending join requests.
 */
class HomeDrawerFragment : Hilt_HomeDrawerFragment<FragmentHomeDrawerBinding>() {

    @JvmField var session: Session? = null
    lateinit var vectorPreferences: VectorPreferences
    lateinit var avatarRenderer: AvatarRenderer
    lateinit var buildMeta: BuildMeta
    lateinit var activeSessionHolder: ActiveSessionHolder
    lateinit var switchAccountUseCase: SwitchAccountUseCase
    lateinit var logoutAccountUseCase: LogoutAccountUseCase
    lateinit var accountInfoCache: AccountInfoCache
    lateinit var vpnDetector: VpnDetector
    lateinit var vpnGate: VpnGate
    lateinit var matrixItemColorProvider: MatrixItemColorProvider

    /** The user shown in the header, kept to draw the avatar again when colours change. */
    var headerUser: User? = null
    var hasPendingJoinRequests = false

    lateinit var accountAdapter: AccountSwitcherAdapter

    val sharedActionViewModel: HomeSharedActionViewModel by lazy {
        val factory = ((requireActivity() as GeneratedComponentManager<*>).generatedComponent() as ActivityEntryPoint).viewModelFactory()
        ViewModelProvider(requireActivity(), factory)[HomeSharedActionViewModel::class.java]
    }

    val navigator: Navigator
        get() = (requireActivity() as VectorBaseActivity<*>).navigator

    fun getSession(): Session = session ?: activeSessionHolder.getActiveSession()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentHomeDrawerBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        accountAdapter = AccountSwitcherAdapter(
                avatarRenderer,
                onEntryClick = AccountSwitcherEntryClickAction(this),
                onSignOut = ShowSignOutDialogAction(this),
                onSignOutLocally = ShowSignOutLocallyDialogAction(this),
                onAdd = OpenOnboardingAction(this),
        )
        views.homeDrawerAccountList.layoutManager = LinearLayoutManager(requireContext())
        views.homeDrawerAccountList.adapter = accountAdapter
        setSwitcherExpanded(false)
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.homeDrawerGroupListContainer, SpaceListFragment()).commit()
        }

        val toggle = ToggleAccountListAction(this)
        views.homeDrawerAccountSwitcherToggle.setOnClickListener { toggle() }
        views.homeDrawerHeader.setOnClickListener { toggle() }
        val openProfile = OpenProfileAction(this)
        views.homeDrawerHeaderAvatarView.setOnClickListener { openProfile() }
        val openSettings = OpenSettingsAction(this)
        views.homeDrawerHeaderSettingsView.setOnClickListener { openSettings() }
        val signOut = SignOutAction(this)
        views.homeDrawerHeaderSignoutView.setOnClickListener { signOut() }
        val openRequests = OpenPendingJoinRequestsAction(this)
        views.homeDrawerPendingRequestsView.setOnClickListener { openRequests() }
        views.homeDrawerHeaderDebugView.isVisible = false

        val session = getSession()
        val userId = session.myUserId
        val renderUser = HeaderUserRenderer(this)
        renderUser(session.userService().getUser(userId).toOptional())
        viewLifecycleOwner.lifecycleScope.launch {
            renderUser(runCatching { session.userService().resolveUser(userId) }.getOrNull().toOptional())
        }
        val renderRequests = PendingJoinRequestsRenderer(this)
        session.roomService().getRoomSummariesFlow(roomSummaryQueryParams(KnockMembershipFilter))
                .onEach { renderRequests(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        viewLifecycleOwner.lifecycleScope.launch { renderHeaderAvatarOnColorChanges() }
    }

    /** Shows or hides the account list; the pending requests row gives way to it. */
    fun setSwitcherExpanded(expanded: Boolean) {
        views.homeDrawerAccountList.isVisible = expanded
        views.homeDrawerAccountSwitcherToggle.rotation = if (expanded) 180f else 0f
        views.homeDrawerPendingRequestsView.isVisible = hasPendingJoinRequests && !expanded
        views.homeDrawerPendingRequestsDivider.isVisible = hasPendingJoinRequests && !expanded
    }

    /** Reads the accounts again into the switcher list. */
    fun refreshAccountList() {
        viewLifecycleOwner.lifecycleScope.launch { RefreshAccountList(this@HomeDrawerFragment).run() }
    }

    /** Signs [entry] out through its server (asking to sign out locally when it can't be reached). */
    fun signOut(entry: AccountSwitcherEntry) = HomeDrawerFragmentClickListener(this, entry, 0).onClick(null, DialogInterface.BUTTON_POSITIVE)

    /** Signs [entry] out on this device only. */
    fun signOutLocally(entry: AccountSwitcherEntry) = HomeDrawerFragmentClickListener(this, entry, 1).onClick(null, DialogInterface.BUTTON_POSITIVE)
}

/** The drawer's views; read only while its view exists. */
internal fun getViews(fragment: HomeDrawerFragment): FragmentHomeDrawerBinding = fragment.views

internal suspend fun performLogout(fragment: HomeDrawerFragment, entry: AccountSwitcherEntry) = PerformLogout(fragment, entry).run()

internal suspend fun performSwitch(fragment: HomeDrawerFragment, entry: AccountSwitcherEntry) = PerformSwitch(fragment, entry).run()

/** Signs [entry] out on this device after the server could not be reached. */
internal suspend fun promptOfflineLogout(fragment: HomeDrawerFragment, entry: AccountSwitcherEntry) = OfflineLogout(fragment, entry).run()

/** The coroutine that switches to [entry]'s account. */
@Suppress("FunctionName")
internal fun PerformSwitchBlock(fragment: HomeDrawerFragment, entry: AccountSwitcherEntry): suspend CoroutineScope.() -> Unit =
        { performSwitch(fragment, entry) }
