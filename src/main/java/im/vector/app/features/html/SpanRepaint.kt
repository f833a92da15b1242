package im.vector.app.features.html

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.widget.TextView
import im.vector.app.features.themes.ThemeUtils
import im.voyage.app.R
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.SpannableBuilder
import io.noties.markwon.html.HtmlTag
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node

/**
 * Splits an event body into an ordered list of [BodySegment]s.
 *
 * Top-level text lands in Html segments; tables and pre blocks become their own segments. Spoiler blocks that
 * hold a pre/table are fully extracted.
 */
fun segment(html: String): List<BodySegment> {
    // Fast path: the jsoup parse only runs when a table/pre tag may be present.
    if (!html.contains("<table", ignoreCase = true) && !html.contains("<pre", ignoreCase = true)) {
        // This is a plain substring test, so a false hit only costs a parse. Without a hit, the
        // html is passed on unparsed as one segment.
        return listOf(BodySegment.Html(html))
    }
    val doc = Jsoup.parseBodyFragment(html)
    val segments = ArrayList<BodySegment>()
    val buffer = StringBuilder()
    collect(doc.body().childNodes(), segments, buffer, inSpoiler = null)
    flushHtml(segments, buffer, inSpoiler = null)
    return segments
}

fun collect(nodes: List<Node>, segments: ArrayList<BodySegment>, buffer: StringBuilder, inSpoiler: Element?) {
    for (node in nodes) {
        when {
            node is Element && node.tag().name.equals("table", ignoreCase = true) -> {
                flushHtml(segments, buffer, inSpoiler)
                val rows = ArrayList<TableRowData>()
                // Only direct tr, thead, tbody and tfoot children are read. Any other child
                // element is ignored.
                for (child in node.children()) {
                    when (child.tag().name.lowercase()) {
                        "tr" -> rows.add(parseRow(child, forceHeader = false))
                        "thead", "tbody", "tfoot" -> {
                            // Every row in thead is a header row. Rows in tbody and tfoot become
                            // headers only if all their cells are th.
                            val forceHeader = child.tag().name.lowercase() == "thead"
                            for (tr in child.children()) {
                                if (tr.tag().name.equals("tr", ignoreCase = true)) {
                                    rows.add(parseRow(tr, forceHeader))
                                }
                            }
                        }
                    }
                }
                segments.add(
                    BodySegment.Table(
                        rows = rows,
                        inSpoiler = inSpoiler != null
                    )
                )
            }
            node is Element && node.tag().name.equals("pre", ignoreCase = true) -> {
                flushHtml(segments, buffer, inSpoiler)
                // A pre that contains code uses the code element's text, otherwise its own.
                val target = node.selectFirst("code") ?: node
                // Preserve interior newlines (indentation); only a trailing newline is dropped so the block
                // doesn't render an empty last line.
                segments.add(
                    BodySegment.Code(
                        code = target.wholeText().removeSuffix("\n"),
                        inSpoiler = inSpoiler != null
                    )
                )
            }
            // Spoilers are extracted only at the top level, only when they are marked with
            // data-mx-spoiler, and only when a pre or table sits somewhere below them. Their
            // children are then split with this element as context, so every piece is re-wrapped
            // in it. A spoiler nested inside another spoiler stays as raw html in the buffer.
            node is Element && inSpoiler == null &&
                node.hasAttr("data-mx-spoiler") &&
                node.select("pre, table").isNotEmpty() -> {
                // Flush first so text before the spoiler isn't wrapped in the spoiler tag.
                flushHtml(segments, buffer, inSpoiler = null)
                collect(node.childNodes(), segments, buffer, inSpoiler = node)
                // Flush the spoiler's trailing text while it is still wrapped, before the next
                // sibling appends unwrapped html.
                flushHtml(segments, buffer, inSpoiler = node)
            }
            else -> buffer.append(node.outerHtml())
        }
    }
}

fun flushHtml(segments: ArrayList<BodySegment>, buffer: StringBuilder, inSpoiler: Element?) {
    // Whitespace between blocks produces no segment, but the buffer is still cleared.
    if (buffer.isBlank()) {
        buffer.setLength(0)
        return
    }
    val content = buffer.toString()
    // Inside a spoiler, re-wrap the buffered html in the spoiler element's own tag and attributes.
    val piece = if (inSpoiler != null) {
        // Rebuilds the opening tag from the element's attributes, e.g. ` data-mx-spoiler="why"`
        // gives `<span data-mx-spoiler="why">…</span>`.
        val attrs = inSpoiler.attributes().joinToString("") { attribute -> " ${attribute.html()}" }
        val tag = inSpoiler.tag().name
        "<$tag$attrs>$content</$tag>"
    } else {
        content
    }
    segments.add(BodySegment.Html(piece))
    buffer.setLength(0)
}

