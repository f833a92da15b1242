/*
 * Builds the fallback timeline row for an event that no other factory renders. The row shows
 * either a text the caller passes or a sentence naming the event's type. MessageItemFactory calls
 * it with its own text for redacted messages and unknown message types. It calls it with no text
 * when a message's content or body cannot be read. The row's long press and reaction pills go
 * through the timeline callback taken from the params.
 */
package im.vector.app.features.home.room.detail.timeline.factory

import im.vector.app.core.resources.StringProvider
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.home.room.detail.timeline.format.NoticeEventFormatter
import im.vector.app.features.home.room.detail.timeline.helper.AvatarSizeProvider
import im.vector.app.features.home.room.detail.timeline.helper.MessageInformationDataFactory
import im.vector.app.features.home.room.detail.timeline.item.`DefaultItem$Attributes`
import im.vector.app.features.home.room.detail.timeline.item.DefaultItem_
import im.voyage.app.R

/**
 * The row of an event the timeline has no other row for: a text naming its type.
 */
class DefaultItemFactory(
        private val avatarSizeProvider: AvatarSizeProvider,
        private val avatarRenderer: AvatarRenderer,
        private val stringProvider: StringProvider,
        private val noticeEventFormatter: NoticeEventFormatter,
        private val informationDataFactory: MessageInformationDataFactory,
) {

    /**
     * Information data is built for every call. A non-null [text] replaces the type sentence. With
     * null, an event of type "m.custom" shows the unsupported-type string formatted with
     * "m.custom".
     */
    fun create(params: TimelineItemFactoryParams, text: CharSequence? = null): DefaultItem_ {
        val informationData = informationDataFactory.create(params)
        val callback = params.callback
        val shown = text ?: stringProvider.getString(R.string.timeline_unsupported_event_type, params.event.root.type)
        // With no callback, the long-press listener returns false, so the press is not consumed.
        return DefaultItem_()
                .attributes(
                        `DefaultItem$Attributes`(
                                avatarRenderer = avatarRenderer,
                                informationData = informationData,
                                text = shown,
                                itemLongClickListener = { view -> callback?.onEventLongClicked(informationData, view) ?: false },
                                reactionPillCallback = callback,
                        )
                )
                .highlighted(params.isHighlighted)
                .leftGuideline(avatarSizeProvider.leftGuideline)
    }
}
