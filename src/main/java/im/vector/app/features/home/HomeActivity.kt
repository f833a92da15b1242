package im.vector.app.features.home

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.viewModel
import im.vector.app.core.di.ActivityEntryPoint
import im.vector.app.core.di.TwoDependencyHolder
import im.vector.app.core.pushers.UnifiedPushHelper
import im.vector.app.core.utils.StatelessDependency
import im.vector.app.databinding.ActivityHomeBinding
import im.vector.app.features.Hilt_MainActivity
import im.vector.app.features.matrixto.OriginOfMatrixTo
import im.vector.app.features.notifications.NotificationDrawerManager
import im.vector.app.features.permalink.PermalinkHandler
import im.vector.app.features.popup.PopupAlertManager
import im.vector.app.features.rageshake.BugReporter
import im.vector.app.features.rageshake.VectorUncaughtExceptionHandler
import im.voyage.app.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.gallarel.android.sdk.api.session.sync.SyncRequestState
import javax.inject.Inject

/**
 * Where the app lands once signed in: the home screen of the active session, with its drawer. While
 * the initial sync runs it waits, telling which step runs; the home screen counts as visible while
 * the activity is resumed. The drawer closes when a part of the home screen asks it to.
 */
class HomeActivity : Hilt_MainActivity(2) {

    @Inject lateinit var vectorUncaughtExceptionHandler: VectorUncaughtExceptionHandler
    @Inject lateinit var homeScreenVisibility: HomeScreenVisibility
    @Inject lateinit var bugReporter: BugReporter
    @Inject lateinit var notificationDrawerManager: NotificationDrawerManager
    @Inject lateinit var popupAlertManager: PopupAlertManager
    @Inject lateinit var shortcutsHandler: ShortcutsHandler
    @Inject lateinit var permalinkHandler: PermalinkHandler
    @Inject lateinit var avatarRenderer: AvatarRenderer
    @Inject lateinit var initSyncStepFormatter: InitSyncStepFormatter
    @Inject lateinit var unifiedPushHelper: UnifiedPushHelper
    @Inject lateinit var nightlyProxy: StatelessDependency
    @Inject lateinit var notificationPermissionManager: TwoDependencyHolder

    private val homeActivityViewModel: HomeActivityViewModel by viewModel()

    override fun getBinding() = ActivityHomeBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val views = getViews() as ActivityHomeBinding
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.homeDetailFragmentContainer, HomeDetailFragment())
                    .replace(R.id.homeDrawerFragmentContainer, HomeDrawerFragment())
                    .commit()
            // A link that names nothing the app shows opens in the browser.
            intent.data?.takeUnless { permalinkHandler.launch(this, it.toString(), origin = OriginOfMatrixTo.LINK) }?.let {
                startActivity(Intent(Intent.ACTION_VIEW, it).apply { selector = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER) })
            }
        }
        val waitingStatusText = ViewCompat.requireViewById<TextView>(views.waitingView.root, R.id.waitingStatusText)
        homeActivityViewModel.stateFlow.onEach { state ->
            val initialSync = state.syncRequestState as? SyncRequestState.InitialSyncProgressing
            views.waitingView.root.isVisible = initialSync != null
            waitingStatusText.isVisible = initialSync != null
            if (initialSync != null) {
                waitingStatusText.text = initSyncStepFormatter.format(initialSync.initialSyncStep, initialSync.percentProgress)
            }
        }.launchIn(lifecycleScope)
        val viewModelFactory = (generatedComponent() as ActivityEntryPoint).viewModelFactory()
        ViewModelProvider(this, viewModelFactory)[HomeSharedActionViewModel::class.java].stream().onEach { action ->
            when (action) {
                HomeActivitySharedAction.CloseDrawer -> views.drawerLayout.closeDrawer(GravityCompat.START)
                HomeActivitySharedAction.OpenDrawer -> views.drawerLayout.openDrawer(GravityCompat.START)
            }
        }.launchIn(lifecycleScope)
    }

    override fun onResume() {
        super.onResume()
        homeScreenVisibility.visible.value = true
        popupAlertManager.onNewActivityDisplayed(this)
    }

    override fun onPause() {
        super.onPause()
        homeScreenVisibility.visible.value = false
    }
}
