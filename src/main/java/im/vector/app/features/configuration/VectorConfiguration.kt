package im.vector.app.features.configuration

import android.content.Context
import im.vector.app.core.di.FourDependencyHolder
import im.vector.app.features.settings.VectorLocaleProvider
import javax.inject.Inject

/**
 * Applies the language and font scale to the app's configuration.
 */
class VectorConfiguration @Inject constructor(
        private val context: Context,
        private val fontScalePreferences: FourDependencyHolder,
        private val vectorLocale: VectorLocaleProvider,
)
