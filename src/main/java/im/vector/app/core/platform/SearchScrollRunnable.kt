package im.vector.app.core.platform

import im.vector.app.features.home.room.detail.search.SearchFragment

/** Brings the search results to the newest hit once their list has grown. */
class SearchScrollRunnable(private val fragment: SearchFragment) : Runnable {
    override fun run() = fragment.scrollToBottom()
}
