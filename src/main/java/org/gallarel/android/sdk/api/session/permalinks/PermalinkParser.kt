/*
 * Parses the link with Android's Uri and reads the fragment only when the host is matrix.to. Any
 * other host, an empty fragment path or an unknown first character gives a FallbackLink that
 * carries the parsed Uri.
 */
package org.gallarel.android.sdk.api.session.permalinks

import android.net.Uri

/** Reads the user or room (and event) that a `https://matrix.to/#/<id>[/<eventId>][?via=<server>]` link names. */
object PermalinkParser {

    fun parse(deepLink: String): PermalinkData {
        val uri = Uri.parse(deepLink)
        val fragment = uri.encodedFragment.takeIf { uri.host == MATRIX_TO_HOST } ?: return PermalinkData.FallbackLink(uri)
        // The path part of the fragment, split on '/', with empty pieces dropped and each piece
        // percent-decoded. For example, "/!abc:x.org/$ev?via=x.org" gives [!abc:x.org, $ev].
        val segments = fragment.substringBefore('?').split('/').filter { it.isNotEmpty() }.map { Uri.decode(it) }
        val via = fragment.substringAfter('?', "").split('&')
                .filter { it.startsWith("via=") }
                .map { Uri.decode(it.removePrefix("via=")) }
        val identifier = segments.firstOrNull() ?: return PermalinkData.FallbackLink(uri)
        // Chooses by the id's first character: @ gives a user, ! a room id and # an alias. The
        // second segment, if there is one, becomes the event id. first() cannot throw here because
        // empty segments were already dropped.
        return when (identifier.first()) {
            '@' -> PermalinkData.UserLink(identifier)
            '!' -> PermalinkData.RoomLink(identifier, false, segments.getOrNull(1), via)
            '#' -> PermalinkData.RoomLink(identifier, true, segments.getOrNull(1), via)
            else -> PermalinkData.FallbackLink(uri)
        }
    }

    private const val MATRIX_TO_HOST = "matrix.to"
}
