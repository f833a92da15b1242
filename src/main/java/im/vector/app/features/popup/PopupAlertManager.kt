/*
 * Keeps a weak reference to the last displayed activity and at most one shown dialog, tagged with
 * its uid. postVectorAlert replaces any dialog on screen with a new one over that activity.
 * cancelAlert dismisses the dialog only when the uid matches. A dialog is also dismissed when its
 * activity is destroyed. Its dismiss listener clears the record only if the record still holds
 * that same dialog, so dismissing a replaced dialog cannot clear the one that replaced it.
 */
package im.vector.app.features.popup

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import im.vector.app.core.resources.StringProvider
import im.vector.lib.core.utils.timer.Clock
import im.voyage.app.R
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Shows the app's in-app alerts, one at a time, over the activity last displayed.
 */
class PopupAlertManager @Inject constructor(
        private val clock: Clock,
        private val stringProvider: StringProvider,
) {
    private var currentActivity: WeakReference<FragmentActivity>? = null
    private var shown: Pair<String, Dialog>? = null

    fun onNewActivityDisplayed(activity: FragmentActivity) {
        currentActivity = WeakReference(activity)
    }

    /** Shows the alert [uid]; accepting it runs [onAccept] with the activity it shows over. */
    fun postVectorAlert(uid: String, title: String, description: String, onAccept: (FragmentActivity) -> Unit) {
        // Nothing is shown if no activity was displayed, if it was garbage-collected, or if it is
        // destroyed. The alert is then dropped, not queued.
        val activity = currentActivity?.get()?.takeIf { !it.isDestroyed } ?: return
        shown?.second?.dismiss()
        val dialog = MaterialAlertDialogBuilder(activity)
                .setTitle(title)
                .setMessage(description)
                .setPositiveButton(R.string.action_accept) { _, _ -> onAccept(activity) }
                .setNegativeButton(R.string.action_close, null)
                .setOnDismissListener { if (shown?.second === it) shown = null }
                .show()
        shown = uid to dialog
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = dialog.dismiss()
        })
    }

    fun cancelAlert(uid: String) {
        // A different uid, or no dialog shown, leaves everything in place.
        if (shown?.first != uid) return
        shown?.second?.dismiss()
        shown = null
    }
}
