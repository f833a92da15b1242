package im.vector.app.features.home

import android.content.Context
import im.vector.app.core.resources.BuildMeta
import im.vector.app.core.utils.DimensionConverter
import im.vector.app.features.settings.VectorPreferences
import javax.inject.Inject

/**
 * Makes the launcher shortcut of a room.
 */
class ShortcutCreator @Inject constructor(
        private val context: Context,
        private val avatarRenderer: AvatarRenderer,
        private val dimensionConverter: DimensionConverter,
        private val buildMeta: BuildMeta,
) {

    @Inject lateinit var vectorPreferences: VectorPreferences
}
