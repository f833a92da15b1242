package im.vector.app.features.roomdirectory

import im.vector.app.core.di.ContextHelper
import org.gallarel.android.sdk.api.session.room.model.roomdirectory.PublicRoom

/**
 * Keeps rooms and searches with explicit terms out of the room directory. The terms are the lines
 * of the app's asset file [ASSET_NAME]; without that file nothing is filtered out.
 */
class ExplicitTermFilter(assetReader: ContextHelper) {

    private val explicitTerms: Set<String> = assetReader.readAssetFile(ASSET_NAME).orEmpty()
            .lines()
            .map { it.trim().lowercase() }
            .filter { it.isNotEmpty() }
            .toSet()

    /** A search for [term] is allowed when none of its words is an explicit term. */
    fun canSearchFor(term: String): Boolean = words(term).none { it in explicitTerms }

    /** A room is shown when neither its name, nor its topic, nor its alias has an explicit term. */
    fun isValid(publicRoom: PublicRoom): Boolean =
            listOfNotNull(publicRoom.name, publicRoom.topic, publicRoom.canonicalAlias).all { canSearchFor(it) }

    private fun words(text: String) = text.lowercase().split(NON_WORD).filter { it.isNotEmpty() }

    companion object {
        const val ASSET_NAME = "forbidden_terms.txt"
        private val NON_WORD = Regex("[^\\p{L}\\p{N}]+")
    }
}
