/*
 * Turns message HTML into styled text through one Markwon instance, built on first use, that
 * parses only tags, entities and line breaks. Tag handlers add code, link, colour and spoiler
 * spans while rendering. render then links bare web addresses that no anchor already covers, and
 * runs each post-processor, in the order given, on the same builder. A spoiler gets a blur and a
 * clickable span whose tap takes the blur away.
 */
package im.vector.app.features.html

import android.content.Context
import android.graphics.BlurMaskFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.MaskFilterSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.di.ThreeDependencyHolder
import im.vector.app.core.resources.ColorProvider
import im.vector.app.features.home.room.detail.timeline.tools.applySpoilerRenderLayer
import im.vector.app.features.settings.VectorPreferences
import im.voyage.app.R
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.RenderProps
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.html.HtmlTag
import io.noties.markwon.html.MarkwonHtmlRenderer
import io.noties.markwon.html.TagHandler
import io.noties.markwon.html.tag.SimpleTagHandler
import io.noties.markwon.inlineparser.EntityInlineProcessor
import io.noties.markwon.inlineparser.HtmlInlineProcessor
import io.noties.markwon.inlineparser.MarkwonInlineParser
import io.noties.markwon.inlineparser.NewLineInlineProcessor
import org.commonmark.parser.Parser
import javax.inject.Inject

/**
 * Renders the HTML body of messages.
 */
class EventHtmlRenderer @Inject constructor(
        private val threeDependencyHolder: ThreeDependencyHolder,
        private val context: Context,
        private val activeSessionHolder: ActiveSessionHolder,
        private val vectorPreferences: VectorPreferences,
) {

    /** Works on the rendered text before it is handed out (e.g. pills over the mention links). */
    interface PostProcessor {
        /**
         * Gets the SpannableStringBuilder from render, so an implementation may cast it to
         * Editable and change spans in place.
         */
        fun afterRender(renderedText: Spannable)
    }

    /**
     * Reads the body as HTML only: no markdown block or inline syntax, just tags, entities and line
     * breaks, each tag drawn by its handler.
     */
    private val markwon: Markwon by lazy {
        // Computed once, when markwon is first used, then shared by every code span this renderer
        // makes.
        val codeBackground = (threeDependencyHolder.first as ColorProvider).getColorFromAttribute(R.attr.vctr_header_background)
        Markwon.builder(context)
                .usePlugin(object : AbstractMarkwonPlugin() {
                    override fun configureParser(builder: Parser.Builder) {
                        // No block syntax: a line such as "# title" or "- item" stays literal
                        // text.
                        builder.enabledBlockTypes(emptySet())
                        // Starts from no inline processors at all, so backticks, asterisks and
                        // markdown links are left as written.
                        builder.inlineParserFactory(MarkwonInlineParser.factoryBuilderNoDefaults()
                                .addInlineProcessor(HtmlInlineProcessor())
                                .addInlineProcessor(EntityInlineProcessor())
                                .addInlineProcessor(NewLineInlineProcessor())
                                .build())
                    }
                })
                .usePlugin(HtmlPlugin.create { plugin ->
                    plugin.addHandler(CodeTagHandler(codeBackground))
                            .addHandler(LinkTagHandler())
                            .addHandler(FontTagHandler())
                })
                .build()
    }

    /** [text] (HTML) as styled text, after each of [postProcessors] worked on it. */
    fun render(text: String, vararg postProcessors: PostProcessor): CharSequence {
        // Copied into a builder because the link and post-processor steps add and remove spans on
        // it.
        val builder = SpannableStringBuilder(markwon.render(markwon.parse(text)))
        // Runs before the post-processors, so a bare permalink that gets linked here can still
        // become a pill.
        linkifyPlainUrls(builder)
        postProcessors.forEach { it.afterRender(builder) }
        return builder
    }

    /** Links the web addresses written as plain text, where no anchor of the body covers them. */
    private fun linkifyPlainUrls(builder: SpannableStringBuilder) {
        // Linkify runs on a copy without spans because it drops the existing URLSpans of the text
        // it links, which would take the anchors' ExplicitLinkSpans off the builder; the copy has
        // the same characters, so its offsets fit the builder.
        val plain = SpannableString(builder.toString())
        // False means no web address was found, and the builder stays as rendered.
        if (!Linkify.addLinks(plain, Linkify.WEB_URLS)) return
        for (link in plain.getSpans(0, plain.length, URLSpan::class.java)) {
            val start = plain.getSpanStart(link)
            val end = plain.getSpanEnd(link)
            if (!overlapsExplicitLink(builder, start, end)) {
                builder.setSpan(URLSpan(link.url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /** Inline `<code>`: monospace on the code background. */
    private class CodeTagHandler(private val background: Int) : SimpleTagHandler() {
        override fun getSpans(configuration: MarkwonConfiguration, renderProps: RenderProps, tag: HtmlTag): Any = HtmlCodeSpan(background)
        override fun supportedTags(): Collection<String> = listOf("code")
    }

    /** An anchor with an address: a link of the body's own. */
    private class LinkTagHandler : SimpleTagHandler() {
        /**
         * A missing or blank href gives no span, so the anchor's text shows without a link.
         */
        override fun getSpans(configuration: MarkwonConfiguration, renderProps: RenderProps, tag: HtmlTag): Any? =
                tag.attributes()["href"]?.takeIf { it.isNotBlank() }?.let { ExplicitLinkSpan(it) }

        override fun supportedTags(): Collection<String> = listOf("a")
    }

    /** `<font>` and `<span>`: their text and background colours, and a spoiler's blur. */
    private class FontTagHandler : TagHandler() {
        override fun handle(visitor: MarkwonVisitor, renderer: MarkwonHtmlRenderer, tag: HtmlTag) {
            // Block tags have their children rendered before the spans below are set.
            if (tag.isBlock) visitChildren(visitor, renderer, tag.asBlock)
            applyColors(visitor, tag)
            // An empty spoiler, where start equals end, gets neither span.
            if (tag.attributes().containsKey("data-mx-spoiler") && tag.start() < tag.end()) {
                visitor.builder().setSpan(MaskFilterSpan(BlurMaskFilter(SPOILER_BLUR_RADIUS, BlurMaskFilter.Blur.NORMAL)), tag.start(), tag.end())
                visitor.builder().setSpan(SpoilerRevealSpan(), tag.start(), tag.end())
            }
        }

        override fun supportedTags(): Collection<String> = listOf("font", "span")
    }

    /** A tap on a spoiler takes its blur away. */
    private class SpoilerRevealSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            val textView = widget as? TextView ?: return
            val text = textView.text as? Spannable ?: return
            // The range is read while this span is still attached, because after removeSpan it
            // would be -1. Only the blur spans touching that range are removed, so other spoilers
            // stay hidden.
            text.getSpans(text.getSpanStart(this), text.getSpanEnd(this), MaskFilterSpan::class.java).forEach { text.removeSpan(it) }
            text.removeSpan(this)
            textView.applySpoilerRenderLayer()
        }

        /**
         * Draws nothing extra, so the hidden text gets no link colour or underline.
         */
        override fun updateDrawState(ds: TextPaint) = Unit
    }

    private companion object {
        /**
         * Blur radius in pixels; a larger value hides the text more.
         */
        const val SPOILER_BLUR_RADIUS = 12f
    }
}
