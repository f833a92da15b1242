package im.vector.app.features.spaces.people

import androidx.lifecycle.ViewModel
import im.vector.app.core.utils.PublishDataSource

/**
 * Shared by the screens of the space people activity: the member list asks the activity, through
 * [navigateToMember], to show the profile of the member with that user id.
 */
class SpacePeopleSharedActionViewModel : ViewModel() {
    val navigateToMember = PublishDataSource<String>()
}