fun parseRow(tr: Element, forceHeader: Boolean): TableRowData {
    val cells = ArrayList<TableCellData>()
    for (cell in tr.children()) {
        val tag = cell.tag().name.lowercase()
        if (tag != "td" && tag != "th") continue
        val alignment = when {
            // A non-empty align attribute wins over style. An unknown align value gives LEFT and
            // does not fall back to the style.
            cell.attr("align").lowercase().isNotEmpty() ->
                when (cell.attr("align").lowercase()) {
                    "center" -> Alignment.CENTER
                    "right" -> Alignment.RIGHT
                    else -> Alignment.LEFT
                }
            else -> {
                // Whitespace is stripped so `text-align: center` matches too.
                val style = cell.attr("style").lowercase().filterNot { it.isWhitespace() }
                when {
                    style.contains("text-align:center") -> Alignment.CENTER
                    style.contains("text-align:right") -> Alignment.RIGHT
                    else -> Alignment.LEFT
                }
            }
        }
        cells.add(TableCellData(html = cell.html(), isHeader = tag == "th", alignment = alignment))
    }
    // A row with no td or th cells is never a header row unless it comes from thead.
    val isHeaderRow = forceHeader || (cells.isNotEmpty() && cells.all { it.isHeader })
    return TableRowData(cells, isHeaderRow)
}

/**
 * If [span] is in [textView]'s text, re-set it in place so it repaints; if the text can't be re-spanned,
 * rebind the text; otherwise just invalidate the view.
 */
fun repaintSpan(textView: android.widget.TextView, span: Any) {
    val raw = textView.text
    val spanned = raw as? Spanned
    // getSpanStart returns -1 when the span isn't in the text.
    val start = if (spanned != null) spanned.getSpanStart(span) else -1
    if (start >= 0 && raw is Spannable) {
        // Re-setting the span on the same range fires a span-change notification, which repaints
        // it.
        raw.setSpan(span, start, raw.getSpanEnd(span), raw.getSpanFlags(span))
    } else if (start >= 0) {
        // Span is present but the text isn't a settable Spannable: rebind the text.
        textView.text = raw
    } else {
        textView.invalidate()
    }
}

