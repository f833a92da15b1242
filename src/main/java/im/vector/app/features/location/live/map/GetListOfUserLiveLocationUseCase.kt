package im.vector.app.features.location.live.map

import im.vector.app.core.di.CacheStrategy
import org.gallarel.android.sdk.api.session.Session

/**
 * Lists the live locations that the room's members share, each mapped for the map by [mapper].
 */
class GetListOfUserLiveLocationUseCase(
        private val session: Session,
        private val mapper: CacheStrategy,
)
