package im.vector.app.features.home.room.detail.timeline.tools

import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.features.home.room.detail.timeline.render.EventTextRenderer
import im.vector.app.features.home.room.detail.timeline.render.RichMessageBodyRenderer
import im.vector.app.features.html.EventHtmlRenderer
import im.vector.app.features.html.PillsPostProcessor
import im.vector.app.features.html.VectorHtmlCompressor
import javax.inject.Inject

/**
 * Renders room topics.
 */
class RoomTopicRenderer @Inject constructor(
        private val activeSessionHolder: ActiveSessionHolder,
        private val eventHtmlRenderer: EventHtmlRenderer,
        private val htmlCompressor: VectorHtmlCompressor,
        private val pillsPostProcessorFactory: PillsPostProcessor.Factory,
        private val eventTextRendererFactory: EventTextRenderer.Factory,
        private val richMessageBodyRenderer: RichMessageBodyRenderer,
)
