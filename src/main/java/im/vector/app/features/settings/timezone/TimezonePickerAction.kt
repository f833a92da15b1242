package im.vector.app.features.settings.timezone

import im.vector.app.core.platform.VectorViewModelAction

sealed interface TimezonePickerAction : VectorViewModelAction {
    /** The text typed in the search field, which narrows the list. */
    data class UpdateFilter(val filter: String) : TimezonePickerAction
}
