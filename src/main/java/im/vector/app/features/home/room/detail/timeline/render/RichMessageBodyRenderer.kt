package im.vector.app.features.home.room.detail.timeline.render

import dagger.Lazy
import im.vector.app.core.utils.DimensionConverter
import im.vector.app.features.html.EventHtmlRenderer
import im.vector.app.features.settings.VectorPreferences
import javax.inject.Inject

/**
 * Renders the formatted bodies of messages.
 */
class RichMessageBodyRenderer @Inject constructor(
        private val eventHtmlRenderer: Lazy<EventHtmlRenderer>,
        private val dimensionConverter: DimensionConverter,
        private val vectorPreferences: VectorPreferences,
)
