/*
 * Function object reporting whether the activity currently holds a non-null boost.
 */
package im.vector.app.features.attachments.editor.audio

internal class AudioEditorHasBoost(private val activity: AudioEditorActivity) : () -> Boolean {
    override fun invoke(): Boolean {
        return activity.boost != null
    }
}
