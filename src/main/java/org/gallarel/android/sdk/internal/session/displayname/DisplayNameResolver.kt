package org.gallarel.android.sdk.internal.session.displayname

import org.gallarel.android.sdk.api.MatrixConfiguration

/** Picks the name shown for a user or room, with the configuration's fallbacks. */
class DisplayNameResolver(private val matrixConfiguration: MatrixConfiguration)
