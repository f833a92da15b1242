/*
 * Runs the composer of a room: the text field with its pills, emoji, member and command
 * completion, and its send path, plus the pickers and camera, whose picks pass through the
 * attachment preview before they are sent. Text leaves through MessageComposerViewModel.handle,
 * and results come back two ways: as one-time events in handleEvent, and as sendMode state that
 * redraws the composer. Public flags (focus, loading dialog, stale render, Telegram export) carry
 * state between these callbacks and the helper classes that receive this fragment. onViewCreated
 * installs the view's listeners, so it must run before any of them fire.
 */
package im.vector.app.features.home.room.detail.composer

import android.content.Context
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.otaliastudios.autocomplete.Autocomplete
import com.otaliastudios.autocomplete.CharPolicy
import dagger.hilt.EntryPoints
import im.vector.app.core.di.SingletonEntryPoint
import im.vector.app.core.platform.VectorBaseActivity
import im.vector.app.core.platform.TouchObserverRemover
import im.vector.app.core.platform.VectorBaseFragment
import im.vector.app.core.utils.Zxcvbn
import im.vector.app.databinding.FragmentComposerBinding
import im.vector.app.features.attachments.AttachmentTypeSelectorView
import im.vector.app.features.location.LocationSharingActivity
import im.vector.app.features.attachments.preview.AttachmentsPreviewActivity
import im.vector.app.features.home.room.detail.upgrade.MigrateRoomBottomSheet
import im.vector.app.features.autocomplete.ReplaceQueryCallback
import im.vector.app.features.autocomplete.command.AutocompleteCommandPresenter
import im.vector.app.features.autocomplete.emoji.AutocompleteEmojiData
import im.vector.app.features.autocomplete.emoji.AutocompleteEmojiPresenter
import im.vector.app.features.autocomplete.member.AutocompleteMemberItem
import im.vector.app.features.autocomplete.member.AutocompleteMemberPresenter
import im.vector.app.features.command.ParsedCommand
import im.vector.app.features.home.room.detail.TimelineFragment
import im.vector.app.features.home.room.detail.TimelineFragmentPgpIntentLauncher
import im.vector.app.features.home.room.detail.TimelineViewModel
import im.vector.app.features.imagepack.EmoteShortcodeProcessor
import im.vector.app.features.imagepack.edit.ImagePackProgressDialog
import im.vector.app.features.imagepack.picker.StickerPickerBottomSheet
import im.vector.app.features.navigation.Navigator
import im.vector.app.features.poll.create.CreatePollActivity
import im.vector.app.features.reactions.EmojiKeyboardController
import im.vector.app.features.roommemberprofile.RoomMemberProfileActivity
import im.vector.app.features.roommemberprofile.RoomMemberProfileArgs
import im.vector.app.features.settings.VectorPreferences
import im.voyage.app.R
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.content.ContentAttachmentData
import org.gallarel.android.sdk.api.util.toMatrixItem
import java.io.File

/**
 * The composer below a room's timeline: the text field with its send, attachment and emoji
 * buttons, the event it edits, quotes or replies to, and what its view model tells of a send.
 */
class MessageComposerFragment : VectorBaseFragment<FragmentComposerBinding>(), ComposerEditText.Callback {

    /**
     * Scoped to this fragment, while timelineViewModel is shared with the parent fragment; both
     * are Mavericks delegates resolved on first use.
     */
    val messageComposerViewModel: MessageComposerViewModel by fragmentViewModel()
    val timelineViewModel: TimelineViewModel by parentFragmentViewModel()

    /**
     * Looked up again through Hilt's entry point on every read, so the fragment must be attached;
     * session and vectorPreferences below are getters over it, not stored fields.
     */
    private val singletons get() = EntryPoints.get(requireContext().applicationContext, SingletonEntryPoint::class.java)
    val session: Session get() = singletons.activeSessionHolder().getActiveSession()
    val vectorPreferences: VectorPreferences get() = singletons.vectorPreferences()
    /**
     * The host must be a VectorBaseActivity, or this cast throws.
     */
    val navigator: Navigator get() = (requireActivity() as VectorBaseActivity<*>).navigator
    val emoteShortcodeProcessor: EmoteShortcodeProcessor get() = messageComposerViewModel.emoteShortcodeProcessor
    /**
     * Read from the view model's state on each access, not kept here.
     */
    val roomId: String get() = withState(messageComposerViewModel) { it.roomId }

