/*
 * Turns a widget event into a Widget. The id defaults to the state key, and type, name, url and
 * data come from the content. computedUrl is the url with its $variables replaced by URL-encoded
 * values for this user and room. Content without a string url still yields a Widget, but one
 * marked inactive.
 */
package org.gallarel.android.sdk.internal.session.widgets

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.session.content.DefaultContentUrlResolver
import org.gallarel.android.sdk.internal.session.displayname.DisplayNameResolver
import org.gallarel.android.sdk.internal.session.user.UserDataSource
import java.net.URLEncoder

/** A room or user widget: its state event (or account data entry) and its URL with the variables filled in. */
data class Widget(
        val widgetId: String,
        val type: String?,
        val name: String?,
        val url: String?,
        val data: Map<String, Any?>,
        val computedUrl: String?,
        val event: Event,
) {
    /** A widget whose content was emptied is removed. */
    val isActive: Boolean get() = url != null
}

/** Makes [Widget]s from widget events, filling the $variables of their URLs for this user. */
class WidgetFactory internal constructor(
        private val userDataSource: UserDataSource,
        @Suppress("unused") private val stores: SessionStores,
        @Suppress("unused") private val displayNameResolver: DisplayNameResolver,
        private val urlResolver: DefaultContentUrlResolver,
        private val userId: String,
) {
    fun create(event: Event, widgetId: String? = event.stateKey): Widget? {
        widgetId ?: return null
        val content = event.content.orEmpty()
        // Data that is not a map becomes empty; the unchecked cast does not check the entries.
        @Suppress("UNCHECKED_CAST")
        val data = content["data"] as? Map<String, Any?> ?: emptyMap()
        val url = content["url"] as? String
        return Widget(widgetId, content["type"] as? String, content["name"] as? String, url, data,
                url?.let { computeURL(it, widgetId, event.roomId, data) }, event)
    }

    private fun computeURL(url: String, widgetId: String, roomId: String?, data: Map<String, Any?>): String {
        val user = userDataSource.getUser(userId)
        // The data values come first, then the five matrix_ variables. These win on a shared name
        // because + lets the right-hand map override. A user without a display name shows as the
        // user id.
        val variables = data.mapValues { it.value?.toString() } + mapOf(
                "matrix_user_id" to userId,
                "matrix_room_id" to roomId,
                "matrix_display_name" to (user?.displayName ?: userId),
                "matrix_avatar_url" to urlResolver.resolveFullSize(user?.avatarUrl),
                "matrix_widget_id" to widgetId,
        )
        // Each "$name" becomes its encoded value, and a null becomes empty: "@a:b" gives
        // "%40a%3Ab" and "Ann Lee" gives "Ann+Lee".
        return variables.entries.fold(url) { computed, (name, value) ->
            computed.replace("$$name", URLEncoder.encode(value.orEmpty(), "utf-8"))
        }
    }
}
