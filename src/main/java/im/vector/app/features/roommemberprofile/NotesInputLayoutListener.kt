package im.vector.app.features.roommemberprofile

import android.graphics.Rect
import android.view.ViewTreeObserver

class NotesInputLayoutListener(
        private val fragment: RoomMemberProfileFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val proxy = fragment.notesInputProxy ?: return
        // Without focus the proxy is not being edited, so a later keyboard close must not commit a
        // note.
        if (!proxy.hasFocus()) {
            fragment.proxyKeyboardWasOpen = false
            return
        }
        val root = proxy.rootView ?: return
        val rect = Rect()
        root.getWindowVisibleDisplayFrame(rect)
        // Frames with no measured size or without window focus are skipped and leave the open flag
        // unchanged.
        if (rect.height() <= 0 || root.height <= 0 || !root.hasWindowFocus()) {
            return
        }
        // The keyboard counts as open while it covers more than 15% of the root view;
        // once it closes, the note typed into the proxy is committed.
        if ((root.height - rect.height()).toDouble() > root.height * 0.15) {
            // Example: root 2000 px and visible frame 1600 px gives 400 covered, above 300, so the
            // keyboard counts as open.
            fragment.proxyKeyboardWasOpen = true
        } else if (fragment.proxyKeyboardWasOpen) {
            // The flag is cleared before committing, so one keyboard close commits only once.
            fragment.proxyKeyboardWasOpen = false
            fragment.commitNoteFromProxy()
        }
    }
}
