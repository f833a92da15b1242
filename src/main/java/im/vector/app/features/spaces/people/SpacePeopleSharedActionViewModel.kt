package im.vector.app.features.spaces.people

import androidx.lifecycle.ViewModel

/**
 * Shared by the screens of the space people activity.
 */
class SpacePeopleSharedActionViewModel : ViewModel()
