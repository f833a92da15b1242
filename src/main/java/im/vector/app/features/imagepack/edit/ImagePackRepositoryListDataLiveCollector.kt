/*
 * Turns each upstream emission into list data for one room by re-reading that room's own packs and
 * its edit permission on the IO dispatcher.
 */
package im.vector.app.features.imagepack.edit

import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class `ImagePackRepositoryListDataLiveCollector`(private val downstream: FlowCollector<ImagePackListController.Data>, val repository: ImagePackRepository, val roomId: String) :
        FlowCollector<List<ImagePackResolver.ResolvedPack>?> {

    override suspend fun emit(value: List<ImagePackResolver.ResolvedPack>?) {
        // The emitted value is never read: each emission only triggers a fresh read, which is then
        // forwarded downstream.
        downstream.emit(withContext(Dispatchers.IO) {
            ImagePackListController.Data(
                    packs = repository.getRoomOwnPacks(roomId),
                    canEdit = repository.canEditRoomPacks(roomId),
                    editable = true,
                    canShow = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) && repository.vectorPreferences.telegramBotToken() != null)
        })
    }
}
