/*
 * A predicate that matches images flagged as pending removal.
 */
package im.vector.app.features.imagepack.edit

internal object PendingRemovalFilter : (EditableImage) -> Boolean {
    override fun invoke(image: EditableImage): Boolean = image.pendingRemoval
}
