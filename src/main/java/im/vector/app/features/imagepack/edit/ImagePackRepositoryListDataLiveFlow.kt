/*
 * Adapts a flow of resolved packs into a flow of list data for one room by wrapping each collector
 * in ImagePackRepositoryListDataLiveCollector. Each collect call collects the upstream again.
 */
package im.vector.app.features.imagepack.edit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class `ImagePackRepositoryListDataLiveFlow`(val upstream: Flow<List<ImagePackResolver.ResolvedPack>?>,
                                            val repository: ImagePackRepository,
                                            val roomId: String)
    : Flow<ImagePackListController.Data> {
    override suspend fun collect(collector: FlowCollector<ImagePackListController.Data>) {
        upstream.collect(ImagePackRepositoryListDataLiveCollector(collector, repository, roomId));
    }
}
