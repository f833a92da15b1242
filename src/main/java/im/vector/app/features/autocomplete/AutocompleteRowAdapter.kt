/*
 * Binds each Row to a two-line platform list item. Replacing rows rebinds the whole list, and a
 * click passes the row's item, not its text, to onClick.
 */
package im.vector.app.features.autocomplete

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The rows of the member and command autocompletion: a title and a line under it; a click hands the row's item to [onClick]. */
class AutocompleteRowAdapter<T>(private val onClick: (T) -> Unit) : RecyclerView.Adapter<AutocompleteRowAdapter.Holder>() {

    /**
     * Only title and subtitle are shown. The item is what a click hands over.
     */
    data class Row<T>(val title: String, val subtitle: String?, val item: T)

    var rows: List<Row<T>> = emptyList()
        set(value) {
            field = value
            /**
             * Triggers a full rebind with no diffing, so every assignment redraws all rows.
             */
            notifyDataSetChanged()
        }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * These ids come from simple_list_item_2, which is inflated below. The !! throws if that
         * layout lacks them.
         */
        val title: TextView = view.findViewById<TextView>(android.R.id.text1)!!
        val subtitle: TextView = view.findViewById<TextView>(android.R.id.text2)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = rows[position]
        holder.title.text = row.title
        holder.subtitle.text = row.subtitle
        // A null or empty subtitle hides the second line, leaving a title-only row.
        holder.subtitle.visibility = if (row.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Set again on each bind, so a recycled holder reports the row it now shows.
        holder.itemView.setOnClickListener { onClick(row.item) }
    }

    override fun getItemCount() = rows.size
}
