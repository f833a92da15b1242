/*
 * Builds the plain-text message composer in code: a hidden strip for the event being edited,
 * quoted or replied to, above a row with the attachment, emoji, text field and send buttons.
 * renderComposerMode switches between the normal and related modes, setting relatedMessageEvent
 * and the field's text. The renderRelatedMessage methods fill in the strip's text or picture.
 * getFormattedText turns the field's mention pills into HTML links, and a text watcher given this
 * layout is told of each change to the field.
 */
package im.vector.app.features.home.room.detail.composer

import android.content.Context
import android.text.Editable
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import dagger.hilt.EntryPoints
import im.vector.app.VectorApplication
import im.vector.app.core.di.SingletonEntryPoint
import im.vector.app.core.extensions.PlainTextComposerTextWatcher
import im.vector.app.core.ui.views.GalleryGridLayout
import im.vector.app.core.ui.views.InlineCodeTextView
import im.vector.app.core.ui.views.RoundedCornerImageView
import im.vector.app.core.ui.views.ShieldImageView
import im.vector.app.databinding.ComposerLayoutBinding
import im.vector.app.features.emoji.TwemojiProvider
import im.vector.app.features.html.PillImageSpan
import im.vector.app.features.media.CappedRoundedCorners
import im.vector.app.features.media.ImageContentRenderer
import im.vector.app.features.redaction.preservation.RedactedContentRestorer
import im.vector.app.features.roomprofile.uploads.media.toImageData
import im.vector.app.features.roomprofile.uploads.media.toVideoData
import org.gallarel.android.sdk.api.session.room.model.message.MessageImageContent
import org.gallarel.android.sdk.api.session.room.model.message.MessageVideoContent
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.api.session.room.timeline.getLastMessageContent

