package org.gallarel.android.sdk.api.session.room.send

import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * A span in a composed message that stands for a mention of [matrixItem] (a user, room or alias).
 */
interface MatrixItemSpan {
    val matrixItem: MatrixItem
}
