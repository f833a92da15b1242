package im.vector.app.features.home

import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.glide.ThumbnailVariants
import im.vector.app.core.resources.StringProvider
import im.vector.app.core.utils.DimensionConverter
import im.vector.app.features.home.avatar.DefaultAvatarFactory
import im.vector.app.features.home.room.detail.timeline.helper.MatrixItemColorProvider
import im.vector.app.features.settings.VectorPreferences
import javax.inject.Inject

/**
 * Draws the avatars of users and rooms.
 */
class AvatarRenderer @Inject constructor(
        private val activeSessionHolder: ActiveSessionHolder,
        private val matrixItemColorProvider: MatrixItemColorProvider,
        private val dimensionConverter: DimensionConverter,
        private val stringProvider: StringProvider,
        private val vectorPreferences: VectorPreferences,
        private val defaultAvatarFactory: DefaultAvatarFactory,
        private val thumbnailVariants: ThumbnailVariants,
)
