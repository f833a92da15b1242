package org.gallarel.android.sdk.internal.session.room.send.pills

import org.gallarel.android.sdk.internal.session.permalinks.DefaultPermalinkService

/** The pills of Android's spanned text, ordered by [mentionOrder], linked with [permalinkService]. */
class AndroidTextPillsUtils(
        private val mentionOrder: MentionRangeComparator,
        private val permalinkService: DefaultPermalinkService,
) : TextPillsUtils
