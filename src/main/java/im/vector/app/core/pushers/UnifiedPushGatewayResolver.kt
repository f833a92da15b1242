package im.vector.app.core.pushers

import javax.inject.Inject
import org.gallarel.android.sdk.api.Matrix

/**
 * Finds the push gateway of a distributor.
 */
class UnifiedPushGatewayResolver @Inject constructor(
        private val matrix: Matrix,
)
