/*
 * Lists the one-time events that the composer view model sends, which
 * MessageComposerFragment.handleEvent turns into UI. They cover clearing the field after a send,
 * toasts, the slash-command loading dialog and its results, confirmation prompts, room upgrades,
 * opening media and PGP interaction. That fragment ignores the jump and join events.
 */
package im.vector.app.features.home.room.detail.composer

import android.app.PendingIntent
import im.vector.app.core.platform.VectorViewEvents
import im.vector.app.features.command.Command
import im.vector.app.features.command.ParsedCommand
import java.io.File

/**
 * One-time events the composer view model sends to its view.
 */
sealed class MessageComposerViewEvents : VectorViewEvents {
    object MessageSent : MessageComposerViewEvents()
    data class ShowMessage(val message: String) : MessageComposerViewEvents()

    /**
     * Opens a loading dialog in the fragment that only SlashCommandResultOk or
     * SlashCommandResultError closes, or a pause while dismissViewLoadingOnPause is set.
     */
    object SlashCommandLoading : MessageComposerViewEvents()
    object SlashCommandNotImplemented : MessageComposerViewEvents()
    data class SlashCommandResultOk(val parsedCommand: ParsedCommand) : MessageComposerViewEvents()
    data class SlashCommandResultError(val throwable: Throwable) : MessageComposerViewEvents()
    data class SlashCommandError(val command: Command) : MessageComposerViewEvents()
    data class SlashCommandUnknown(val command: String) : MessageComposerViewEvents()
    data class SlashCommandNotSupportedInThreads(val command: Command) : MessageComposerViewEvents()
    /**
     * The fragment acts on this only when the command is UnignoreUser; other commands get no
     * prompt there.
     */
    data class SlashCommandConfirmationRequest(val parsedCommand: ParsedCommand) : MessageComposerViewEvents()

    data class ShowRoomUpgradeDialog(val newVersion: String, val isPublic: Boolean) : MessageComposerViewEvents()
    /**
     * Its fields come back unchanged in ConfirmMassRedact if the user accepts; displayName is
     * shown as the dialog's message.
     */
    data class ShowMassRedactConfirmation(val userId: String, val displayName: String, val delayMs: Long, val range: Int?) : MessageComposerViewEvents()
    data class JumpToEvent(val eventId: String?) : MessageComposerViewEvents()
    data class JumpToPermalink(val link: String) : MessageComposerViewEvents()
    data class JoinRoomCommandSuccess(val roomId: String) : MessageComposerViewEvents()
    data class LaunchPgpInteraction(val pendingIntent: PendingIntent) : MessageComposerViewEvents()

    /** A file fetched by `/view`: shown in the media viewer, or handed to another app through [externalUri]. */
    data class OpenMedia(val mxcUrl: String, val file: File, val mimeType: String?, val externalUri: String?) : MessageComposerViewEvents()
}
