package im.vector.app.features.home.room.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import kotlinx.coroutines.flow.MutableStateFlow
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.api.session.room.summary.RoomAggregateNotificationCount

/**
 * One section of the room list: its rooms ([livePages]) or suggested rooms ([liveSuggested]), the
 * unread count of its rooms, whether it is expanded and how many rooms it holds.
 *
 * @property customTag the room tag of a custom section (one the user can rename and delete)
 * @property reorderTag the key of the section in the user's section order; null when it can't move
 */
class RoomsSection(
        val sectionName: String,
        val livePages: LiveData<PagedList<RoomSummary>>? = null,
        val liveSuggested: LiveData<SuggestedRoomInfo>? = null,
        val notificationCount: MutableLiveData<RoomAggregateNotificationCount> = MutableLiveData(RoomAggregateNotificationCount(0, 0)),
        val isExpanded: MutableLiveData<Boolean> = MutableLiveData(true),
        val itemCount: MutableStateFlow<Int> = MutableStateFlow(-1),
        val customTag: String? = null,
        val reorderTag: String? = null,
)
