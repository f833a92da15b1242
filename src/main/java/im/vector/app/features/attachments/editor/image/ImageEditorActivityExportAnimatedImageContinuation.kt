/*
 * Holds the resumable state of exportAnimatedImage: its last result, step label and three spilled
 * values. The file-level suppression allows subclassing ContinuationImpl. Each resume re-enters
 * exportAnimatedImage with this continuation and a null second argument, so that function takes
 * its inputs from the stored fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package im.vector.app.features.attachments.editor.image

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state of [ImageEditorActivity.exportAnimatedImage]; the sign bit of [label] marks a resumed call.
 */
internal class ImageEditorActivityExportAnimatedImageContinuation(private val activity: ImageEditorActivity, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Any? = null; var label = 0; var spilled0: Any? = null; var spilled1: Any? = null; var spilled2: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return ImageEditorActivity.exportAnimatedImage(activity, null, this)
    }
}
