/*
 * Turns a room message event into the Epoxy model of its timeline row. create sorts the event
 * first. A non-redacted poll start goes to pollItem. Anything that is not a message, a sticker or
 * a beacon info returns null for the caller's other factories. Redacted events and unreadable
 * contents fall back to DefaultItemFactory, and live location shares go to
 * LiveLocationShareMessageItemFactory. Otherwise the latest edit's raw content map is read, and
 * its msgtype picks a private builder. Every row gets attributes from
 * MessageInformationDataFactory and MessageItemAttributesFactory, plus the params' highlight and
 * the avatar left guideline.
 */
package im.vector.app.features.home.room.detail.timeline.factory

import android.text.SpannableString
import android.text.util.Linkify
import dagger.Lazy
import im.vector.app.core.utils.EvenBetterLinkMovementMethod
import im.vector.app.core.di.ApplicationContextHolder
import im.vector.app.core.resources.ColorProvider
import im.vector.app.core.resources.StringProvider
import im.vector.app.core.utils.DimensionConverter
import im.vector.app.features.home.InitSyncStepFormatter
import im.vector.app.features.home.room.detail.timeline.format.DisplayableEventFormatter
import im.vector.app.features.home.room.detail.timeline.helper.AudioMessagePlaybackTracker
import im.vector.app.features.home.room.detail.timeline.helper.AvatarSizeProvider
import im.vector.app.features.home.room.detail.timeline.helper.ContentDownloadStateTrackerBinder
import im.vector.app.features.home.room.detail.timeline.helper.ContentUploadStateTrackerBinder
import im.vector.app.features.home.room.detail.timeline.helper.LocationPinProvider
import im.vector.app.features.home.room.detail.timeline.helper.MessageInformationDataFactory
import im.vector.app.features.home.room.detail.timeline.helper.MessageItemAttributesFactory
import im.vector.app.features.home.room.detail.timeline.helper.TimelineMediaSizeProvider
import im.vector.app.features.home.room.detail.timeline.render.EventTextRenderer
import im.vector.app.features.home.room.detail.timeline.render.ProcessBodyOfReplyToEventUseCase
import im.vector.app.features.home.room.detail.timeline.render.RichMessageBodyRenderer
import im.vector.app.features.html.EventHtmlRenderer
import im.vector.app.features.html.PillsPostProcessor
import im.vector.app.features.html.SpanUtils
import im.vector.app.features.html.VectorHtmlCompressor
import im.vector.app.features.location.UrlMapProvider
import im.vector.app.features.location.toLocationData
import im.vector.app.features.media.ImageContentRenderer
import im.vector.app.features.media.MediaContentRevealManager
import im.vector.app.features.media.SendingMediaGate
import im.vector.app.features.pgp.PgpDecryptor
import im.vector.app.features.redaction.preservation.PreservedMediaStore
import im.vector.app.features.roomprofile.uploads.media.toImageData
import im.vector.app.features.roomprofile.uploads.media.toVideoData
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.translation.MessageTranslationStore
import im.vector.app.features.home.room.detail.timeline.item.MessageGalleryItem
import im.vector.app.features.home.room.detail.timeline.item.MessagePollItem
import im.vector.app.features.home.room.detail.timeline.item.`PollOptionViewState$PollEnded`
import im.vector.app.features.home.room.detail.timeline.item.PollResponseData
import im.vector.app.features.home.room.detail.timeline.item.PollVoteSummaryData
import im.vector.app.features.roomprofile.polls.list.ui.pollCreationInfo
import im.vector.app.features.home.room.detail.timeline.item.MessageInformationData
import im.vector.app.features.home.room.detail.timeline.item.MessageImageVideoItem_
import im.vector.app.features.home.room.detail.timeline.item.MessageLocationItem_
import im.vector.app.features.home.room.detail.timeline.item.MessageTextItem_
import im.vector.app.features.home.room.detail.timeline.item.VerificationRequestItem_
import im.vector.lib.core.utils.epoxy.charsequence.toEpoxyCharSequence
import im.vector.lib.core.utils.timer.Clock
import im.voyage.app.R
import com.airbnb.epoxy.EpoxyModel
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.events.model.toModel
import org.gallarel.android.sdk.api.session.room.model.message.MessageContent
import org.gallarel.android.sdk.api.session.room.model.message.MessageImageContent
import org.gallarel.android.sdk.api.session.room.model.message.MessageVideoContent
import org.gallarel.android.sdk.api.session.room.model.message.MessageType
import org.gallarel.android.sdk.api.session.room.timeline.getRelationContent
import org.gallarel.android.sdk.api.settings.LightweightSettingsStorage
import org.gallarel.android.sdk.api.util.ContentUtils
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * The rows of the room's messages (m.room.message and stickers), by message type. A redacted
 * message shows that it was deleted; a live location share gets its own rows. The message's text
 * is the latest edit's when it was edited.
 */
