package org.gallarel.android.sdk.internal.session.permalinks

import org.gallarel.android.sdk.api.MatrixConfiguration

/** Builds links to users, rooms and events under the configured permalink base. */
class PermalinkFactory(private val matrixConfiguration: MatrixConfiguration)
