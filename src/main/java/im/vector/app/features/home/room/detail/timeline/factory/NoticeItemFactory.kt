/*
 * Builds a notice row for an event that NoticeEventFormatter can put into words. It returns null
 * when the formatter gives no text, so the caller can try another factory. The formatter runs
 * first, and information data and the item are built only once there is text. Long press, avatar
 * taps and reaction pills all go through the timeline callback from the params.
 */
package im.vector.app.features.home.room.detail.timeline.factory

import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.home.room.detail.timeline.format.NoticeEventFormatter
import im.vector.app.features.home.room.detail.timeline.helper.AvatarSizeProvider
import im.vector.app.features.home.room.detail.timeline.helper.MessageInformationDataFactory
import im.vector.app.features.home.room.detail.timeline.item.`NoticeItem$Attributes`
import im.vector.app.features.home.room.detail.timeline.item.NoticeItem_

/**
 * The notice row of a state event, with the sentence [NoticeEventFormatter] words for it; null
 * when it has none.
 */
class NoticeItemFactory(
        private val eventFormatter: NoticeEventFormatter,
        private val avatarRenderer: AvatarRenderer,
        private val informationDataFactory: MessageInformationDataFactory,
        private val avatarSizeProvider: AvatarSizeProvider,
) {

    fun create(params: TimelineItemFactoryParams): NoticeItem_? {
        // A null from the formatter ends the call here, before any information data is built.
        val formattedText = eventFormatter.format(params.event) ?: return null
        val informationData = informationDataFactory.create(params)
        val callback = params.callback
        // Without a callback, the avatar tap does nothing and the long press returns false,
        // leaving the press unconsumed.
        return NoticeItem_()
                .attributes(
                        `NoticeItem$Attributes`(
                                avatarRenderer = avatarRenderer,
                                informationData = informationData,
                                noticeText = formattedText,
                                itemLongClickListener = { view -> callback?.onEventLongClicked(informationData, view) ?: false },
                                avatarClickListener = { callback?.onAvatarClicked(informationData) },
                                reactionPillCallback = callback,
                        )
                )
                .highlighted(params.isHighlighted)
                .leftGuideline(avatarSizeProvider.leftGuideline)
    }
}
