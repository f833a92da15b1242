/*
 * Starts a pgp PendingIntent through the fragment's result launcher, after wrapping the intent's
 * IntentSender in an IntentSenderRequest.
 */
package im.vector.app.features.home.room.detail

import android.app.PendingIntent

import androidx.activity.result.IntentSenderRequest

import timber.log.Timber

internal class TimelineFragmentPgpIntentLauncher(private val fragment: TimelineFragment) : suspend (PendingIntent) -> Unit {
    override suspend fun invoke(intent: PendingIntent) {
        try {
            fragment.pgpInteractionLauncher.launch(IntentSenderRequest.Builder(intent.intentSender).build())
        } catch (throwable: Throwable) {
            Timber.w(throwable, "Failed to launch OpenKeychain PendingIntent")
        }
    }
}