    /**
     * Both go through views, so they are only usable while the fragment's view exists.
     */
    val composer: PlainTextComposerLayout get() = views.composerLayout
    val attachmentTypeSelector: AttachmentTypeSelectorView get() = views.attachmentTypeSelector

    /** The emoji panel, once opened. */
    var emojiKeyboardController: EmojiKeyboardController? = null
    /**
     * Created by the first emojiKeyboard() call and then reused.
     */
    private var emojiKeyboard: ComposerEmojiKeyboard? = null

    /**
     * This class only ever sets it to true, on focus gain; restoreComposerFocusIfLost uses it so
     * that focus is given back only to a field that once had it.
     */
    var composerHadFocus = false
    /**
     * True only while a slash-command loading dialog that handleEvent opened is showing, so
     * dismissSlashCommandLoading closes only that dialog.
     */
    var slashCommandLoadingShown = false
    /**
     * When set, onPause closes the loading dialog, clears slashCommandLoadingShown and resets this
     * flag.
     */
    var dismissViewLoadingOnPause = false

    /** Set when the composer is cleared from code, so the text change is not rendered back. */
    var suppressStaleComposerRender = false

    /**
     * dismissTelegramExportDialog closes this dialog and drops the reference.
     */
    var telegramExportDialog: ImagePackProgressDialog? = null
    var latestTelegramExportProgress: TelegramExportProgress? = null
    var telegramExportEnded = false
    var telegramExportErrorPending = false

