/*
 * Builds the row for an event whose root type is still the encrypted type, meaning the session has
 * not decrypted it. The row shows a fixed unable-to-decrypt text. Every other type gets null, so
 * the caller can try its other factories. The row takes only the avatar renderer from the
 * attributes that MessageItemAttributesFactory builds for the same information data and callback.
 * Highlight and the avatar left guideline come from the params and the size provider, as in the
 * other row factories.
 */
package im.vector.app.features.home.room.detail.timeline.factory

import im.vector.app.core.resources.ColorProvider
import im.vector.app.core.resources.DrawableProvider
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.home.room.detail.timeline.helper.AvatarSizeProvider
import im.vector.app.features.home.room.detail.timeline.helper.MessageInformationDataFactory
import im.vector.app.features.home.room.detail.timeline.helper.MessageItemAttributesFactory
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.home.room.detail.timeline.item.`DefaultItem$Attributes`
import im.vector.app.features.home.room.detail.timeline.item.DefaultItem_
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.events.model.EventType

/**
 * The row of an encrypted event the session could not decrypt: it says so.
 */
class EncryptedItemFactory(
        private val messageInformationDataFactory: MessageInformationDataFactory,
        private val colorProvider: ColorProvider,
        private val stringProvider: StringProvider,
        private val avatarSizeProvider: AvatarSizeProvider,
        private val drawableProvider: DrawableProvider,
        private val attributesFactory: MessageItemAttributesFactory,
        private val vectorPreferences: VectorPreferences,
) {

    /**
     * The type is checked on the root event before anything else, so non-encrypted events return
     * null without building any information data.
     */
    fun create(params: TimelineItemFactoryParams): DefaultItem_? {
        if (params.event.root.type != EventType.ENCRYPTED) return null
        val informationData = messageInformationDataFactory.create(params)
        val callback = params.callback
        // Long press falls back to false without a callback. Reaction pills get the same callback,
        // which may be null.
        return DefaultItem_()
                .attributes(
                        `DefaultItem$Attributes`(
                                avatarRenderer = attributesFactory.create(informationData, callback).avatarRenderer,
                                informationData = informationData,
                                text = stringProvider.getString(R.string.timeline_unable_to_decrypt),
                                itemLongClickListener = { view -> callback?.onEventLongClicked(informationData, view) ?: false },
                                reactionPillCallback = callback,
                        )
                )
                .highlighted(params.isHighlighted)
                .leftGuideline(avatarSizeProvider.leftGuideline)
    }
}
