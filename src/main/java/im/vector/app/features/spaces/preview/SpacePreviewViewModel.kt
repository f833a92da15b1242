/*
 * Peeks at a space by its id or alias as soon as it is created, and joins it on AcceptInvite. Both
 * calls run through execute, which writes Loading and then Success or Fail into state for
 * SpacePreviewFragment.
 */
package im.vector.app.features.spaces.preview

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.platform.VectorViewModel
import org.gallarel.android.sdk.api.session.Session

/**
 * Looks into a space without joining it, and joins it when asked.
 */
class SpacePreviewViewModel(
        initialState: SpacePreviewState,
        @Suppress("unused") private val errorFormatter: DefaultErrorFormatter,
        private val session: Session,
) : VectorViewModel<SpacePreviewState, SpacePreviewViewAction, Nothing>(initialState) {

    init {
        // Runs once per view model; a failed peek is not retried here.
        suspend { session.spaceService().peekSpace(initialState.idOrAlias) }.execute { copy(spaceInfo = it) }
    }

    override fun handle(action: SpacePreviewViewAction) {
        when (action) {
            SpacePreviewViewAction.AcceptInvite -> join()
        }
    }

    private fun join() = withState { state ->
        if (state.joinState is Loading || state.joinState is Success) return@withState
        // Joins by the same id or alias from the intent that was peeked.
        suspend { session.spaceService().joinSpace(state.idOrAlias) }.execute { copy(joinState = it) }
    }

    companion object : MavericksViewModelFactory<SpacePreviewViewModel, SpacePreviewState> by hiltMavericksViewModelFactory() {
        /**
         * The intent extra key read by initialState below.
         */
        const val EXTRA_ID_OR_ALIAS = "EXTRA_ID_OR_ALIAS"

        /** The space comes from the extras of the activity's intent. */
        override fun initialState(viewModelContext: ViewModelContext) =
                SpacePreviewState(idOrAlias = viewModelContext.activity.intent.getStringExtra(EXTRA_ID_OR_ALIAS).orEmpty())
    }
}
