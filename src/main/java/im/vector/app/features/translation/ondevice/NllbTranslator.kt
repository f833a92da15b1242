package im.vector.app.features.translation.ondevice

import javax.inject.Inject

/**
 * Translates on the device.
 */
class NllbTranslator @Inject constructor(
        private val nllbModelStore: NllbModelStore,
)