/** The plain text composer. */
class PlainTextComposerLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** The composer's views, built here (the binding's form with this layout as root). */
    val views: ComposerLayoutBinding = ComposerLayoutBinding(
            this, ImageButton(context).apply { setImageResource(R.drawable.ic_attachment) }, ComposerEditText(context), ImageButton(context), ImageButton(context),
            ImageView(context), ImageView(context), ImageButton(context), InlineCodeTextView(context), View(context),
            GalleryGridLayout(context), RoundedCornerImageView(context), LinearLayout(context), TextView(context),
            ShieldImageView(context), View(context), View(context), View(context), ConstraintLayout(context),
            ImageButton(context).apply { setImageResource(R.drawable.ic_send) },
    )

    /**
     * The binding holds the field under a general type; the cast holds because the binding is
     * built with a ComposerEditText in that slot.
     */
    val editText: ComposerEditText get() = views.composerEditText as ComposerEditText
    val text: Editable? get() = editText.text
    /**
     * Throws ClassCastException if the application object is not a VectorApplication.
     */
    val twemojiProvider: TwemojiProvider get() = (context.applicationContext as VectorApplication).twemojiProvider

    /** The event the composer edits, quotes or replies to; null in the normal mode. */
    var relatedMessageEvent: TimelineEvent? = null
        /**
         * Only renderComposerMode sets it.
         */
        private set

    private val relatedMessageGroup get() = views.relatedMessageGroup as View
    /**
     * Looked up through Hilt's entry point on the application context on every use, not cached.
     */
    private val singletons get() = EntryPoints.get(context.applicationContext, SingletonEntryPoint::class.java)
    val redactedContentRestorer: RedactedContentRestorer get() = singletons.redactedContentRestorer()

    /**
     * Order matters: the related strip is added before the row, so in this vertical layout it sits
     * above the text field.
     */
    init {
        orientation = VERTICAL
        val related = relatedMessageGroup as ConstraintLayout
        listOf(views.composerRelatedMessageTitle, views.composerRelatedMessageContent, views.composerRelatedMessageImage).forEach { related.addView(it) }
        related.isVisible = false
        // The gallery view is hidden and never added to the layout here.
        views.composerRelatedMessageGallery.isVisible = false
        addView(related)
        val row = LinearLayout(context)
        // Adding the field to a LinearLayout gives it LinearLayout params, which the next line
        // casts to set weight 1 so the field takes the width the buttons leave.
        listOf(views.attachmentButton, views.composerEmojiButton, views.composerEditText, views.sendButton).forEach { row.addView(it) }
        (views.composerEditText.layoutParams as LayoutParams).weight = 1f
        addView(row)
        // Registered once, so each later change to the field reaches the watcher.
        editText.addTextChangedListener(PlainTextComposerTextWatcher(this))
    }

    /** The HTML of the text when it holds mention pills (each a link to its user or room); null otherwise. */
    fun getFormattedText(): String? {
        val text = text ?: return null
        // Sorted by start so the walk below goes left to right; getSpans gives no order by
        // position.
        val pills = text.getSpans(0, text.length, PillImageSpan::class.java).sortedBy { text.getSpanStart(it) }
        // No pills means no HTML, and the caller falls back to the plain text.
        if (pills.isEmpty()) return null
        // Example: "Hi X\nok" with one pill over X gives "Hi ", the pill's link, then "<br>ok";
        // newlines become <br> only after escaping, so the tag itself is kept.
        return buildString {
            var cursor = 0
            pills.forEach { pill ->
                val start = text.getSpanStart(pill)
                // A pill starting inside one already written overlaps it and is dropped.
                if (start < cursor) return@forEach
                append(escape(text.substring(cursor, start)))
                append("<a href=\"https://matrix.to/#/").append(escape(pill.matrixItem.id)).append("\">")
                        .append(escape(pill.bodyText ?: pill.matrixItem.getBestName())).append("</a>")
                // The pill's own characters are replaced by the link, so copying resumes after its
                // end.
                cursor = text.getSpanEnd(pill)
            }
            // Writes the text after the last pill, or all of it if no pill was used.
            append(escape(text.substring(cursor)))
        }.replace("\n", "<br>")
    }

    /** Shows [mode]: the event it is about above the text field, and its text in the field. */
    fun renderComposerMode(mode: MessageComposerMode) {
        when (mode) {
            is MessageComposerMode.Normal -> {
                relatedMessageEvent = null
                relatedMessageGroup.isVisible = false
                // A null content leaves the field alone. Other content is written only if it
                // differs, so a repeated render keeps what the user typed.
                mode.content?.let { if (it.toString() != text?.toString()) editText.setTextProgrammatically(it) }
            }
            is MessageComposerMode.Special -> {
                relatedMessageEvent = mode.event
                // Falls back to the sender's id when there is no display name.
                views.composerRelatedMessageTitle.text = mode.event.senderInfo.displayName ?: mode.event.root.senderId
                views.composerRelatedMessageContent.text = mode.event.getLastMessageContent()?.body.orEmpty()
                relatedMessageGroup.isVisible = true
                // Only an edit replaces the field's text; a quote or reply keeps what is already
                // typed.
                if (mode is MessageComposerMode.Edit) mode.content?.let { editText.setTextProgrammatically(it) }
                editText.requestFocus()
            }
        }
    }

    /** A gallery message shows its count of items as the related content. */
    fun renderRelatedMessageGallery(event: TimelineEvent) {
        // Sets only the text; showing the strip is left to renderComposerMode.
        views.composerRelatedMessageContent.text = event.getLastMessageContent()?.body.orEmpty()
    }

    /** Shows the picture of [event] (a video's thumbnail) beside the related text; false when it has none. */
    fun renderRelatedMessageImage(event: TimelineEvent, thumbnail: Boolean): Boolean {
        // An image gives its own data, a video its thumbnail's; any other content shows nothing
        // and returns false.
        val data = when (val content = event.getLastMessageContent()) {
            is MessageImageContent -> content.toImageData(event.root, event.eventId)
            is MessageVideoContent -> content.toVideoData(event.root, event.eventId).thumbnailMediaData
            else -> return false
        }
        val mode = if (thumbnail) ImageContentRenderer.Mode.THUMBNAIL else ImageContentRenderer.Mode.FULL_SIZE
        // For example, 48 dp at density 2.0 is 96 px, capped corners 96 / 8 = 12 px.
        val size = (RELATED_IMAGE_DP * resources.displayMetrics.density).toInt()
        singletons.imageContentRenderer().render(data.copy(maxWidth = size, maxHeight = size), mode, views.composerRelatedMessageImage as ImageView,
                CappedRoundedCorners(size / 8))
        return true
    }

    /**
     * The ampersand is replaced first, so the entities added after it are not escaped twice.
     * Quotes are escaped too, as the id goes into an href attribute.
     */
    private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    private companion object {
        const val RELATED_IMAGE_DP = 48
    }
}
