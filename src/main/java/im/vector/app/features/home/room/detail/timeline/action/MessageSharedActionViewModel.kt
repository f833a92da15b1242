package im.vector.app.features.home.room.detail.timeline.action

import androidx.lifecycle.ViewModel
import im.vector.app.core.utils.PublishDataSource
import javax.inject.Inject

/**
 * Shared by the timeline and the message actions sheet that it opens: the sheet posts the action
 * the user picked, the timeline carries it out.
 */
class MessageSharedActionViewModel @Inject constructor() : ViewModel() {
    val actions = PublishDataSource<EventSharedAction>()
}
