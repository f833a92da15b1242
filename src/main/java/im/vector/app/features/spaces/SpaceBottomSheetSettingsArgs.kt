package im.vector.app.features.spaces

import java.io.Serializable

/** The space whose menu opens. */
data class SpaceBottomSheetSettingsArgs(val spaceId: String) : Serializable
