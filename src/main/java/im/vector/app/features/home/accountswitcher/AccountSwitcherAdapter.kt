package im.vector.app.features.home.accountswitcher

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import im.vector.app.features.home.AvatarRenderer
import im.voyage.app.R
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * The drawer's account switcher: one row per signed-in account (a tap switches to it, its button
 * signs it out, a long press on the button signs it out on this device only) and an "add account"
 * row at the end.
 */
class AccountSwitcherAdapter(
        private val avatarRenderer: AvatarRenderer,
        private val onEntryClick: (AccountSwitcherEntry) -> Unit,
        private val onSignOut: (AccountSwitcherEntry) -> Unit,
        private val onSignOutLocally: (AccountSwitcherEntry) -> Unit,
        private val onAdd: () -> Unit,
) : ListAdapter<AccountSwitcherAdapter.Item, AccountSwitcherAdapter.RowHolder>(Diff) {

    sealed class Item {
        data class Account(val entry: AccountSwitcherEntry) : Item()
        object Add : Item()
    }

    class RowHolder(val row: LinearLayout, val avatar: ImageView, val name: TextView, val details: TextView, val signOut: TextView) :
            RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val context = parent.context
        val size = (40 * context.resources.displayMetrics.density).toInt()
        val avatar = ImageView(context).apply { layoutParams = LinearLayout.LayoutParams(size, size) }
        val name = TextView(context)
        val details = TextView(context)
        val texts = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            addView(name)
            addView(details)
        }
        val signOut = TextView(context).apply { setText(R.string.action_sign_out) }
        val row = LinearLayout(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER_VERTICAL
            addView(avatar)
            addView(texts)
            addView(signOut)
        }
        return RowHolder(row, avatar, name, details, signOut)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        when (val item = getItem(position)) {
            is Item.Account -> {
                val entry = item.entry
                holder.avatar.visibility = View.VISIBLE
                avatarRenderer.render(MatrixItem.UserItem(entry.userId, entry.displayName, entry.liveAvatarUrl, profileColor = entry.colorPreference), holder.avatar)
                holder.name.text = entry.displayName?.takeIf { it.isNotBlank() } ?: entry.userId
                holder.details.text = listOfNotNull(entry.userId, entry.homeServerHost).joinToString(" · ")
                holder.row.isSelected = entry.isActive
                holder.row.setOnClickListener { onEntryClick(entry) }
                holder.signOut.visibility = View.VISIBLE
                holder.signOut.setOnClickListener { onSignOut(entry) }
                holder.signOut.setOnLongClickListener { onSignOutLocally(entry); true }
            }
            Item.Add -> {
                AvatarRenderer.clear(holder.avatar)
                holder.avatar.visibility = View.INVISIBLE
                holder.name.setText(R.string.account_switcher_add_account)
                holder.details.text = null
                holder.row.isSelected = false
                holder.row.setOnClickListener { onAdd() }
                holder.signOut.visibility = View.GONE
            }
        }
    }

    private object Diff : DiffUtil.ItemCallback<Item>() {
        override fun areItemsTheSame(oldItem: Item, newItem: Item) = when {
            oldItem is Item.Account && newItem is Item.Account -> oldItem.entry.sessionId == newItem.entry.sessionId
            else -> oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem
    }
}