    /** The pictures and videos or the files picked, the camera's picture or the audio file go to the preview before they are sent. */
    private val galleryPicker = registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { previewAttachments(it) }
    /**
     * Launched with any mime type; it returns zero or more uris.
     */
    private val filePicker = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { previewAttachments(it) }
    /**
     * Yields at most one uri; a cancelled pick gives null, which listOfNotNull turns into an empty
     * list, so no preview opens.
     */
    private val audioPicker = registerForActivityResult(ActivityResultContracts.GetContent()) { previewAttachments(listOfNotNull(it)) }
    /**
     * Kept between the camera launch and its result, because TakePicture reports back only whether
     * a picture was saved.
     */
    private var cameraUri: Uri? = null
    /**
     * Only a saved picture, with taken true, goes to the preview.
     */
    private val camera = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken -> if (taken) previewAttachments(listOfNotNull(cameraUri)) }

    /** What the preview gives back is sent into the room, with its captions and spoiler marks. */
    private val attachmentsPreviewLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data?.takeIf { result.resultCode == Activity.RESULT_OK } ?: return@registerForActivityResult
        // The list comes back as a Serializable extra; anything that is not a List ends the
        // callback through the safe cast.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val attachments = data.getSerializableExtra(AttachmentsPreviewActivity.RESULT_NAME) as? List<ContentAttachmentData> ?: return@registerForActivityResult
        // One flag per attachment when present; a missing array becomes an empty list, not null.
        val spoilers = data.getBooleanArrayExtra(AttachmentsPreviewActivity.SPOILER_RESULT_NAME)?.toList().orEmpty()
        // DispatchSendMedia runs against the current view model state. It is given the captions
        // (possibly null), the attachments, true and the spoiler flags.
        withState(messageComposerViewModel,
                DispatchSendMedia(this, data.getStringArrayListExtra(AttachmentsPreviewActivity.CAPTION_RESULT_NAME), attachments, true, spoilers))
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentComposerBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val editText = composer.editText
        // The field reports settled text through onTextChanged, which forwards it to the view
        // model as OnTextChanged.
        editText.callback = this
        // Ids starting with # go through RoomAliasItemResolver; anything else is looked up as a
        // user, and an unknown user gives null, so no pill is made.
        editText.matrixItemResolver = { id ->
            if (id.startsWith("#")) RoomAliasItemResolver(this).invoke(id) else session.userService().getUser(id)?.toMatrixItem()
        }
        editText.setOnEditorActionListener(MessageComposerFragmentEditorActionListener(this))
        editText.setOnTouchListener(MessageComposerFragmentTouchListener(this))
        // Only gaining focus is recorded; losing focus leaves composerHadFocus true.
        editText.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) composerHadFocus = true }
        // Three completion popups share the field, each started by its own character: ':' for
        // emoji and image-pack shortcodes, '@' for members, '/' for commands.
        Autocomplete.on<AutocompleteEmojiData>(editText)
                .with(CharPolicy(':'))
                .with(AutocompleteEmojiPresenter(requireContext(), emoteShortcodeProcessor.imagePackProvider, roomId))
                .with(Zxcvbn(editText, 0))
                .build()
        // Member completion is set up only when the session knows the room; otherwise '@' opens no
        // popup.
        session.roomService().getRoom(roomId)?.let { room ->
            Autocomplete.on<AutocompleteMemberItem>(editText)
                    .with(CharPolicy('@'))
                    .with(AutocompleteMemberPresenter(requireContext(), room))
                    .with(ReplaceQueryCallback('@', AutocompleteMemberPresenter::textOf))
                    .build()
        }
        // The command presenter gets the room (possibly null) and the thread flag, both read once
        // here; the chosen command is inserted as it stands.
        Autocomplete.on<String>(editText)
                .with(CharPolicy('/'))
                .with(AutocompleteCommandPresenter(requireContext(), vectorPreferences, session.roomService().getRoom(roomId),
                        withState(messageComposerViewModel) { it.isInThreadTimeline }))
                .with(ReplaceQueryCallback<String>('/') { it })
                .build()
        // A null field text is sent as "", which sendTextMessage drops as blank.
        composer.views.sendButton.setOnClickListener { sendTextMessage(editText.text ?: "", composer.getFormattedText()) }
        // The button only shows the selector; onTypeSelected hides it again before launching the
        // chosen picker or screen.
        composer.views.attachmentButton.setOnClickListener { attachmentTypeSelector.isVisible = true }
        attachmentTypeSelector.onTypeSelected = { type ->
            attachmentTypeSelector.hide()
            when (type) {
                // A fresh uri is stored in cameraUri before the launch, so the result callback can
                // find the file.
                AttachmentTypeSelectorView.Type.CAMERA -> camera.launch(newCameraUri().also { cameraUri = it })
                // The system photo picker is limited to images and videos here.
                AttachmentTypeSelectorView.Type.GALLERY -> galleryPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo))
                AttachmentTypeSelectorView.Type.FILE -> filePicker.launch("*/*")
                AttachmentTypeSelectorView.Type.VOICE_FILE -> audioPicker.launch("audio/*")
                // Both sticker choices open the same sheet under the same tag; only the local one
                // passes ownPacksOnly = true.
                AttachmentTypeSelectorView.Type.STICKERS -> StickerPickerBottomSheet.newInstance(roomId).show(childFragmentManager, "StickerPicker")
                AttachmentTypeSelectorView.Type.LOCAL_STICKERS -> StickerPickerBottomSheet.newInstance(roomId, ownPacksOnly = true).show(childFragmentManager, "StickerPicker")
                AttachmentTypeSelectorView.Type.POLL -> startActivity(CreatePollActivity.getIntent(requireContext(), roomId))
                AttachmentTypeSelectorView.Type.LOCATION -> startActivity(LocationSharingActivity.getIntent(requireContext(), roomId))
            }
        }
        // Tied to the view lifecycle owner, so the dispatcher drops it when the view is destroyed.
        val closeSelectorOnBack = CloseSelectorOnBackCallback(this)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, closeSelectorOnBack)
        // Back closes the selector while it shows.
        attachmentTypeSelector.viewTreeObserver.addOnGlobalLayoutListener { closeSelectorOnBack.isEnabled = attachmentTypeSelector.isVisible }
        // A tap outside the attachment type selector closes it.
        (requireActivity() as? VectorBaseActivity<*>)?.let { activity ->
            val dismissSelector = DismissSelectorOnTouchOutside(this)
            // The activity outlives this view, so this observer is paired with a
            // TouchObserverRemover on the view lifecycle that holds the same activity and
            // observer.
            activity.touchObservers.add(dismissSelector)
            viewLifecycleOwner.lifecycle.addObserver(TouchObserverRemover(activity, dismissSelector))
        }
        // Each event is cast to MessageComposerViewEvents, and handleEvent's when covers every
        // subtype.
        messageComposerViewModel.observeViewEvents { handleEvent(it as MessageComposerViewEvents) }
        // Redraws only when sendMode changes. Regular shows its text unless a clear from code just
        // happened, Edit, Quote and Reply pass the event id to SpecialModeEventHandler, and Voice
        // changes nothing here.
        messageComposerViewModel.onEach(MessageComposerViewState::sendMode) { sendMode ->
            when (sendMode) {
                is SendMode.Regular -> if (!suppressStaleComposerRender) composer.renderComposerMode(MessageComposerMode.Normal(sendMode.text))
                is SendMode.Edit -> SpecialModeEventHandler(this).invoke(sendMode.timelineEvent.eventId)
                is SendMode.Quote -> SpecialModeEventHandler(this).invoke(sendMode.timelineEvent.eventId)
                is SendMode.Reply -> SpecialModeEventHandler(this).invoke(sendMode.timelineEvent.eventId)
                is SendMode.Voice -> Unit
            }
            // Reset after every sendMode emission, so suppressStaleComposerRender skips at most
            // one Regular render.
            suppressStaleComposerRender = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Posted, so MessageComposerFragmentRunnable runs on a later main-thread pass and not
        // inside onResume; with no view, nothing is posted.
        view?.post(MessageComposerFragmentRunnable(this, 0))
    }

    override fun onPause() {
        super.onPause()
        // The flag is cleared first, so one setting closes the dialog at most once.
        if (dismissViewLoadingOnPause) {
            dismissViewLoadingOnPause = false
            dismissLoadingDialog()
            slashCommandLoadingShown = false
        }
    }

    override fun onTextChanged(text: CharSequence) {
        messageComposerViewModel.handle(MessageComposerAction.OnTextChanged(text))
    }

    /** Sends the composer's text; `s/old/new/` corrects the room's latest message instead. */
    fun sendTextMessage(text: CharSequence, formattedText: String?) {
        // Blank or whitespace-only text sends nothing and leaves the field untouched.
        if (text.isBlank()) return
        // The whole text must match SED; a correction with other text around it is sent as an
        // ordinary message.
        val sed = SED.matchEntire(text)
        // The target is always the room's latest previewable event; if the room or that id is
        // unknown, the text goes out as typed.
        val latestEventId = session.roomService().getRoom(roomId)?.roomSummary()?.latestPreviewableEventId
        if (sed != null && latestEventId != null) {
            val target = session.roomService().getRoom(roomId)?.getTimelineEvent(latestEventId)
            // Only an event whose clear content has a String body can be corrected; otherwise the
            // `s/…/…/` text is sent as a normal message.
            val body = target?.root?.getClearContent()?.get("body") as? String
            val flags = sed.groupValues[3]
            if (body != null) {
                // The search part is escaped, so it matches literally and not as a pattern; the i
                // flag adds IGNORE_CASE.
                val regex = Regex(Regex.escape(sed.groupValues[1]), if ('i' in flags) setOf(RegexOption.IGNORE_CASE) else emptySet())
                // Escaped too, so a $ or backslash in the replacement is inserted as it stands.
                val replacement = Regex.escapeReplacement(sed.groupValues[2])
                // For example, with body "a a": s/a/b/ gives "b a", s/a/b/g gives "b b", and
                // s/A/b/i gives "b a".
                val newBody = if ('g' in flags) regex.replace(body, replacement) else regex.replaceFirst(body, replacement)
                // Only the plain body is corrected (formattedBody is null), and the `s/…/…/` text
                // itself is not sent.
                messageComposerViewModel.handle(MessageComposerAction.SendSedReplacement(latestEventId, newBody, null))
                return
            }
        }
        // A copy: the view model reads it off the main thread while the field is cleared and typed in.
        messageComposerViewModel.handle(MessageComposerAction.SendMessage(SpannableStringBuilder(text), formattedText, vectorPreferences.isMarkdownEnabled()))
    }

    /**
     * An empty pick opens no preview; each uri is described by attachmentOf before the preview
     * starts.
     */
    private fun previewAttachments(uris: List<Uri>) {
        if (uris.isNotEmpty()) attachmentsPreviewLauncher.launch(AttachmentsPreviewActivity.newIntent(requireContext(), uris.map { attachmentOf(requireContext(), it) }))
    }

    /** A new file for the camera app's picture, lent to it through the app's file provider. */
    private fun newCameraUri(): Uri {
        // Named by the current time in milliseconds, inside filesDir/media, which mkdirs creates
        // on first use.
        val file = File(File(requireContext().filesDir, "media").apply { mkdirs() }, "camera_${System.currentTimeMillis()}.jpg")
        // The authority must match a FileProvider declared for this package with that suffix, or
        // getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".multipicker.fileprovider", file)
    }

    /** Shows the event the composer edits, quotes or replies to above the text field. */
    fun renderSpecialMode(mode: MessageComposerMode.Special) {
        // The composer draws the mode first; the related-message view is then filled from the
        // event id.
        composer.renderComposerMode(mode)
        ComposerRelatedMessageRenderer(this).invoke(mode.event.eventId)
    }

    fun restoreComposerFocusIfLost() {
        // Focus comes back only to a field that had it once and has since lost it; a field that
        // never had focus is left alone.
        if (composerHadFocus && !composer.editText.hasFocus()) composer.editText.requestFocus()
    }

    /**
     * Made on first use and cached, so every call returns the same instance.
     */
    fun emojiKeyboard(): ComposerEmojiKeyboard = emojiKeyboard ?: ComposerEmojiKeyboard(this).also { emojiKeyboard = it }

    fun dismissTelegramExportDialog() {
        telegramExportDialog?.dismiss()
        telegramExportDialog = null
    }

    private fun handleEvent(event: MessageComposerViewEvents) {
        when (event) {
            // The field is emptied only after the view model reports the send, and through
            // setTextProgrammatically, so no mention handling runs.
            MessageComposerViewEvents.MessageSent -> composer.editText.setTextProgrammatically("")
            is MessageComposerViewEvents.ShowMessage -> Toast.makeText(requireContext(), event.message, Toast.LENGTH_LONG).show()
            // Marks the dialog as opened here, so that a later result closes it.
            MessageComposerViewEvents.SlashCommandLoading -> {
                slashCommandLoadingShown = true
                showLoadingDialog()
            }
            is MessageComposerViewEvents.SlashCommandResultOk -> {
                // Closes the loading dialog only if SlashCommandLoading opened it.
                dismissSlashCommandLoading()
                // On success the command text is cleared. DevTools then opens the dev tools for
                // this room, and ShowUser opens that member's profile with Mavericks arguments.
                composer.editText.setTextProgrammatically("")
                if (event.parsedCommand == ParsedCommand.DevTools) navigator.openDevTools(requireContext(), roomId)
                (event.parsedCommand as? ParsedCommand.ShowUser)?.let {
                    startActivity(Intent(requireContext(), RoomMemberProfileActivity::class.java)
                            .putExtra(Mavericks.KEY_ARG, RoomMemberProfileArgs(it.userId, roomId)))
                }
            }
            is MessageComposerViewEvents.SlashCommandResultError -> {
                // On error, the typed command stays in the field.
                dismissSlashCommandLoading()
                displayErrorDialog(event.throwable)
            }
            is MessageComposerViewEvents.SlashCommandError ->
                DisplayCommandError(this, getString(R.string.command_problem_with_parameters, event.command.command)).invoke()
            is MessageComposerViewEvents.SlashCommandUnknown ->
                DisplayCommandError(this, getString(R.string.unrecognized_command, event.command)).invoke()
            is MessageComposerViewEvents.SlashCommandNotSupportedInThreads ->
                DisplayCommandError(this, getString(R.string.command_not_supported_in_threads, event.command.command)).invoke()
            // Every command error goes through DisplayCommandError with a formatted message; an
            // unknown command shows the raw string, since there is no Command to name.
            MessageComposerViewEvents.SlashCommandNotImplemented -> DisplayCommandError(this, getString(R.string.not_implemented)).invoke()
            is MessageComposerViewEvents.SlashCommandConfirmationRequest ->
                (event.parsedCommand as? ParsedCommand.UnignoreUser)?.let { PromptUnignoreUserAction(this, it).invoke() }
            is MessageComposerViewEvents.OpenMedia -> OpenMediaAction(this, event).invoke()
            is MessageComposerViewEvents.ShowMassRedactConfirmation -> MaterialAlertDialogBuilder(requireActivity())
                    .setMessage(event.displayName)
                    .setPositiveButton(R.string.ok) { _, _ ->
                        messageComposerViewModel.handle(MessageComposerAction.ConfirmMassRedact(event.userId, event.delayMs, event.range))
                    }
                    .setNegativeButton(R.string.action_cancel, null)
                    .show()
            // Under a room's timeline, the PGP app's answer goes back through the timeline's launcher.
            is MessageComposerViewEvents.LaunchPgpInteraction -> (parentFragment as? TimelineFragment)
                    ?.let { timeline -> viewLifecycleOwner.lifecycleScope.launch { TimelineFragmentPgpIntentLauncher(timeline).invoke(event.pendingIntent) } }
                    ?: requireActivity().startIntentSenderForResult(event.pendingIntent.intentSender, 0, null, 0, 0, 0)
            is MessageComposerViewEvents.JoinRoomCommandSuccess,
            is MessageComposerViewEvents.JumpToEvent,
            is MessageComposerViewEvents.JumpToPermalink -> Unit
            is MessageComposerViewEvents.ShowRoomUpgradeDialog ->
                MigrateRoomBottomSheet.newInstance(roomId, event.newVersion).show(parentFragmentManager, "MigrateRoomBottomSheet")
        }
    }

    /**
     * A result with no SlashCommandLoading before it leaves any other loading dialog open.
     */
    private fun dismissSlashCommandLoading() {
        if (slashCommandLoadingShown) {
            slashCommandLoadingShown = false
            dismissLoadingDialog()
        }
    }

    /**
     * The search part needs at least one character and the replacement may be empty, and each may
     * hold backslash pairs, which stay in the groups. For example, s/cat/dog/gi gives the groups
     * cat, dog and gi, while s//x/ does not match.
     */
    private companion object {
        /** `s/old/new/` with optional `g` (all) and `i` (any case) flags. */
        val SED = Regex("^s/((?:[^/\\\\]|\\\\.)+)/((?:[^/\\\\]|\\\\.)*)/([gi]*)$")
    }
}

