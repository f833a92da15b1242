/*
 * Handles the result of the PGP key-selection activity: only an OK result carrying an Intent is
 * passed on to the fragment to finish the selection.
 */
package im.vector.app.features.settings

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class VectorSettingsSecurityPrivacyFragmentPgpResultCallback(
        private val fragment: VectorSettingsSecurityPrivacyFragment,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data ?: return
        // Tied to the view lifecycle, so the coroutine is cancelled if the view is destroyed
        // first.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.completePgpKeySelection(data)
        }
    }
}
