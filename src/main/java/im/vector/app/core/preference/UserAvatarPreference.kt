package im.vector.app.core.preference

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.preference.PreferenceViewHolder
import dagger.hilt.EntryPoints
import im.vector.app.core.di.AvatarRendererEntryPoint
import im.vector.app.features.home.AvatarRenderer
import im.voyage.app.R
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * A preference row that shows an avatar beside its title: [userItem]'s, drawn by [avatarRenderer]
 * into [mAvatarView] once the row is bound. Owners that change [userItem] later draw it themselves
 * when [mAvatarView] is there.
 */
open class UserAvatarPreference @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : VectorPreference(context, attrs, defStyleAttr) {

    var mAvatarView: ImageView? = null

    var userItem: MatrixItem? = null

    val avatarRenderer: AvatarRenderer by lazy {
        EntryPoints.get(context.applicationContext, AvatarRendererEntryPoint::class.java).avatarRenderer()
    }

    init {
        widgetLayoutResource = R.layout.vector_settings_round_avatar
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        mAvatarView = holder.findViewById(R.id.settings_avatar) as? ImageView
        val item = userItem ?: return
        mAvatarView?.let { avatarRenderer.render(item, it) }
    }
}