fun Editable.setPillSpan(span: PillImageSpan, start: Int, end: Int) {
    // Out-of-range or reversed offsets are ignored silently.
    if (start < 0 || end > length || end < start) return
    if (end > start) {
        // Replace the pill's anchor text in place with a single placeholder char the span renders over.
        replace(start, end, "\uFFFC")
        setSpan(span, start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    } else {
        // Empty range: set the span without rewriting anything.
        setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/** Binds every [PillImageSpan] in this view's text to the view. */
fun TextView.bindPillImageSpans() {
    val spanned = text as? Spanned ?: return
    spanned.getSpans(0, spanned.length, PillImageSpan::class.java).forEach { it.bind(this) }
}

/** Binds every [EmoteImageSpan] in this view's text to the view. */
fun TextView.bindEmoteImageSpans() {
    val spanned = text as? Spanned ?: return
    spanned.getSpans(0, spanned.length, EmoteImageSpan::class.java).forEach { it.bind(this) }
}

/**
 * Builds the default paint for chip labels so they match the body text.
 *
 * Size and weight are seeded from ?attr/textAppearanceBody2 (falling back to 14sp); only the color is
 * overridden for readability on the chip's background.
 */
fun createChipLabelPaint(context: Context): TextPaint {
    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    val ta = context.obtainStyledAttributes(intArrayOf(R.attr.textAppearanceBody2))
    // An id of 0 means the attribute didn't resolve. The array is recycled before the id is used.
    val textAppearanceId = ta.getResourceId(0, 0)
    ta.recycle()
    if (textAppearanceId != 0) {
        TextAppearanceSpan(context, textAppearanceId).updateDrawState(paint)
    } else {
        // 14sp in pixels, e.g. scaledDensity 2.0 gives 28px.
        paint.textSize = 14 * context.resources.displayMetrics.scaledDensity
    }
    // This is set after the appearance, so it overrides the appearance's color.
    paint.color = ThemeUtils.getColor(context, R.attr.vctr_content_primary)
    return paint
}

/**
 * Replaces every [PillImageSpan] in [text] with its body text (or the best name of its matrix item), so
 * copy/share yields the textual form rather than the placeholder char. Spanned input gets a patched copy;
 * anything else is returned unchanged.
 */
fun expandPillSpans(text: CharSequence?): CharSequence? {
    if (text !is Spanned) return text
    val pills = text.getSpans(0, text.length, PillImageSpan::class.java)
    if (pills.isEmpty()) return text
    val builder = SpannableStringBuilder(text)
    // Replace from the highest offset downward so earlier offsets stay valid as the text shrinks/grows.
    pills.sortedByDescending { builder.getSpanStart(it) }.forEach { pill ->
        val start = builder.getSpanStart(pill)
        val end = builder.getSpanEnd(pill)
        // Skips pills that are detached (start -1) or empty.
        if (start < 0 || start >= end) return@forEach
        val replacement = pill.bodyText ?: pill.matrixItem.getBestName()
        builder.replace(start, end, replacement)
        // Re-attaches the pill over the expanded text, e.g. 1 char becomes "Alice" at
        // start..start+5.
        builder.setSpan(pill, start, start + replacement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return builder
}

/** Whether any [ExplicitLinkSpan] in [builder] overlaps the range from [start] to [end]. */
fun overlapsExplicitLink(builder: SpannableStringBuilder, start: Int, end: Int): Boolean {
    // getSpans also returns links that only touch the range. The strict test drops them, e.g. a
    // link at 0..5 against the range 5..8 gives 5 < 5, which is false.
    return builder.getSpans(start, end, ExplicitLinkSpan::class.java).any { link ->
        builder.getSpanStart(link) < end && start < builder.getSpanEnd(link)
    }
}

fun applyColors(visitor: MarkwonVisitor, tag: HtmlTag) {
    val builder = visitor.builder()
    val start = tag.start()
    val end = tag.end()
    // A zero-length tag gets no color spans. Reversed ranges are skipped below.
    if (start == end) {
        return
    }

    if (start < end) {
        val attributes = tag.attributes()
        foregroundColor(attributes)?.let { color ->
            SpannableBuilder.setSpans(builder, ForegroundColorSpan(color), start, tag.end())
        }
        backgroundColor(attributes)?.let { color ->
            SpannableBuilder.setSpans(builder, BackgroundColorSpan(color), start, tag.end())
        }
    }
}

/**
 * Precedence is data-mx-color, then color, then the style property.
 */
fun foregroundColor(attributes: Map<String, String>): Int? = parseColor(attributes["data-mx-color"])
        ?: parseColor(attributes["color"])
        ?: styleColor(attributes["style"], "color")

/**
 * Background has no plain attribute fallback.
 */
fun backgroundColor(attributes: Map<String, String>): Int? = parseColor(attributes["data-mx-bg-color"])
        ?: styleColor(attributes["style"], "background-color")

fun styleColor(style: String?, property: String): Int? {
    style ?: return null
    for (declaration in style.split(';')) {
        val colon = declaration.indexOf(':')
        // The first declaration whose trimmed name matches, ignoring case, wins. A declaration
        // that starts with a colon is skipped.
        if (colon > 0 && declaration.substring(0, colon).trim().equals(property, ignoreCase = true)) {
            return parseColor(declaration.substring(colon + 1))
        }
    }
    return null
}

fun parseColor(value: String?): Int? {
    val color = value?.trim()?.takeIf { it.isNotEmpty() } ?: return null
    // Color.parseColor throws on input it can't parse. Only these names are retried, so anything
    // else, e.g. rgb(...), gives null.
    return runCatching { Color.parseColor(color) }.getOrElse {
        when (color.lowercase()) {
            "black" -> Color.BLACK
            "white" -> Color.WHITE
            "red" -> Color.RED
            "green" -> Color.GREEN
            "blue" -> Color.BLUE
            "yellow" -> Color.YELLOW
            "gray", "grey" -> Color.GRAY
            "orange" -> Color.parseColor("#FFA500")
            "purple" -> Color.parseColor("#800080")
            "olive" -> Color.parseColor("#808000")
            "navy" -> Color.parseColor("#000080")
            "teal" -> Color.parseColor("#008080")
            "aqua" -> Color.parseColor("#00FFFF")
            "maroon" -> Color.parseColor("#800000")
            "fuchsia" -> Color.parseColor("#FF00FF")
            "lime" -> Color.parseColor("#00FF00")
            "silver" -> Color.parseColor("#C0C0C0")
            else -> null
        }
    }
}
