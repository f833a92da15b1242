package im.vector.app.core.platform

import im.vector.app.core.dialogs.DialogLocker
import im.vector.app.features.consent.ConsentNotGivenHelper

/**
 * Lazily creates the consent helper and registers it as a restorable of the activity.
 */
private class ConsentNotGivenHelperProvider(private val activity: VectorBaseActivity<*>) : () -> ConsentNotGivenHelper {
    override fun invoke(): ConsentNotGivenHelper {
        // Each call builds a new helper and adds it to restorables, so it should run once.
        return ConsentNotGivenHelper(activity, DialogLocker(activity.savedInstanceState))
                .also { activity.restorables.add(it) }
    }
}
