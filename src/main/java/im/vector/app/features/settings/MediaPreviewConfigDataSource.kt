package im.vector.app.features.settings

import dagger.Lazy
import im.vector.app.core.di.ActiveSessionHolder
import javax.inject.Inject

/**
 * When media previews show.
 */
class MediaPreviewConfigDataSource @Inject constructor(
        private val activeSessionHolder: Lazy<ActiveSessionHolder>,
        private val vectorPreferences: VectorPreferences,
)
