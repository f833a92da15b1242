/*
 * A stateless singleton callback for activity results that accepts every result and acts on none
 * of them.
 */
package im.vector.app.features.home.room.detail.composer

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

internal object MessageComposerFragmentActivityResultCallback : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // The result is ignored.
    }
}
