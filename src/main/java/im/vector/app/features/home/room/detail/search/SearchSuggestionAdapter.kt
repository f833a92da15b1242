/*
 * Shows search suggestions as a RecyclerView list where each row has a label, an optional hint and
 * either a rendered avatar or a tinted drawable icon. Tapping a row hands its suggestion to the
 * onClick callback. ListAdapter uses DIFF to work out row changes when a new list is submitted.
 */
package im.vector.app.features.home.room.detail.search

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import im.vector.app.core.glide.GlideRequests
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.themes.ThemeUtils
import im.voyage.app.R

class SearchSuggestionAdapter(
        private val avatarRenderer: AvatarRenderer,
        private val onClick: (SearchSuggestion) -> Unit
) : ListAdapter<SearchSuggestion, SearchSuggestionAdapter.ViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.item_search_suggestion, parent, false)
        return ViewHolder(layout)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val view = holder.itemView
        val icon = holder.icon
        val suggestion = getItem(position)
        holder.label.text = suggestion.label
        with(holder.hint) {
            text = suggestion.hint
            // isVisible false sets the hint to GONE, so a row without a hint takes no space for
            // it.
            isVisible = suggestion.hint != null
        }
        // Rows are recycled, so each branch undoes what the other set: the avatar branch drops the
        // tint, and the icon branch clears any avatar load. Otherwise a reused row could keep the
        // previous row's tint or image.
        if (suggestion.avatar != null) {
            icon.imageTintList = null
            avatarRenderer.render(suggestion.avatar, icon)
            avatarRenderer.preloadAvatar(Glide.with(view) as GlideRequests, suggestion.avatar)
        } else {
            AvatarRenderer.clear(icon)
            icon.setImageDrawable(ContextCompat.getDrawable(icon.context, suggestion.icon))
            icon.imageTintList = ColorStateList.valueOf(ThemeUtils.getColor(icon.context, R.attr.vctr_content_secondary))
        }
        // The listener is set again on each bind so that it captures this row's current
        // suggestion.
        view.setOnClickListener { onClick(suggestion) }
    }

    /**
     * requireViewById throws if the layout lacks any of the three ids, so a mismatch fails when
     * the holder is created.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = ViewCompat.requireViewById(view, R.id.searchSuggestionIcon)
        val label: TextView = ViewCompat.requireViewById(view, R.id.searchSuggestionLabel)
        val hint: TextView = ViewCompat.requireViewById(view, R.id.searchSuggestionHint)
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<SearchSuggestion>() {
            // Both checks use equality, so a suggestion with any changed field is treated as a
            // removal plus an insertion.
            override fun areItemsTheSame(oldItem: SearchSuggestion, newItem: SearchSuggestion) = oldItem == newItem

            override fun areContentsTheSame(oldItem: SearchSuggestion, newItem: SearchSuggestion) = oldItem == newItem
        }
    }
}
