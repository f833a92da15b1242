package im.vector.app.features.settings

import android.content.Context
import javax.inject.Inject

/**
 * Values kept in the app's data store.
 */
class VectorDataStore @Inject constructor(
        private val context: Context,
)
