package im.vector.app.features.spaces.notification

import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.utils.`Alerter$Companion`
import im.vector.app.features.home.HomeScreenVisibility
import javax.inject.Inject

/** The unread counts of the spaces, for the space list. */
class GetNotificationCountForSpacesUseCase @Inject constructor(
        @Suppress("unused") private val activeSessionHolder: ActiveSessionHolder,
        @Suppress("unused") private val alerter: `Alerter$Companion`,
        @Suppress("unused") private val homeScreenVisibility: HomeScreenVisibility,
)
