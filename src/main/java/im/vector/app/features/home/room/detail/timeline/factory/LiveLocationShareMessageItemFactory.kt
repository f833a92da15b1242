package im.vector.app.features.home.room.detail.timeline.factory

import im.vector.app.core.date.VectorDateFormatter
import im.vector.app.core.utils.DimensionConverter
import im.vector.app.features.home.room.detail.timeline.helper.AvatarSizeProvider
import im.vector.app.features.home.room.detail.timeline.helper.LocationPinProvider
import im.vector.app.features.home.room.detail.timeline.helper.TimelineMediaSizeProvider
import im.vector.app.features.home.room.detail.timeline.item.`AbsMessageItem$Attributes`
import im.vector.app.features.home.room.detail.timeline.item.MessageLiveLocationStartItem_
import im.vector.app.features.location.UrlMapProvider
import org.gallarel.android.sdk.api.session.Session

/**
 * The rows of a live location share (m.beacon_info): its start, a map placeholder with a banner
 * (a tap opens the room's live locations); null for a share that is not live, which the caller
 * shows as the default row.
 */
class LiveLocationShareMessageItemFactory(
        private val session: Session,
        private val dimensionConverter: DimensionConverter,
        private val timelineMediaSizeProvider: TimelineMediaSizeProvider,
        private val avatarSizeProvider: AvatarSizeProvider,
        private val urlMapProvider: UrlMapProvider,
        private val locationPinProvider: LocationPinProvider,
        private val vectorDateFormatter: VectorDateFormatter,
) {

    fun create(params: TimelineItemFactoryParams, attributes: `AbsMessageItem$Attributes`): com.airbnb.epoxy.EpoxyModel<*>? {
        if (params.event.root.getClearContent()?.get("live") != true) return null
        val (maxWidth, maxHeight) = timelineMediaSizeProvider.getMaxSize()
        return MessageLiveLocationStartItem_().apply {
            this.attributes = attributes
            mapWidth = maxWidth
            mapHeight = maxHeight / 2
            highlighted = params.isHighlighted
            leftGuideline = avatarSizeProvider.leftGuideline
        }
    }
}
