/*
 * A search box over an eight-column grid shows the emoji picker's sections and reports taps on
 * entries. setSections stores the full list and refresh renders it. With no query words the list
 * is shown as is; otherwise the injected filter runs in a main-dispatcher coroutine and its result
 * replaces the rows. The inner adapter flattens the sections into one row list, where a String is
 * a full-width header and each item fills one cell.
 */
package im.vector.app.features.reactions

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/** Root of the emoji chooser screen: a search field over a grid of sections (a header row, then the entries). */
class EmojiPickerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    fun interface OnEmojiClickListener {
        fun onEmojiClicked(item: EmojiPickerItem)
    }

    /**
     * SupervisorJob keeps one failed filter run from cancelling the scope, so later queries can
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * refresh cancels this before starting another run, so a stale result is dropped rather than
     * shown over a newer one.
     */
    private var filterJob: Job? = null
    private var sections: List<EmojiPickerSection> = emptyList()
    /**
     * Takes the full sections and the lower-case query words and returns what to show; while it is
     * null, any query shows every section unfiltered.
     */
    private var sectionFilter: (suspend (List<EmojiPickerSection>, List<String>) -> List<EmojiPickerSection>)? = null
    private var onFreeformSubmit: ((String) -> Unit)? = null
    private var liveEmojiRenderer: ((Editable) -> Unit)? = null
    private var onEmojiClick: OnEmojiClickListener? = null

    val searchField = EditText(context).apply {
        setSingleLine()
        imeOptions = EditorInfo.IME_ACTION_DONE
    }
    private val adapter = Adapter()
    val recyclerView = RecyclerView(context)

    init {
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        column.addView(searchField, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Height 0 with weight 1 lets the grid take all the height left under the search field.
        column.addView(recyclerView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        addView(column, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val layoutManager = GridLayoutManager(context, COLUMNS)
        // Header rows (Strings) span all 8 columns, so each section starts on a new line; entries
        // take one column each. This reads adapter.rows, so it must see the same list the adapter
        // counts.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = if (adapter.rows[position] is String) COLUMNS else 1
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) {
                // The renderer runs before refresh, so it may change the Editable before the query
                // is read.
                liveEmojiRenderer?.invoke(s)
                refresh()
            }
        })
        // "Done" on a non-blank query sends the typed text itself as the reaction.
        searchField.setOnEditorActionListener { view, actionId, _ ->
            val text = view.text?.toString()?.trim().orEmpty()
            // The action is consumed only when a submit listener is set; returning false leaves
            // the IME's default handling in place.
            if (actionId == EditorInfo.IME_ACTION_DONE && text.isNotEmpty() && onFreeformSubmit != null) {
                onFreeformSubmit?.invoke(text)
                true
            } else {
                false
            }
        }
    }

    fun setSectionFilter(filter: suspend (List<EmojiPickerSection>, List<String>) -> List<EmojiPickerSection>) {
        sectionFilter = filter
    }

    fun setOnFreeformSubmit(listener: (String) -> Unit) {
        onFreeformSubmit = listener
    }

    fun setLiveEmojiRenderer(renderer: (Editable) -> Unit) {
        liveEmojiRenderer = renderer
    }

    fun setOnEmojiClick(listener: (EmojiPickerItem) -> Unit) {
        onEmojiClick = OnEmojiClickListener(listener)
    }

    fun setOnEmojiClickListener(listener: OnEmojiClickListener?) {
        onEmojiClick = listener
    }

    fun setSections(sections: List<EmojiPickerSection>) {
        this.sections = sections
        refresh()
    }

    /** Shows all sections for an empty query, else what the filter keeps for the query's words. */
    private fun refresh() {
        // Example: "  Red  Heart " lower-cases and splits on single spaces into ["", "", "red",
        // "", "heart", ""], and dropping blanks leaves [red, heart]; tabs and other whitespace
        // stay inside a word.
        val tokens = searchField.text?.toString().orEmpty().lowercase().split(' ').filter { it.isNotBlank() }
        val filter = sectionFilter
        // Cancelled on the synchronous path too, so a pending filter run cannot later replace the
        // unfiltered rows.
        filterJob?.cancel()
        if (tokens.isEmpty() || filter == null) {
            adapter.show(sections)
            return
        }
        // Captured so the job filters the list that was current at launch, even if setSections
        // runs again before it finishes.
        val source = sections
        filterJob = scope.launch { adapter.show(filter(source, tokens)) }
    }

    override fun onDetachedFromWindow() {
        // cancelChildren rather than cancel keeps the scope usable if the view is attached again.
        scope.coroutineContext.cancelChildren()
        super.onDetachedFromWindow()
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var rows: List<Any> = emptyList()

        fun show(sections: List<EmojiPickerSection>) {
            // Example: sections A [x, y] and B [z] become rows ["A", x, y, "B", z]; null items are
            // dropped.
            rows = sections.flatMap { section -> listOf<Any>(section.name) + (section.items as List<*>).filterNotNull() }
            notifyDataSetChanged()
        }

        override fun getItemCount() = rows.size

        override fun getItemViewType(position: Int) = when (rows[position]) {
            is String -> TYPE_HEADER
            is EmojiPickerItem.Emote -> TYPE_EMOTE
            else -> TYPE_GLYPH
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // 44 dp in pixels, e.g. 132 px at density 3; emote padding is an eighth of it (16 px)
            // and header padding a quarter (33 px).
            val size = (resources.displayMetrics.density * 44).toInt()
            val view: View = when (viewType) {
                TYPE_EMOTE -> ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    val pad = size / 8
                    setPadding(pad, pad, pad, pad)
                }
                else -> TextView(parent.context).apply {
                    if (viewType == TYPE_GLYPH) {
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
                        gravity = Gravity.CENTER
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                    } else {
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        setPadding(size / 4, size / 4, size / 4, size / 8)
                    }
                }
            }
            // Views are built in code and bound by casting itemView, so the holder needs no
            // fields.
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val row = rows[position]) {
                is String -> (holder.itemView as TextView).text = row
                is EmojiPickerItem.Unicode -> (holder.itemView as TextView).text = row.glyph
                is EmojiPickerItem.Emote -> {
                    val image = holder.itemView as ImageView
                    image.contentDescription = row.contentDescription
                    // Glide ties the request to the view, so a recycled cell's earlier load is
                    // replaced by this one.
                    Glide.with(image).load(row.resolvedUrl).into(image)
                }
            }
            val item = rows[position] as? EmojiPickerItem
            // Headers get a null listener and take no clicks; the lambda reads onEmojiClick at tap
            // time, so a listener set later still applies.
            holder.itemView.setOnClickListener(item?.let { View.OnClickListener { onEmojiClick?.onEmojiClicked(item) } })
        }
    }

    private companion object {
        /**
         * The column count is also a header's span size.
         */
        const val COLUMNS = 8
        const val TYPE_HEADER = 0
        const val TYPE_GLYPH = 1
        const val TYPE_EMOTE = 2
    }
}
