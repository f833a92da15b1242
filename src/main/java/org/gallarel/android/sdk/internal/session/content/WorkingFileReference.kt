/*
 * Wraps the call that yields an attachment's working file, binding the cached-file ref, the
 * attachment and the delete set, so callers only invoke it from a coroutine.
 */
package org.gallarel.android.sdk.internal.session.content

import java.io.File
import java.util.HashSet

import kotlin.jvm.internal.Ref

import org.gallarel.android.sdk.api.session.content.ContentAttachmentData

/**
 * Suspending reference that forwards straight to [UploadContentTaskBody.workingFile].
 */
internal class WorkingFileReference(
    private val cachedWorkingFile: Ref.ObjectRef<File>,
    private val body: UploadContentTaskBody,
    private val attachment: ContentAttachmentData,
    private val filesToDelete: HashSet<File>,
) {
    /**
     * The ref and the set are shared objects, so any value workingFile stores in them is seen by
     * every other holder.
     */
    suspend operator fun invoke(): File = body.workingFile(cachedWorkingFile, attachment, filesToDelete)
}
