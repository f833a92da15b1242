package im.vector.app.features.spaces

import im.vector.app.core.di.ActiveSessionHolder
import javax.inject.Inject

/** The spaces of the active session, for the space list. */
class GetSpacesUseCase @Inject constructor(
        @Suppress("unused") private val activeSessionHolder: ActiveSessionHolder,
)
