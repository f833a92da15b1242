/*
 * View model of the key-request menu. Its only action type asks for the audit export, and it
 * replies with KeyRequestEvents. Its state tracks the running export.
 */
package im.vector.app.features.settings.devtools

import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import org.gallarel.android.sdk.api.session.Session

/** The dev tools' key-request screen, whose audit export is asked with [`KeyRequestAction$ExportAudit`]. */
class KeyRequestViewModel @AssistedInject constructor(
        @Assisted initialState: KeyRequestViewState,
        @Suppress("unused") private val session: Session,
) : VectorViewModel<KeyRequestViewState, `KeyRequestAction$ExportAudit`, KeyRequestEvents>(initialState) {

    /**
     * Mavericks creates it through Hilt with the assisted initial state.
     */
    companion object : MavericksViewModelFactory<KeyRequestViewModel, KeyRequestViewState> by hiltMavericksViewModelFactory()
}
