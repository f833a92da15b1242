/*
 * Loads the emoji catalogue lazily from a raw JSON resource: items parses the whole array on first
 * access, then returns the same list on every later read.
 */
package im.vector.app.features.reactions.data

import android.content.res.Resources
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import im.vector.app.features.emoji.TwemojiProvider
import im.voyage.app.R
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import okio.Buffer

/**
 * The emoji list, read once from the app's emoji data (a JSON array of [EmojiItem]).
 */
class EmojiDataSource @Inject constructor(
        private val coroutineScope: CoroutineScope,
        private val resources: Resources,
        private val twemojiProvider: TwemojiProvider,
) {

    /**
     * The first read does file I/O and parsing on the calling thread; the section factory reads it
     * on Dispatchers.IO.
     */
    val items: List<EmojiItem> by lazy {
        val adapter = EmojiItemJsonAdapter(Moshi.Builder().build())
        // use closes the resource stream even if parsing throws.
        resources.openRawResource(R.raw.emoji_picker_datasource).bufferedReader().use { reader ->
            val json = JsonReader.of(Buffer().writeUtf8(reader.readText()))
            buildList {
                json.beginArray()
                while (json.hasNext()) add(adapter.fromJson(json))
                json.endArray()
            }
        }
    }
}
