/*
 * Splits a message's HTML body into pieces of text, code and tables, and lays them out as views
 * around one text view. segments() returns null when every piece is plain HTML, so the caller can
 * keep its ordinary single-view path. render() puts a leading HTML piece into the given text view
 * and appends each other piece to that view's parent, right after it. clear() removes every
 * sibling after the text view, so that parent must hold nothing after it but these pieces. Every
 * added text view copies the size, colours and link handling of the given view.
 */
package im.vector.app.features.home.room.detail.timeline.render

import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import dagger.Lazy
import im.vector.app.core.utils.DimensionConverter
import im.vector.app.features.html.Alignment
import im.vector.app.features.html.BodySegment
import im.vector.app.features.html.EventHtmlRenderer
import im.vector.app.features.html.segment
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.themes.ThemeUtils
import im.voyage.app.R
import javax.inject.Inject

/**
 * Renders the formatted bodies of messages.
 */
class RichMessageBodyRenderer @Inject constructor(
        private val eventHtmlRenderer: Lazy<EventHtmlRenderer>,
        private val dimensionConverter: DimensionConverter,
        private val vectorPreferences: VectorPreferences,
) {

    /** The pieces of [html] when it holds a table or a code block; null when it is text alone. */
    fun segments(html: String): List<BodySegment>? = segment(html).takeUnless { pieces -> pieces.all { it is BodySegment.Html } }

    /**
     * Shows [segments] in order: a first piece of text in [textView] itself, every other piece as a
     * view after it in its parent (tables and code blocks scroll sideways, under a cover inside a
     * spoiler).
     */
    fun render(segments: List<BodySegment>, textView: TextView, vararg postProcessors: EventHtmlRenderer.PostProcessor) {
        // Clearing first drops the pieces of an earlier body when the view is bound again, so
        // rebinds do not stack blocks; it also makes the view visible, which the next lines may
        // undo.
        clear(textView)
        // Only a leading HTML piece goes into the text view itself; a body that starts with a code
        // block or table leaves first null.
        val first = segments.firstOrNull() as? BodySegment.Html
        textView.text = first?.let { eventHtmlRenderer.get().render(it.html, *postProcessors) }
        // Hiding the empty text view keeps it from leaving a blank line above a leading block.
        textView.visibility = if (first == null) View.GONE else View.VISIBLE
        // Unlike clear(), this cast throws when the parent is missing or is not a ViewGroup.
        val container = textView.parent as ViewGroup
        // With pieces [Html, Code, Html], one is dropped and the code block then the HTML are
        // appended; with [Table, Html], none is dropped and both are appended under a hidden text
        // view.
        for (segment in segments.drop(if (first == null) 0 else 1)) {
            container.addView(when (segment) {
                is BodySegment.Html -> textLike(textView, eventHtmlRenderer.get().render(segment.html, *postProcessors))
                is BodySegment.Code -> block(textView, textLike(textView, segment.code).apply {
                    // Code is set apart from prose by a monospace face and the theme's header
                    // background colour.
                    typeface = Typeface.MONOSPACE
                    setBackgroundColor(ThemeUtils.getColor(context, R.attr.vctr_header_background))
                }, segment.inSpoiler)
                is BodySegment.Table -> block(textView, table(textView, segment, postProcessors), segment.inSpoiler)
            })
        }
    }

    /**
     * One TableRow per row and one text view per cell, each cell's HTML rendered with the same
     * post-processors as the body.
     */
    private fun table(textView: TextView, segment: BodySegment.Table, postProcessors: Array<out EventHtmlRenderer.PostProcessor>) =
            TableLayout(textView.context).apply {
                for (row in segment.rows) {
                    addView(TableRow(context).apply {
                        for (cell in row.cells) {
                            addView(textLike(textView, eventHtmlRenderer.get().render(cell.html, *postProcessors)).apply {
                                // A cell is bold when it or its whole row is a header; passing the
                                // current typeface keeps its family and only adds bold.
                                if (cell.isHeader || row.isHeader) setTypeface(typeface, Typeface.BOLD)
                                // Start and end gravities, not left and right, so table columns
                                // follow the layout direction.
                                gravity = when (cell.alignment) {
                                    Alignment.LEFT -> Gravity.START
                                    Alignment.CENTER -> Gravity.CENTER_HORIZONTAL
                                    Alignment.RIGHT -> Gravity.END
                                }
                            })
                        }
                    })
                }
            }

    /** A text view in the text size, colour and link handling of [textView]. */
    private fun textLike(textView: TextView, text: CharSequence) = TextView(textView.context).apply {
        // textSize is already in pixels, so the pixel unit copies it unchanged; a scaled unit
        // would resize it again.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.textSize)
        setTextColor(textView.textColors)
        movementMethod = textView.movementMethod
        // Four dp of padding on each side, converted to pixels for the screen density.
        val padding = dimensionConverter.dpToPx(BLOCK_PADDING_DP)
        setPadding(padding, padding, padding, padding)
        this.text = text
    }

    /**
     * Wide tables and code scroll sideways instead of wrapping; inside a spoiler the scroller sits
     * in a SpoilerBlockLayout, whose cover is drawn over it.
     */
    private fun block(textView: TextView, content: View, inSpoiler: Boolean): View {
        val scroll = HorizontalScrollView(textView.context).apply { addView(content) }
        return if (inSpoiler) SpoilerBlockLayout(textView.context).apply { addView(scroll) } else scroll
    }

    companion object {
        private const val BLOCK_PADDING_DP = 4

        /** Takes away the pieces that an earlier [render] put after [textView]. */
        @JvmStatic
        fun clear(textView: TextView) {
            // A text view with no parent has nothing after it to remove.
            val container = textView.parent as? ViewGroup ?: return
            val index = container.indexOfChild(textView)
            // With the text view at index 2 of 5 children, this removes the 2 views starting at
            // index 3.
            container.removeViews(index + 1, container.childCount - index - 1)
            // Undoes the hiding that render() applies when a body has no leading text.
            textView.visibility = View.VISIBLE
        }
    }
}
