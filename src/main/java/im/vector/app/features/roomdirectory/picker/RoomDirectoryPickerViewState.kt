package im.vector.app.features.roomdirectory.picker

import com.airbnb.mvrx.MavericksState

/** The servers whose room directories the user can pick from. */
data class RoomDirectoryPickerViewState(
        val directories: List<String> = emptyList(),
) : MavericksState
