/*
 * Builds the shared attributes of a message row from its MessageInformationData and the timeline's
 * callback. The avatar size comes from AvatarSizeProvider, and the row also gets the renderers.
 * Its click listeners hand the same informationData back to the callback for the whole row, a long
 * click, the sender's name, the reaction pills and the avatar.
 */
package im.vector.app.features.home.room.detail.timeline.helper

import im.vector.app.EmojiCompatFontProvider
import im.vector.app.core.dialogs.PhotoOrVideoDialog
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.home.room.detail.timeline.MessageColorProvider
import im.vector.app.features.home.room.detail.timeline.TimelineEventController
import im.vector.app.features.home.room.detail.timeline.format.DisplayableEventFormatter
import im.vector.app.features.home.room.detail.timeline.item.`AbsMessageItem$Attributes`
import im.vector.app.features.home.room.detail.timeline.item.MessageInformationData

/**
 * Builds what every message row gets besides its content: the avatar size, the sender and the
 * clicks of the row, its sender and its reactions, all going to the timeline's callback.
 */
class MessageItemAttributesFactory(
        private val avatarRenderer: AvatarRenderer,
        private val messageColorProvider: MessageColorProvider,
        private val avatarSizeProvider: AvatarSizeProvider,
        private val stringProvider: StringProvider,
        private val displayableEventFormatter: DisplayableEventFormatter,
        private val userPreferencesProvider: PhotoOrVideoDialog,
        private val emojiCompatFontProvider: EmojiCompatFontProvider,
) {

    /**
     * Each listener captures informationData and calls the callback only when there is one, and a
     * long click reports false when there is none. The first read of avatarSize computes it from
     * the screen, and later rows reuse that value.
     */
    fun create(
            informationData: MessageInformationData,
            callback: TimelineEventController.Callback?,
    ): `AbsMessageItem$Attributes` = `AbsMessageItem$Attributes`(
            avatarSize = avatarSizeProvider.avatarSize,
            informationData = informationData,
            avatarRenderer = avatarRenderer,
            messageColorProvider = messageColorProvider,
            itemLongClickListener = { view -> callback?.onEventLongClicked(informationData, view) ?: false },
            itemClickListener = { view -> callback?.onEventCellClicked(informationData, view) },
            memberClickListener = { callback?.onMemberNameClicked(informationData) },
            reactionPillCallback = callback,
            avatarCallback = callback,
    )
}
