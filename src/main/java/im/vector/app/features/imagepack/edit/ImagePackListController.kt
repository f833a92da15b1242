package im.vector.app.features.imagepack.edit

import com.airbnb.epoxy.EpoxyController
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.imagepack.ImagePackProvider
import im.voyage.app.R

/**
 * The pack list: one row per pack, the account's own first; room packs carry the switch that
 * enables them in every room.
 */
class ImagePackListController(
        private val stringProvider: StringProvider,
        private val activeSessionHolder: ActiveSessionHolder,
) : EpoxyController() {

    /**
     * The packs to show; [canEdit]: the user may change the room's packs; [editable]: the list is a
     * room's own (packs can be added); [canShow]: importing from the bot service is offered.
     */
    data class Data(
            val packs: List<ImagePackData>,
            val canEdit: Boolean,
            val editable: Boolean,
            val canShow: Boolean,
    )

    interface Listener {
        fun onPackClicked(pack: ImagePackData)
        fun onGlobalToggled(pack: ImagePackData, enabled: Boolean)
    }

    var listener: Listener? = null
    var imagePackProvider: ImagePackProvider? = null
    var data: Data? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        val data = data ?: return
        data.packs.forEach { pack ->
            ImagePackListItem_().id("${pack.kind}_${pack.roomId}_${pack.stateKey}").also { item ->
                item.title = when (pack.kind) {
                    ManagedPackKind.ACCOUNT -> stringProvider.getString(R.string.image_pack_your_personal_pack)
                    else -> pack.pack.displayName ?: pack.roomDisplayName ?: stringProvider.getString(R.string.image_pack_untitled)
                }
                item.subtitle = listOfNotNull(
                        pack.roomDisplayName?.takeIf { pack.pack.displayName != null },
                        stringProvider.getQuantityString(R.plurals.image_pack_image_count, pack.pack.imageCount, pack.pack.imageCount),
                ).joinToString(" · ")
                item.resolvedAvatarUrl = imagePackProvider?.resolveUrl(pack.pack.avatarUrl ?: pack.pack.firstImageMxcUrl ?: pack.roomAvatarUrl)
                item.showGlobalSwitch = pack.roomId != null
                item.globalEnabled = ManagedPackKind.GLOBAL in pack.states
                item.onGlobalToggled = { checked -> listener?.onGlobalToggled(pack, checked) }
                item.onClickListener = { listener?.onPackClicked(pack) }
            }.addTo(this)
        }
    }
}
