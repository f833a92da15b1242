package im.vector.app.features.settings

import android.content.Context
import im.voyage.app.R

/** The app's logo as the settings header shows it. */
enum class AppLogo(val logoRes: Int) {
    DEFAULT(R.drawable.ic_app_logo);

    companion object {
        @Suppress("UNUSED_PARAMETER")
        fun current(context: Context) = DEFAULT
    }
}
