package im.vector.app.features.devtools

import android.os.Bundle
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import im.vector.app.core.resources.ColorProvider
import im.voyage.app.R

/**
 * The room's developer tools, one fragment at a time in the simple layout: the menu, the state
 * explorer or the form of a custom event, as the view model's state says; back steps out of each.
 */
class RoomDevToolActivity : Hilt_RoomDevToolActivity(0), MavericksView {

    lateinit var colorProvider: ColorProvider

    private val viewModel: RoomDevToolViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An activity's view model does not call invalidate by itself, as a fragment's does.
        viewModel.onEach { invalidate() }
        onBackPressedDispatcher.addCallback(this) {
            withState(viewModel) { state ->
                if (state.exploring || state.sendTarget != null) viewModel.handle(RoomDevToolViewModel.BACK) else finish()
            }
        }
    }

    override fun invalidate() = withState(viewModel) { state ->
        val screen: Class<out Fragment> = when {
            state.editedContent != null -> RoomDevToolEditFragment::class.java
            state.sendTarget != null -> RoomDevToolSendFormFragment::class.java
            state.exploring -> RoomDevToolStateEventListFragment::class.java
            else -> RoomDevToolFragment::class.java
        }
        val current = supportFragmentManager.findFragmentById(R.id.simpleFragmentContainer)
        if (current?.javaClass != screen) {
            supportFragmentManager.beginTransaction().replace(R.id.simpleFragmentContainer, screen, null).commit()
        }
    }
}
