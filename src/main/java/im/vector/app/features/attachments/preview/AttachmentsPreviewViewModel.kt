package im.vector.app.features.attachments.preview

import im.vector.app.core.platform.VectorViewModel
import org.gallarel.android.sdk.api.session.content.ContentAttachmentData
import org.gallarel.android.sdk.api.util.renameForMimeType

/**
 * View model for the attachment preview screen: each action reads the attachment at
 * currentAttachmentIndex and publishes an updated copy of the immutable state, while edit records,
 * compression, spoiler, size and caption data sit in side maps and sets beside the list.
 */
class AttachmentsPreviewViewModel(initialState: AttachmentsPreviewViewState) :
        VectorViewModel<AttachmentsPreviewViewState, AttachmentsPreviewAction, AttachmentsPreviewEvent>(initialState) {

    /**
     * Most branches find the current attachment with getOrNull, so an index outside the list makes
     * them return without changing state.
     */
    override fun handle(action: AttachmentsPreviewAction) {
        when (action) {
            is AttachmentsPreviewAction.SetCurrentAttachment -> {
                // The index is stored as given; it is not checked against the size of the list
                // here.
                setState { copy(currentAttachmentIndex = action.index) }
            }
            is AttachmentsPreviewAction.UpdateCurrentAttachment -> {
                withState { state ->
                    val currentAttachment = state.attachments.getOrNull(state.currentAttachmentIndex)
                    // The URI from before the edit is captured now because the edit-record map
                    // below is keyed by it and that entry must be dropped.
                    val prevUri = currentAttachment?.queryUri

                    // Only the element at the current index is rebuilt; every other element is
                    // passed through as the same object.
                    val updatedAttachments = state.attachments.mapIndexed { index, data ->
                        if (index == state.currentAttachmentIndex) {
                            val newUri = action.newUri
                            // Each field from the action replaces the old value only when it is
                            // non-null, so a crop that sends just newUri and width keeps the old
                            // type, mime type, height and size.
                            val newType = action.replacementType ?: data.type
                            val newMimeType = action.mimeType ?: data.mimeType
                            val uriString = newUri.toString()
                            val width = action.width ?: data.width
                            val height = action.height ?: data.height
                            val size = action.size ?: data.size
                            // The name is derived from action.mimeType, not newMimeType, so it
                            // gets no fallback to the old mime type.
                            val name = renameForMimeType(data.name, action.mimeType)
                            // Replacing with an image clears the duration; for example, a video
                            // frame saved as IMAGE gets null even if the action carries a
                            // duration, while other replacements keep action.duration or else the
                            // old one.
                            val duration = if (action.replacementType == ContentAttachmentData.Type.IMAGE) null else action.duration ?: data.duration
                            data.copy(
                                    queryUri = uriString,
                                    mimeType = newMimeType,
                                    size = size,
                                    width = width,
                                    height = height,
                                    exifOrientation = 0,
                                    name = name,
                                    type = newType,
                                    duration = duration
                            )
                        } else {
                            data
                        }
                    }

                    // Edit records follow the attachment's URI: the old key is removed, and the
                    // new record is stored under the new URI string. When editRecord is null the
                    // old record is still dropped and nothing is added.
                    val newEditRecords = state.editRecords.toMutableMap().apply {
                        prevUri?.let { remove(it) }
                        action.editRecord?.let {
                            put(action.newUri.toString(), it)
                        }
                    }

                    // If the user actually replaced the file, alias the new queryUri to the old stable id
                    // so the UI keeps tracking this attachment, and drop its compression settings.
                    val oldStableId = state.attachments.getOrNull(state.currentAttachmentIndex)
                            ?.takeIf { action.replacementType != null }
                            ?.let { state.stableIdOf(it) }

                    setState {
                        // Without a replacement type, aliases and compression settings stay as
                        // they are.
                        if (oldStableId == null) {
                            copy(
                                    attachments = updatedAttachments,
                                    editRecords = newEditRecords
                            )
                        } else {
                            // oldStableId was computed from the list before the update, so it
                            // names the attachment as it was before the replacement.
                            copy(
                                    attachments = updatedAttachments,
                                    editRecords = newEditRecords,
                                    stableIdAliases = stableIdAliases + (action.newUri.toString() to oldStableId),
                                    compressionSettings = compressionSettings - oldStableId
                            )
                        }
                    }
                }
            }
            AttachmentsPreviewAction.RemoveCurrentAttachment -> {
                withState { state ->
                    val currentAttachment = state.attachments.getOrNull(state.currentAttachmentIndex) ?: return@withState
                    // The current element is removed by value, and its edit record goes with it in
                    // the same state update.
                    val updated = state.attachments - currentAttachment
                    // This clamps the index to the new last element; for example, removing index 2
                    // of three items leaves two, so the index becomes 1. Removing the only item
                    // gives -1, after which the getOrNull lookups find nothing.
                    val newIndex = if (state.currentAttachmentIndex > updated.size - 1) updated.size - 1 else state.currentAttachmentIndex

                    setState {
                        copy(
                                attachments = updated,
                                currentAttachmentIndex = newIndex,
                                editRecords = editRecords - currentAttachment.queryUri
                        )
                    }
                }
            }
            AttachmentsPreviewAction.RestoreOriginalAttachment -> {
                // Get original attachment data before edit,
                // and revert attachments list state to it
                withState { state ->
                    val currentAttachment = state.attachments.getOrNull(state.currentAttachmentIndex) ?: return@withState
                    // Only an attachment with an edit record under its current URI can be
                    // restored; otherwise nothing changes.
                    val originalAttachment = state.editRecords[currentAttachment.queryUri] ?: return@withState
                    val newAttachments = state.attachments.toMutableList().also {
                        // The saved original goes back into the same slot, and its record is
                        // removed below, so a second restore finds nothing and does nothing.
                        it[state.currentAttachmentIndex] = originalAttachment.original
                    }

                    setState {
                        copy(
                            attachments = newAttachments,
                            editRecords = editRecords - currentAttachment.queryUri
                        )
                    }
                }
            }
            is AttachmentsPreviewAction.SetCompression -> withState { state ->
                val current = state.attachments.getOrNull(state.currentAttachmentIndex) ?: return@withState
                // Settings are keyed by stableIdOf rather than by list position.
                val newKey = state.stableIdOf(current)
                setState {
                    // Pristine default — drop the entry rather than store a no-op.
                    val pristine = action.settings.quality == 70 &&
                            action.settings.width == null && action.settings.height == null
                    // For example, quality 70 with no width or height removes the key, and quality
                    // 50 stores the settings.
                    copy(compressionSettings =
                            if (pristine) compressionSettings - newKey
                            else compressionSettings + (newKey to action.settings))
                }
            }
            is AttachmentsPreviewAction.SetKeepOriginalSize -> withState { state ->
                val current = state.attachments.getOrNull(state.currentAttachmentIndex) ?: return@withState
                val key = state.stableIdOf(current)
                setState {
                    // Membership in the set means the flag is on; turning it off removes the key,
                    // and removing an absent key has no effect.
                    copy(keepOriginalSize =
                            if (action.keep) keepOriginalSize + key else keepOriginalSize - key)
                }
            }
            is AttachmentsPreviewAction.SetSendAsSpoiler -> withState { state ->
                val current = state.attachments.getOrNull(state.currentAttachmentIndex) ?: return@withState
                val key = state.stableIdOf(current)
                setState {
                    copy(sendAsSpoiler =
                            if (action.sendAsSpoiler) sendAsSpoiler + key else sendAsSpoiler - key)
                }
            }
            is AttachmentsPreviewAction.SetCaption -> withState { state ->
                val current = state.attachments.getOrNull(state.currentAttachmentIndex) ?: return@withState
                setState {
                    // In shared mode every attachment in the list gets the new caption, and the
                    // map is rebuilt, so it has keys only for attachments still in the list.
                    val newCaptions = if (sharesOneCaption) {
                        attachments.associate { stableIdOf(it) to action.caption }
                    } else {
                        captions + (stableIdOf(current) to action.caption)
                    }
                    copy(captions = newCaptions)
                }
            }
            is AttachmentsPreviewAction.SetSharesOneCaption -> setState {
                // Turning sharing off leaves each attachment with the caption it already had.
                if (!action.shared) {
                    copy(sharesOneCaption = false)
                } else {
                    // Turning the option on: adopt the first non-blank caption so every attachment
                    // ends up with it. With no captions yet there is nothing to propagate.
                    val seedCaption = attachments.firstNotNullOfOrNull { captions[stableIdOf(it)]?.takeIf { c -> c.isNotBlank() } }
                    // For example, captions "" and "hi" give the seed "hi" for every attachment,
                    // while all-blank or missing captions leave the map unchanged.
                    val propagated = if (seedCaption == null) captions else attachments.associate { stableIdOf(it) to seedCaption }
                    copy(sharesOneCaption = true, captions = propagated)
                }
            }
        }
    }

    /** Stores [settings] for the attachment of stable id [id]; the default settings are not stored. */
    fun setCompressionSettings(id: String, settings: CompressionSettings) = setState {
        // This uses the same default test as the SetCompression branch, so quality 70 with no
        // width or height clears the entry.
        val pristine = settings.quality == 70 && settings.width == null && settings.height == null
        copy(compressionSettings = if (pristine) compressionSettings - id else compressionSettings + (id to settings))
    }

    /** The attachment of stable id [id] is compressed again. */
    fun clearKeepOriginalSize(id: String) = setState { copy(keepOriginalSize = keepOriginalSize - id) }
}