/** Where an export of a sticker pack is: [done] of [total] stickers of the pack [packName]. */
data class TelegramExportProgress(val done: Int, val total: Int, val packName: String?)

/** The composer's emoji panel, made when first asked for. */
class ComposerEmojiKeyboard(private val fragment: MessageComposerFragment) {
    /** Set while the keyboard was hidden for another screen, to show it again on return. */
    var restoreKeyboardOnNextResume = false

    /** Builds the open panel's sections again (after the packs changed). */
    fun reload() {
        // Does nothing unless a controller exists and its panel is open.
        val controller = fragment.emojiKeyboardController?.takeIf { it.panelOpen } ?: return
        // Sections are rebuilt for the fragment's room in the view lifecycle scope, so the work is
        // cancelled along with the view.
        fragment.viewLifecycleOwner.lifecycleScope.launch { controller.show(controller.sectionFactory.build(fragment.roomId)) }
    }

    fun close() {
        // With no controller yet, nothing happens.
        fragment.emojiKeyboardController?.dismiss()
    }
}

/** A picked file as an attachment: its name and size as its provider tells, its kind by its mime type, a picture's size. */
fun attachmentOf(context: Context, uri: Uri): ContentAttachmentData {
    val resolver = context.contentResolver
    val mimeType = resolver.getType(uri)
    // Name and size come from the provider's first row; a null cursor or an empty result falls
    // back to the uri's last path segment and size 0.
    val (name, size) = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) to it.getLong(1) else null } ?: (uri.lastPathSegment to 0L)
    // Chosen by the part of the mime type before '/': image/png gives IMAGE, and a null or unknown
    // type gives FILE.
    val type = when (mimeType?.substringBefore('/')) {
        "image" -> ContentAttachmentData.Type.IMAGE
        "video" -> ContentAttachmentData.Type.VIDEO
        "audio" -> ContentAttachmentData.Type.AUDIO
        else -> ContentAttachmentData.Type.FILE
    }
    // With inJustDecodeBounds, BitmapFactory reads only the header and fills outWidth and
    // outHeight, without making a bitmap.
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    // Only images are measured; for other types the bounds keep the values that Options starts
    // with.
    if (type == ContentAttachmentData.Type.IMAGE) resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
    return ContentAttachmentData(size = size, height = bounds.outHeight.toLong(), width = bounds.outWidth.toLong(), name = name,
            queryUri = uri.toString(), mimeType = mimeType, type = type)
}
