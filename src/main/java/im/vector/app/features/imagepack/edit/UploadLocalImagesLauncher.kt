/*
 * Starts one coroutine per pending image in the given scope. Each coroutine calls uploadImage with
 * the same semaphore, fragment, shared firstFailure holder and onDone callback.
 */
package im.vector.app.features.imagepack.edit

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

internal class UploadLocalImagesLauncher(
    private val pending: List<EditableImage>,
    private val semaphore: Semaphore,
    private val fragment: ImagePackEditFragment,
    private val firstFailure: Ref.ObjectRef<Throwable?>,
    private val onDone: () -> Unit,
) {
    fun launchAll(scope: CoroutineScope) {
        // The launched jobs are not awaited here, so this returns at once, and an empty list
        // starts nothing.
        pending.forEach { image ->
            scope.launch { uploadImage(semaphore, image, fragment, firstFailure, onDone) }
        }
    }
}
