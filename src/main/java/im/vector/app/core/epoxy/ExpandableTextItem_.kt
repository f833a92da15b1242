/*
 * Epoxy model that shows text either collapsed to maxLines with an end ellipsis or fully expanded,
 * with an arrow toggle to switch between the two. bind reads the state from expandedProvider and
 * fills either the plain content view or, when renderRichContent is set, the richContent
 * container, which is capped to collapsedRichHeight while collapsed. A one-shot pre-draw listener
 * then decides whether the toggle is shown and wires its click. A click flips isExpanded, reports
 * it through onExpandedChange, and reapplies the line limits, the arrow and visibility without a
 * rebind. equals and hashCode compare content and maxLines, but compare the callbacks only by
 * whether each one is set.
 */
package im.vector.app.core.epoxy

import android.text.SpannableString
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import im.vector.app.core.utils.EvenBetterLinkMovementMethod
import im.vector.app.core.utils.setReadOnlySelectable
import im.vector.app.features.html.bindEmoteImageSpans
import im.vector.app.features.html.bindPillImageSpans
import im.voyage.app.R

/**
 * Shows text inside a collapsible textview. Up to [maxLines] unless expanded.
 *
 * A toggle with an arrow expands or collapses the text.
 */
class ExpandableTextItem_ :
        VectorEpoxyModel<ExpandableTextItemHolder>(R.layout.item_expandable_textview),
        GeneratedModel<ExpandableTextItemHolder> {
    @JvmField
    var onExpandedChange: ((Boolean) -> Unit)? = null

    /**
     * Must be set before bind, equals, hashCode or toString run, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var content: CharSequence

    @JvmField
    var movementMethod: EvenBetterLinkMovementMethod? = null

    @JvmField
    var maxLines: Int = 3

    @JvmField
    var expandedProvider: (() -> Boolean)? = null

    @JvmField
    var renderRichContent: ((ViewGroup, EvenBetterLinkMovementMethod?) -> Unit)? = null

    /**
     * Overwritten on every bind from expandedProvider, so a value set on the model directly does
     * not survive a bind.
     */
    @JvmField
    var isExpanded = false

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    private fun updateArrow(holder: ExpandableTextItemHolder) {
        val icon = if (isExpanded) R.drawable.ic_expand_less else R.drawable.ic_expand_more
        holder.arrow.setImageDrawable(ContextCompat.getDrawable(holder.view.context, icon))
        holder.toggle.contentDescription = holder.view.context.getString(
                if (isExpanded) R.string.merged_events_collapse else R.string.merged_events_expand
        )
    }

    /**
     * Exactly one of the plain and rich views is visible. Integer.MAX_VALUE removes the height cap
     * when expanded or when there is no rich content.
     */
    fun updateContentVisibility(holder: ExpandableTextItemHolder) {
        val hasRichContent = renderRichContent != null
        holder.content.isVisible = !hasRichContent
        holder.richContent.isVisible = hasRichContent
        holder.richContent.setHeightLimitPx(
            if (hasRichContent && !isExpanded) collapsedRichHeight(holder) else Integer.MAX_VALUE,
        )
    }

    /** Height of [maxLines] lines of text plus 32dp. */
    fun collapsedRichHeight(holder: ExpandableTextItemHolder): Int {
        // Example: maxLines 3 and fontSpacing 20 px give 60 px. At density 2, 32 dp is 64 px, so
        // the collapsed height is 124 px.
        val lineHeight = (maxLines * holder.content.paint.fontSpacing).toInt()
        val collapseUpright = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                32f,
                holder.view.resources.displayMetrics
        )
                .toInt()
        return lineHeight + collapseUpright
    }

    override fun bind(holder: ExpandableTextItemHolder) {
        // The holder view is recycled, so the 16 dp bottom padding is reapplied on each bind.
        setBottomPadding(holder, 16)
        holder.content.setReadOnlySelectable(true)
        holder.content.movementMethod = movementMethod
        // Comparing with == true makes a missing provider count as collapsed.
        isExpanded = expandedProvider?.invoke() == true
        with(holder.content) {
            setMaxLines((if (isExpanded) Integer.MAX_VALUE else this@ExpandableTextItem_.maxLines))
            ellipsize = if (isExpanded) null else TextUtils.TruncateAt.END
            // The text is given as a new SpannableString copy, so span changes made on the
            // TextView's text do not reach content itself.
            text = SpannableString(content)
            bindEmoteImageSpans()
            bindPillImageSpans()
        }
        // Clears views left by an earlier bind of this recycled holder before the renderer adds
        // new ones.
        holder.richContent.removeAllViews()
        renderRichContent?.invoke(holder.richContent, movementMethod)
        updateContentVisibility(holder)
        // Shows the toggle once the text has been laid out
        holder.content.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener removes itself first, so its checks and the click wiring run once
                // per bind and not on every frame.
                holder.content.viewTreeObserver.removeOnPreDrawListener(this)
                val layout = holder.content.layout
                // Rich content counts as truncated once it reaches its collapsed height cap.
                // Plain text truncation is read from ellipsis on the last line. A missing layout
                // or zero lines counts as not truncated.
                val isTruncated = if (renderRichContent != null) {
                    holder.richContent.height >= collapsedRichHeight(holder)
                } else {
                    layout != null && layout.lineCount > 0 &&
                            layout.getEllipsisCount(layout.lineCount - 1) > 0
                }
                // The toggle stays visible while expanded so the text can be collapsed again, even
                // though nothing is truncated then.
                holder.toggle.isVisible = isExpanded || isTruncated
                updateArrow(holder)
                holder.toggle.setOnClickListener {
                    isExpanded = !isExpanded
                    onExpandedChange?.invoke(isExpanded)
                    // Here maxLines on the right is the model's limit, and it is assigned to the
                    // TextView.
                    holder.content.maxLines = if (isExpanded) Integer.MAX_VALUE else maxLines
                    holder.content.ellipsize = if (isExpanded) null else TextUtils.TruncateAt.END
                    updateArrow(holder)
                    updateContentVisibility(holder)
                }
                return true
            }
        })
    }

    override fun id(id: CharSequence?): EpoxyModel<ExpandableTextItemHolder> {
        super.id(id)
        return this
    }

    override fun id(id: Long): EpoxyModel<ExpandableTextItemHolder> {
        super.id(id)
        return this
    }

    fun id(key1: String): ExpandableTextItem_ {
        super.id(key1)
        return this
    }

    override fun layout(layoutRes: Int): EpoxyModel<ExpandableTextItemHolder> {
        // Any call that tries to change the layout throws, so the model keeps the layout given to
        // the superclass constructor.
        throw NullPointerException()
    }

    override fun createNewHolder(): ExpandableTextItemHolder = ExpandableTextItemHolder()

    override fun handlePreBind(
            viewHolder: com.airbnb.epoxy.EpoxyViewHolder,
            holder: ExpandableTextItemHolder,
            position: Int,
    ) {
        // Fails if the model was changed after it was added to the controller and before it was
        // bound.
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position)
    }

    override fun handlePostBind(
            holder: ExpandableTextItemHolder,
            position: Int,
    ) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || this::class != other::class) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }

        other as ExpandableTextItem_

        if (content != other.content) {
            return false
        }
        if (maxLines != other.maxLines) {
            return false
        }
        // Callbacks and the movement method are compared only by whether they are null. Swapping
        // one lambda for another therefore does not make two models differ.
        if ((movementMethod == null) != (other.movementMethod == null)) {
            return false
        }
        if ((expandedProvider == null) != (other.expandedProvider == null)) {
            return false
        }
        if ((onExpandedChange == null) != (other.onExpandedChange == null)) {
            return false
        }
        if ((renderRichContent == null) != (other.renderRichContent == null)) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode() * 923521 // 31^4
        result = 31 * result + content.hashCode()
        result = 31 * result + maxLines
        result = 31 * result + (if (movementMethod != null) 1 else 0)
        result = 31 * result + (if (expandedProvider != null) 1 else 0)
        result = 31 * result + (if (onExpandedChange != null) 1 else 0)
        result = 31 * result + (if (renderRichContent != null) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ExpandableTextItem_{" +
                "content=" + content +
                ", maxLines=" + maxLines +
                ", movementMethod=" + movementMethod +
                "}" + super.toString()
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, holder: ExpandableTextItemHolder) {
    }

    companion object {
        @JvmStatic
        fun setBottomPadding(holder: ExpandableTextItemHolder, paddingDp: Int): Boolean {
            val paddingBottom = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    paddingDp.toFloat(),
                    holder.view.resources.displayMetrics
            )
                    .toInt()
            val paddingChanged = holder.view.paddingBottom != paddingBottom
            if (paddingChanged) {
                holder.view.setPadding(
                        holder.view.paddingLeft,
                        holder.view.paddingTop,
                        holder.view.paddingRight,
                        paddingBottom
                )
            }
            return paddingChanged
        }
    }
}