class MessageItemFactory(
        private val appContext: ApplicationContextHolder,
        private val colorProvider: ColorProvider,
        private val dimensionConverter: DimensionConverter,
        private val timelineMediaSizeProvider: TimelineMediaSizeProvider,
        private val htmlRenderer: Lazy<EventHtmlRenderer>,
        private val htmlCompressor: VectorHtmlCompressor,
        private val textRendererFactory: EventTextRenderer.Factory,
        private val stringProvider: StringProvider,
        private val imageContentRenderer: ImageContentRenderer,
        private val messageInformationDataFactory: MessageInformationDataFactory,
        private val messageItemAttributesFactory: MessageItemAttributesFactory,
        private val contentUploadStateTrackerBinder: ContentUploadStateTrackerBinder,
        private val contentDownloadStateTrackerBinder: ContentDownloadStateTrackerBinder,
        private val defaultItemFactory: DefaultItemFactory,
        private val noticeItemFactory: NoticeItemFactory,
        private val avatarSizeProvider: AvatarSizeProvider,
        private val pillsPostProcessorFactory: PillsPostProcessor.Factory,
        private val lightweightSettingsStorage: LightweightSettingsStorage,
        private val spanUtils: SpanUtils,
        private val session: Session,
        private val clock: Clock,
        private val audioMessagePlaybackTracker: AudioMessagePlaybackTracker,
        private val locationPinProvider: Lazy<LocationPinProvider>,
        private val vectorPreferences: VectorPreferences,
        private val preservedMediaStore: PreservedMediaStore,
        private val urlMapProvider: Lazy<UrlMapProvider>,
        private val liveLocationShareMessageItemFactory: Lazy<LiveLocationShareMessageItemFactory>,
        private val pollItemViewStateFactory: InitSyncStepFormatter,
        private val processBodyOfReplyToEventUseCase: ProcessBodyOfReplyToEventUseCase,
        private val richMessageBodyRenderer: RichMessageBodyRenderer,
        private val mediaContentRevealManager: MediaContentRevealManager,
        private val sendingMediaGate: SendingMediaGate,
        private val pgpDecryptor: PgpDecryptor,
        private val messageTranslationStore: MessageTranslationStore,
        private val displayableEventFormatter: DisplayableEventFormatter,
) {

    // The order of checks matters. Polls are tested before the type filter because a poll start is
    // neither a message nor a sticker. A redacted poll skips pollItem, fails the filter and
    // returns null instead of a deleted row.
    fun create(params: TimelineItemFactoryParams): EpoxyModel<*>? {
        val event = params.event
        val root = event.root
        // The beacon info type is a list of accepted type names, so membership is tested with in
        // rather than equality.
        val isLiveLocation = root.getClearType() in EventType.STATE_ROOM_BEACON_INFO.values
        if (root.getClearType() in EventType.POLL_START.values && !root.isRedacted()) return pollItem(params)
        if (root.getClearType() != EventType.MESSAGE && root.getClearType() != EventType.STICKER && !isLiveLocation) {
            return null
        }
        // Redaction is checked after the type filter, so only a redacted message, sticker or
        // beacon info gets the deleted text. Its content is never read.
        if (root.isRedacted()) {
            return defaultItemFactory.create(params, stringProvider.getString(R.string.timeline_event_redacted))
        }
        if (isLiveLocation) {
            val informationData = messageInformationDataFactory.create(params)
            val attributes = messageItemAttributesFactory.create(informationData, params.callback)
            // A share that the live factory rejects, because its content's live is not true, still
            // gets a row: the default type row.
            return liveLocationShareMessageItemFactory.get().create(params, attributes) ?: defaultItemFactory.create(params)
        }
        // When the message was edited, this is the edit's new content, so an edit that changes
        // msgtype changes the row type. Null content falls back to the default type row.
        val content = lastContent(params) ?: return defaultItemFactory.create(params)
        // A PGP message shows its clear text once decrypted.
        val decrypted = pgpDecryptor.getDecrypted(event.eventId)?.text
        // A decrypted PGP text takes precedence over body. With neither a decrypted text nor a
        // string body, for example a body sent as a number, the default type row is shown.
        val body = decrypted ?: content["body"] as? String ?: return defaultItemFactory.create(params)
        // The HTML belongs to the content, not to the decrypted text, so it is dropped whenever a
        // PGP text is shown.
        val formattedBody = formattedBody(content).takeIf { decrypted == null }
        // msgtype is read from the raw map, so a missing or unknown msgtype shows the body as the
        // default row's text.
        return when (content["msgtype"] as? String) {
            MessageType.MSGTYPE_TEXT -> textItem(params, body, formattedBody = formattedBody)
            MessageType.MSGTYPE_NOTICE -> textItem(params, body, noticeStyle = true, formattedBody = formattedBody)
            // An emote never gets its HTML. It is plain text built from the sender's disambiguated
            // name and the body.
            MessageType.MSGTYPE_EMOTE -> textItem(params, stringProvider.getString(R.string.timeline_emote_format, params.event.senderInfo.disambiguatedDisplayName, body))
            MessageType.MSGTYPE_LOCATION -> locationItem(params, content, body)
            // mediaItem reads the root's content again rather than the edit's map, so its
            // thumbnail comes from the root event.
            MessageType.MSGTYPE_IMAGE, MessageType.MSGTYPE_VIDEO -> mediaItem(params)
            MessageType.MSGTYPE_GALLERY -> galleryItem(params, content)
            // The verification request row also receives the factory's clock and the raw callback,
            // besides the usual attributes.
            MessageType.MSGTYPE_VERIFICATION_REQUEST -> VerificationRequestItem_().apply {
                attributes = messageItemAttributesFactory.create(messageInformationDataFactory.create(params), params.callback)
                clock = this@MessageItemFactory.clock
                callback = params.callback
                highlighted = params.isHighlighted
            }
            else -> defaultItemFactory.create(params, body)
        }
    }

    /**
     * The row of a text message: its text with its links to follow, in the big font when it is
     * only a few emojis; a notice in the notice style. A [formattedBody] is shown rendered (its
     * mentions as pills), its tables
     * and code blocks as blocks of their own.
     */
    private fun textItem(params: TimelineItemFactoryParams, text: CharSequence, noticeStyle: Boolean = false, formattedBody: String? = null): EpoxyModel<*> {
        val informationData = messageInformationDataFactory.create(params)
        // One pills processor for the event's room does two jobs. It renders the HTML here, and it
        // is handed to the row as its post-processor, so mentions resolve against the same room.
        val pills = pillsPostProcessorFactory.create(params.event.root.roomId)
        return MessageTextItem_().apply {
            attributes = messageItemAttributesFactory.create(informationData, params.callback)
            // A formatted body is rendered as HTML. Otherwise the plain text gets only its web
            // URLs linkified, so e-mail addresses or phone numbers stay plain text.
            message = (formattedBody?.let { htmlRenderer.get().render(it, pills) } ?: SpannableString(text).apply { Linkify.addLinks(this, Linkify.WEB_URLS) }).toEpoxyCharSequence()
            // Segments exist only for HTML bodies. Plain text leaves them null.
            bodySegments = formattedBody?.let { richMessageBodyRenderer.segments(it) }
            htmlPostProcessors = listOf(pills)
            searchForPills = formattedBody != null
            richBodyRenderer = richMessageBodyRenderer
            // The big font is judged on the plain text, never the HTML. An emote's text starts
            // with the sender's name, so any letter in that name rules the big font out.
            useBigFont = isOnlyEmojis(text)
            this.noticeStyle = noticeStyle
            urlClickCallback = params.callback
            // The reply preview is wired only for events that reply to another event.
            replyPreviewRetriever = params.replyPreviewRetriever.takeIf { params.event.getRelationContent()?.inReplyTo != null }
            // A link tap counts as handled only when the callback returns true. With no callback,
            // the comparison gives false.
            movementMethod = EvenBetterLinkMovementMethod { url, title -> params.callback?.onUrlClicked(url, title) == true }
            highlighted = params.isHighlighted
            leftGuideline = avatarSizeProvider.leftGuideline
        }
    }

    /**
     * The row of a shared location (m.location): the map around its geo: URI with the sender's pin,
     * and its description (the body when it gives none); the default row when the URI is not one.
     */
    @Suppress("UNCHECKED_CAST")
    private fun locationItem(params: TimelineItemFactoryParams, content: Map<String, Any?>, body: String): EpoxyModel<*> {
        // The location may sit in the m.location object's uri. If that is absent, the top-level
        // geo_uri is used. uri wins when both exist.
        val locationInfo = content["m.location"] as? Map<String, Any?>
        // If neither value is a string that parses into location data, the body is shown as the
        // default row's text.
        val locationData = ((locationInfo?.get("uri") ?: content["geo_uri"]) as? String).toLocationData()
                ?: return defaultItemFactory.create(params, body)
        val (maxWidth, maxHeight) = timelineMediaSizeProvider.getMaxSize()
        val width = maxWidth
        // The map is the full media width and half the maximum height. For example, a 1000×800
        // maximum gives a 1000×400 map, the same shape LiveLocationShareMessageItemFactory uses.
        val height = maxHeight / 2
        val sender = params.event.senderInfo
        return MessageLocationItem_().apply {
            attributes = messageItemAttributesFactory.create(messageInformationDataFactory.create(params), params.callback)
            // The static map URL is requested for exactly these pixel sizes at the fixed MAP_ZOOM.
            locationUrl = urlMapProvider.get().buildStaticMapUrl(locationData, MAP_ZOOM, width, height)
            // The pin uses the sender's plain display name, not the disambiguated one.
            pinMatrixItem = MatrixItem.UserItem(sender.userId, sender.displayName, sender.avatarUrl)
            mapWidth = width
            mapHeight = height
            // The provider is Lazy, so it is created only when a location row is first built.
            locationPinProvider = this@MessageItemFactory.locationPinProvider.get()
            description = locationInfo?.get("description") as? String ?: body
            highlighted = params.isHighlighted
            leftGuideline = avatarSizeProvider.leftGuideline
        }
    }

    /** The row of an image or video message: its thumbnail, boxed into the timeline's media size (a video's with a play icon); a tap opens it full screen. */
    private fun mediaItem(params: TimelineItemFactoryParams): EpoxyModel<*>? {
        val root = params.event.root
        // The raw content is parsed into a typed model here. A content that is neither an image
        // nor a video after parsing gets the default type row.
        val content = root.getClearContent().toModel<MessageContent>()
        val thumbnail = when (content) {
            is MessageImageContent -> content.toImageData(root, params.event.eventId)
            is MessageVideoContent -> content.toVideoData(root, params.event.eventId).thumbnailMediaData
            else -> return defaultItemFactory.create(params)
        }
        val (maxWidth, maxHeight) = timelineMediaSizeProvider.getMaxSize()
        return MessageImageVideoItem_().apply {
            attributes = messageItemAttributesFactory.create(messageInformationDataFactory.create(params), params.callback)
            imageContentRenderer = this@MessageItemFactory.imageContentRenderer
            // Only the maximum box is replaced, in a copy. The rest of the thumbnail's data stays
            // as converted.
            mediaData = thumbnail.copy(maxWidth = maxWidth, maxHeight = maxHeight)
            playable = content is MessageVideoContent
            highlighted = params.isHighlighted
            leftGuideline = avatarSizeProvider.leftGuideline
        }
    }

    /** The row of a poll: its question and answers with the votes counted so far; a tap on an answer votes, through the timeline's callback. */
    private fun pollItem(params: TimelineItemFactoryParams): EpoxyModel<*> {
        // An event without readable poll creation info is shown as the default type row.
        val poll = params.event.pollCreationInfo() ?: return defaultItemFactory.create(params)
        val summary = params.event.annotations?.pollResponseSummary
        val content = summary?.aggregatedContent
        // Each option's vote summary is copied as its total and percentage. With no aggregated
        // content, both the map and the winner count are null.
        val votes = PollResponseData(content?.votesSummary?.mapValues { PollVoteSummaryData(it.value.total, it.value.percentage) }, content?.winnerVoteCount)
        val eventId = params.event.eventId
        return MessagePollItem().apply {
            attributes = messageItemAttributesFactory.create(messageInformationDataFactory.create(params), params.callback)
            // The stable question text is preferred and the unstable one is the fallback. A poll
            // with neither shows an empty question.
            question = poll.question?.let { it.question ?: it.unstableQuestion }.orEmpty()
            @Suppress("UNCHECKED_CAST")
            options = PollOptionViewStateFactory.createPollEndedOptions(poll, votes) as List<`PollOptionViewState$PollEnded`>
            myVote = content?.myVote
            // The poll shows as closed once its summary records a close time.
            closed = summary?.closedTime != null
            // A vote reports the poll's event id and the tapped option. Without a callback,
            // nothing happens.
            onVote = { params.callback?.onPollOptionClicked(eventId, it) }
            highlighted = params.isHighlighted
            leftGuideline = avatarSizeProvider.leftGuideline
        }
    }

    /** The row of a gallery (m.gallery): a tile for each of its items, a picture's or video's with its thumbnail. */
    private fun galleryItem(params: TimelineItemFactoryParams, content: Map<String, Any?>): EpoxyModel<*> {
        val root = params.event.root
        // Entries of itemtypes that are not maps are skipped. An image or video becomes a tile
        // with its aspect ratio and media. Anything else becomes an audio or file tile, chosen by
        // its msgtype, labelled with its body, with ratio 1 and no media.
        val tiles = (content["itemtypes"] as? List<*>).orEmpty().filterIsInstance<Map<String, Any>>().map { item ->
            when (val message = item.toModel<MessageContent>()) {
                is MessageImageContent -> message.toImageData(root, params.event.eventId)
                        .let { MessageGalleryItem.TileData(MessageGalleryItem.TileType.IMAGE, it.filename, aspect(it.width, it.height), it) }
                is MessageVideoContent -> message.toVideoData(root, params.event.eventId).thumbnailMediaData
                        .let { MessageGalleryItem.TileData(MessageGalleryItem.TileType.VIDEO, message.body, aspect(it.width, it.height), it) }
                else -> MessageGalleryItem.TileData(if (item["msgtype"] == MessageType.MSGTYPE_AUDIO) MessageGalleryItem.TileType.AUDIO
                        else MessageGalleryItem.TileType.FILE, item["body"] as? String, 1f, null)
            }
        }
        return MessageGalleryItem().apply {
            attributes = messageItemAttributesFactory.create(messageInformationDataFactory.create(params), params.callback)
            this.tiles = tiles
            // Only the maximum width is passed to the gallery row, not the height.
            maxWidth = timelineMediaSizeProvider.getMaxSize().first
            imageContentRenderer = this@MessageItemFactory.imageContentRenderer
            highlighted = params.isHighlighted
            leftGuideline = avatarSizeProvider.leftGuideline
        }
    }

    // The ratio is width over height, so 1920 by 1080 gives about 1.78. A missing size or a zero
    // height gives 1, a square tile, and the division is never by zero.
    private fun aspect(width: Int?, height: Int?) = if (width != null && height != null && height > 0) width.toFloat() / height else 1f

    /** A text of at most [MAX_BIG_FONT_EMOJIS] emojis and nothing else. */
    private fun isOnlyEmojis(text: CharSequence): Boolean {
        // Whitespace is removed before counting, so emojis separated by spaces still qualify.
        // Splitting into code points makes an emoji outside the basic plane count once rather than
        // as two chars.
        val codePoints = text.toString().filterNot { it.isWhitespace() }.codePoints().toArray()
        // An empty or whitespace-only text is never emoji-only.
        if (codePoints.isEmpty()) return false
        var emojis = 0
        for (codePoint in codePoints) {
            when {
                // Joiners, variation selectors and skin tones are parts of the emoji before them.
                codePoint == ZERO_WIDTH_JOINER || codePoint == VARIATION_SELECTOR || Character.getType(codePoint) == Character.MODIFIER_SYMBOL.toInt() -> Unit
                // Only OTHER_SYMBOL code points are counted. Any letter, digit or punctuation ends
                // the check at once. A thumbs-up with a skin-tone modifier counts as 1.
                Character.getType(codePoint) == Character.OTHER_SYMBOL.toInt() -> emojis++
                else -> return false
            }
        }
        // The count must lie between one and MAX_BIG_FONT_EMOJIS. Five hearts give the big font;
        // six give the normal font.
        return emojis in 1..MAX_BIG_FONT_EMOJIS
    }

    /** The HTML body of a content in the Matrix HTML format, without the quoted fallback of a reply. */
    private fun formattedBody(content: Map<String, Any?>): String? = (content["formatted_body"] as? String)
            ?.takeIf { content["format"] == MATRIX_HTML_FORMAT }
            ?.let { ContentUtils.extractUsefulTextFromHtmlReply(it) }

    /** The content of the latest edit of the message, or its own. */
    @Suppress("UNCHECKED_CAST")
    private fun lastContent(params: TimelineItemFactoryParams): Map<String, Any?>? {
        // Only the latest edit's m.new_content is used. An edit whose content has no such map
        // leaves the root's content shown.
        val latestEdit = params.event.annotations?.editSummary?.latestEdit
        val newContent = latestEdit?.getClearContent()?.get("m.new_content") as? Map<String, Any?>
        // Returns null only when there is no usable edit and the root has no clear content either.
        return newContent ?: params.event.root.getClearContent()
    }

    /** Used by the rows' callbacks to find the data of a row. */
    fun informationData(params: TimelineItemFactoryParams): MessageInformationData = messageInformationDataFactory.create(params)

    companion object {
        // Texts with more emojis than this use the normal font, even if they contain nothing but
        // emojis.
        private const val MAX_BIG_FONT_EMOJIS = 5
        private const val MAP_ZOOM = 15.0
        private const val ZERO_WIDTH_JOINER = 0x200D
        private const val VARIATION_SELECTOR = 0xFE0F
        // formatted_body is rendered as HTML only when the content's format equals this string.
        // Any other format shows the plain body.
        private const val MATRIX_HTML_FORMAT = "org.matrix.custom.html"
    }
}
