package im.vector.app.features.attachments.preview

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.core.platform.VectorBaseFragment
import im.vector.app.databinding.FragmentAttachmentsPreviewBinding
import im.vector.app.features.attachments.editor.AttachmentEdits
import im.vector.app.features.attachments.editor.audio.EXTRA_RESULT_RESTORE_ORIGINAL
import im.vector.lib.animatedimage.AnimatedImageFormat
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.content.ContentAttachmentData

/**
 * Shows the attachments chosen to send before they go: a page per attachment, a strip of
 * thumbnails, a caption each, and per attachment the editor, the compression sheet, keeping the
 * original size and sending as a spoiler. Send hands the result back to the activity.
 */
class AttachmentsPreviewFragment : VectorBaseFragment<FragmentAttachmentsPreviewBinding>(),
        `AttachmentMiniaturePreviewController$Callback`, VideoPlaybackListener, MenuProvider {

    val viewModel: AttachmentsPreviewViewModel by fragmentViewModel()

    val binding: FragmentAttachmentsPreviewBinding
        get() = views

    val attachmentMiniaturePreviewController = AttachmentMiniaturePreviewController()
    val attachmentBigPreviewController = AttachmentBigPreviewController(this)

    /** The index the lists were last scrolled to. */
    var lastScrolledIndex = -1
    var bigListSnapListener: BigListSnapListener? = null

    /** Set while the state, not the user, changes the original-size box or the caption. */
    var bindingKeepOriginalSize = false
    var bindingCaption = false

    /** The audio attachment whose backdrop is wanted now. */
    var backdropUri: Uri? = null

    /** The attachment an editor was opened on, as it was before any edit. */
    var pendingEditOriginal: ContentAttachmentData? = null

    /** The page whose video plays, to pause it when an editor opens. */
    @JvmField
    var videoControls: AttachmentBigPreviewItem.Holder? = null

    private val animatedFormats = mutableMapOf<String, AnimatedImageFormat?>()

    val imageEditorActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onEditorResult(it) }
    val videoEditorActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onEditorResult(it) }
    val audioEditorActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onEditorResult(it) }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentAttachmentsPreviewBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        attachmentMiniaturePreviewController.callback = this
        views.attachmentPreviewerMiniatureList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        views.attachmentPreviewerMiniatureList.adapter = attachmentMiniaturePreviewController.adapter
        views.attachmentPreviewerBigList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        views.attachmentPreviewerBigList.adapter = attachmentBigPreviewController.adapter
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(views.attachmentPreviewerBigList)
        bigListSnapListener = BigListSnapListener(snapHelper) { viewModel.handle(AttachmentsPreviewAction.SetCurrentAttachment(it)) }
                .also { views.attachmentPreviewerBigList.addOnScrollListener(it) }
        views.attachmentPreviewerSendImageOriginalSize.setOnCheckedChangeListener { _, isChecked ->
            if (!bindingKeepOriginalSize) viewModel.handle(AttachmentsPreviewAction.SetKeepOriginalSize(isChecked))
        }
        views.attachmentPreviewerCaption.doAfterTextChanged { text ->
            if (!bindingCaption) viewModel.handle(AttachmentsPreviewAction.SetCaption(text?.toString().orEmpty()))
        }
        views.attachmentPreviewerSendButton.setOnClickListener { OnViewCreatedAction(this).invoke() }
    }

    override fun onDestroyView() {
        videoControls = null
        bigListSnapListener = null
        attachmentMiniaturePreviewController.callback = null
        views.attachmentPreviewerMiniatureList.adapter = null
        views.attachmentPreviewerBigList.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        videoControls?.suspendPlayback()
        super.onPause()
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        withState(viewModel, OnConfigurationChangedAction(this))
    }

    override fun invalidate() = withState(viewModel, InvalidateAction(this))

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.vector_attachments_preview, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
        withState(viewModel, HandlePrepareMenuAction(this, menu))
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.attachmentsPreviewRemoveAction -> {
                withState(viewModel, DiscardSupersededExportAction(this))
                viewModel.handle(AttachmentsPreviewAction.RemoveCurrentAttachment)
            }
            R.id.attachmentsPreviewEditAction -> withState(viewModel, HandleEditAction(this))
            R.id.attachmentsPreviewCompressionAction -> withState(viewModel, CompressionSheetShower(this))
            R.id.attachmentsPreviewSendAsSpoilerAction -> viewModel.handle(AttachmentsPreviewAction.SetSendAsSpoiler(!menuItem.isChecked))
            else -> return false
        }
        return true
    }

    /** Refreshes the toolbar menu for the current attachment. */
    fun invalidateOptionsMenu() = requireActivity().invalidateMenu()

    /** The animated format of [attachment]'s file, read once per file; null for a still or unreadable one. */
    fun animatedFormatOf(attachment: ContentAttachmentData): AnimatedImageFormat? {
        if (attachment.type != ContentAttachmentData.Type.IMAGE) return null
        return animatedFormats.getOrPut(attachment.queryUri) {
            runCatching {
                requireContext().contentResolver.openInputStream(attachment.queryUriAndroid)?.use { AnimatedImageFormat.detect(it) }
            }.getOrNull()
        }
    }

    /** Shows an audio attachment's art behind the pages, or nothing. */
    fun showAudioBackdrop(backdrop: Bitmap?) {
        views.attachmentPreviewerBackdrop.setImageBitmap(backdrop)
        views.attachmentPreviewerBackdrop.isVisible = backdrop != null
        views.attachmentPreviewerBackdropScrim.isVisible = backdrop != null
    }

    override fun onPlaybackStarted(holder: AttachmentBigPreviewItem.Holder) {
        videoControls = holder
    }

    /** An editor gave back its export: it replaces the current attachment, or the original comes back. */
    private fun onEditorResult(result: ActivityResult) {
        val original = pendingEditOriginal
        pendingEditOriginal = null
        val data = result.data
        if (result.resultCode != Activity.RESULT_OK || data == null) return
        if (data.getBooleanExtra(EXTRA_RESULT_RESTORE_ORIGINAL, false)) {
            viewModel.handle(AttachmentsPreviewAction.RestoreOriginalAttachment)
            return
        }
        val uri = data.getStringExtra("EXTRA_RESULT_URI")?.let(Uri::parse) ?: return
        val mimeType = data.getStringExtra("EXTRA_RESULT_MIME_TYPE")
        val type = when {
            data.getBooleanExtra("EXTRA_RESULT_CAPTURED_FRAME", false) -> ContentAttachmentData.Type.IMAGE
            mimeType?.startsWith("image/") == true -> ContentAttachmentData.Type.IMAGE
            mimeType?.startsWith("video/") == true -> ContentAttachmentData.Type.VIDEO
            mimeType?.startsWith("audio/") == true -> ContentAttachmentData.Type.AUDIO
            else -> null
        }
        val edits = IntentCompat.getParcelableExtra(data, "EXTRA_RESULT_EDITS", AttachmentEdits::class.java)
        viewModel.handle(
                AttachmentsPreviewAction.UpdateCurrentAttachment(
                        newUri = uri,
                        replacementType = type,
                        mimeType = mimeType,
                        width = data.getIntExtra("EXTRA_RESULT_WIDTH", 0).takeIf { it > 0 }?.toLong(),
                        height = data.getIntExtra("EXTRA_RESULT_HEIGHT", 0).takeIf { it > 0 }?.toLong(),
                        size = data.getLongExtra("EXTRA_RESULT_SIZE", 0).takeIf { it > 0 },
                        duration = data.getLongExtra("EXTRA_RESULT_DURATION", 0).takeIf { it > 0 },
                        editRecord = original?.let { AttachmentEditRecord(it, edits) },
                )
        )
    }
}
