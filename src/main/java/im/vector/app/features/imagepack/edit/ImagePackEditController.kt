package im.vector.app.features.imagepack.edit

import com.airbnb.epoxy.EpoxyController
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.resources.StringProvider

/**
 * The image rows of the pack editor, in the pack's order; rows can be dragged to reorder them.
 */
class ImagePackEditController(
        private val activeSessionHolder: ActiveSessionHolder,
        private val stringProvider: StringProvider,
) : EpoxyController() {

    interface Listener {
        fun onDeleteClicked(image: EditableImage)
        fun onShortcodeEdited(image: EditableImage, shortcode: String)
    }

    var listener: Listener? = null
    var resolveUrl: (String?) -> String? = { null }
    private var images: List<EditableImage> = emptyList()
    private var editable = false
    private var loading = false
    private var highlighted: Set<Long> = emptySet()

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    /** Shows [images]; rows of [highlight] (image uids) are highlighted once. */
    fun setData(images: List<EditableImage>, editable: Boolean, highlight: Set<Long> = emptySet()) {
        this.images = images.toList()
        this.editable = editable
        this.highlighted = highlight
        requestModelBuild()
    }

    /** The images in the order the rows now show them (after a drag). */
    fun currentOrderedImages(): List<EditableImage> {
        val byUid = images.associateBy { it.uid }
        return adapter.copyOfModels.filterIsInstance<ImagePackEditItem_>().mapNotNull { byUid[it.image.uid] }
    }

    /** Whether an import is running (the rows stay as they are meanwhile). */
    val isLoading: Boolean
        get() = loading

    override fun buildModels() {
        images.forEach { image ->
            ImagePackEditItem_().id(image.uid).also { item ->
                item.image = image.copy()
                item.highlighted = image.uid in highlighted
                item.removed = image.pendingRemoval
                item.thumbSource = image.local?.file ?: resolveUrl(image.mxcUrl)
                item.editable = editable
                item.showUsageToggles = false
                item.onDeleteClick = { listener?.onDeleteClicked(image) }
                item.onEdited = { text: Any? -> listener?.onShortcodeEdited(image, text.toString()) }
            }.addTo(this)
        }
    }
}
