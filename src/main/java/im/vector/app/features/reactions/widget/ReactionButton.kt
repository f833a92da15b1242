package im.vector.app.features.reactions.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import dagger.hilt.EntryPoints
import im.vector.app.core.di.SingletonEntryPoint

/**
 * A reaction pill of a timeline row: the reaction (a pack's emote as its picture) and how many
 * reacted. A tap adds the user's reaction or takes it back, a long press asks for who reacted.
 */
class ReactionButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** What the pill reports its taps and long presses to. */
    interface ReactedListener {
        fun onReacted(reactionButton: ReactionButton)
        fun onUnReacted(reactionButton: ReactionButton)
        fun onLongClick(reactionButton: ReactionButton)
    }

    var reactionString = ""

    var reactedListener: ReactedListener? = null

    /** Shows [key] and its [count]; an emote's mxc:// key shows its picture, loaded as the composer's emotes are. */
    fun render(key: String, count: Int) {
        reactionString = key
        val url = EntryPoints.get(context.applicationContext, SingletonEntryPoint::class.java).imagePackProvider().resolveUrl(key)
        text = if (url == null) "$key $count" else "$count"
        if (url == null) {
            Glide.with(this).clear(this)
            setCompoundDrawablesRelative(null, null, null, null)
            return
        }
        Glide.with(this).load(url).override(lineHeight).into(object : CustomViewTarget<ReactionButton, Drawable>(this) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                resource.setBounds(0, 0, lineHeight, lineHeight)
                setCompoundDrawablesRelative(resource, null, null, null)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) = Unit

            override fun onResourceCleared(placeholder: Drawable?) = setCompoundDrawablesRelative(null, null, null, null)
        })
    }

    init {
        setOnClickListener {
            isSelected = !isSelected
            if (isSelected) reactedListener?.onReacted(this) else reactedListener?.onUnReacted(this)
        }
        setOnLongClickListener {
            reactedListener?.onLongClick(this)
            true
        }
    }
}
