package im.vector.app.features.settings

import android.content.Context
import android.content.SharedPreferences
import im.vector.app.core.resources.BuildMeta
import javax.inject.Inject

/**
 * The language the app shows.
 */
class VectorLocale @Inject constructor(
        private val context: Context,
        private val buildMeta: BuildMeta,
        private val sharedPreferences: SharedPreferences,
)
