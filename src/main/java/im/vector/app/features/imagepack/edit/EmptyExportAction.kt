/*
 * A shared no-op action: invoking it does nothing at all.
 */
package im.vector.app.features.imagepack.edit

internal object EmptyExportAction : () -> Unit {
    override fun invoke() {
        // do nothing
    }

}
