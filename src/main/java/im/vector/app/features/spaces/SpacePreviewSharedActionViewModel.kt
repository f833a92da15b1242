package im.vector.app.features.spaces

import androidx.lifecycle.ViewModel

/**
 * Shared by the screens of the space preview activity.
 */
class SpacePreviewSharedActionViewModel : ViewModel()
