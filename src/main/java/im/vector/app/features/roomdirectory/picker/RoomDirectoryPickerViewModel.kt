/*
 * Builds the picker's list of directories once, when the view model is created, and keeps it in
 * the state that the picker renders. No action or event is handled, because both of those types
 * are Nothing.
 */
package im.vector.app.features.roomdirectory.picker

import com.airbnb.mvrx.MavericksViewModelFactory
import im.vector.app.core.di.DependencyPair
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.resources.StringProvider
import org.gallarel.android.sdk.api.session.Session

/**
 * Lists the room directories to pick from: the user's own server first, then the other known ones.
 */
class RoomDirectoryPickerViewModel(
        initialState: RoomDirectoryPickerViewState,
        @Suppress("unused") private val session: Session,
        @Suppress("unused") private val uiStateRepository: DependencyPair,
        @Suppress("unused") private val stringProvider: StringProvider,
        roomDirectoryListCreator: RoomDirectoryListCreator,
) : VectorViewModel<RoomDirectoryPickerViewState, Nothing, Nothing>(initialState) {

    init {
        // The list is computed only here, so a later change to the known servers shows up only in
        // a new view model.
        setState { copy(directories = roomDirectoryListCreator.computeDirectories()) }
    }

    companion object : MavericksViewModelFactory<RoomDirectoryPickerViewModel, RoomDirectoryPickerViewState> by hiltMavericksViewModelFactory()
}
