package org.gallarel.android.sdk.internal.session.permalinks

/** The session's permalink service, built on [permalinkFactory]. */
class DefaultPermalinkService(private val permalinkFactory: PermalinkFactory)
