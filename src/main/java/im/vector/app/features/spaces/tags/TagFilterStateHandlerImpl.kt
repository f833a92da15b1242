package im.vector.app.features.spaces.tags

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps the selected tag filter; null when no tag filters the list.
 */
class TagFilterStateHandlerImpl @Inject constructor() : TagFilterStateHandler {
    private val selectedTagState = MutableStateFlow<String?>(null)

    var selectedTag: String?
        get() = selectedTagState.value
        set(value) {
            selectedTagState.value = value
        }

    /** The selected tag, now and as it changes. */
    val selectedTagFlow: StateFlow<String?> = selectedTagState
}
