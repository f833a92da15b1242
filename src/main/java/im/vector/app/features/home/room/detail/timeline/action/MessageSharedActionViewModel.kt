package im.vector.app.features.home.room.detail.timeline.action

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * Shared by the timeline and the message actions sheet that it opens.
 */
class MessageSharedActionViewModel @Inject constructor() : ViewModel()
