package im.vector.app.core.platform

import androidx.lifecycle.ViewModel
import im.vector.app.features.configuration.VectorConfiguration
import javax.inject.Inject

/**
 * The activity-wide view model that holds the app's configuration (language, font scale).
 */
class ConfigurationViewModel @Inject constructor(
        private val vectorConfiguration: VectorConfiguration,
) : ViewModel()
