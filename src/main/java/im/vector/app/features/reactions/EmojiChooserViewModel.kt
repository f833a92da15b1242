/*
 * Holds the picker's shared state: the section list built by the factory, the chosen reaction, and
 * a one-shot navigation event.
 */
package im.vector.app.features.reactions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import im.vector.app.core.utils.LiveEvent
import kotlinx.coroutines.launch
import javax.inject.Inject

class EmojiChooserViewModel @Inject constructor(
        val sectionFactory: EmojiPickerSectionFactory
) : ViewModel() {

    val navigateEvent = MutableLiveData<LiveEvent<String>>()

    val sections = MutableLiveData<List<EmojiPickerSection>>()
    var selectedReaction: String? = null

    var eventId: String? = null

    /**
     * Builds inside viewModelScope, so the build is cancelled if the view model is cleared.
     * postValue allows delivery from any thread, and a null roomId is passed straight to build.
     */
    fun setRoomId(roomId: String?) {
        viewModelScope.launch {
            sections.postValue(sectionFactory.build(roomId))
        }
    }
}
