package im.vector.app.features.autocomplete.emoji

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.otaliastudios.autocomplete.AutocompletePresenter
import im.vector.app.features.imagepack.ImagePackProvider
import im.vector.app.features.imagepack.ResolvedImage

/**
 * The composer's `:emote:` autocompletion: the emoticons of the packs usable in [roomId] whose
 * shortcode holds the typed query (any case), those that start with it first, at most
 * [MAX_RESULTS] of them and a row telling there are more.
 */
class AutocompleteEmojiPresenter(
        context: Context,
        private val imagePackProvider: ImagePackProvider,
        private val roomId: String,
) : AutocompletePresenter<AutocompleteEmojiData>(context) {

    val controller = AutocompleteEmojiController().also {
        it.resolveUrl = imagePackProvider::resolveUrl
        it.listener = { item -> dispatchClick(item) }
    }

    override fun getView(): View = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = controller.adapter
    }

    override fun onQuery(query: CharSequence?) {
        val text = query?.toString().orEmpty()
        if (text.isEmpty()) return controller.setData(emptyList(), false)
        val found = LinkedHashMap<String, ResolvedImage>()
        imagePackProvider.getPacks(roomId).forEach { pack ->
            pack.images.forEach { image ->
                if ("emoticon" in image.usages && image.shortcode.contains(text, ignoreCase = true)) found.putIfAbsent(image.shortcode, image)
            }
        }
        val sorted = found.values.sortedBy { !it.shortcode.startsWith(text, ignoreCase = true) }
        controller.setData(sorted.take(MAX_RESULTS), sorted.size > MAX_RESULTS)
    }

    companion object {
        const val MAX_RESULTS = 20
    }
}
